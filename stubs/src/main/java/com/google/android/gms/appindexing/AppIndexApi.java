/*
 * Stand-in for Google's app indexing AppIndexApi (not served here): keeps the view actions that
 * are started and not yet ended, and reaches no index service.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AppIndexApi {
    private final Set<Action> viewed = new CopyOnWriteArraySet<>();

    public PendingResult<Status> start(GoogleApiClient client, Action action) {
        // Only recorded here; the library sends the action through the client, which is ignored.
        viewed.add(action);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    public PendingResult<Status> end(GoogleApiClient client, Action action) {
        viewed.remove(action);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
