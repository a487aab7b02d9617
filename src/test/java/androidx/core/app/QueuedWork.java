/*
 * A test helper placed in androidx.core.app so it can reach JobIntentService's enqueuer map and
 * its lock. capture puts in, for one service component, an enqueuer that records intents instead
 * of running them. It must therefore be called before the code under test enqueues any work.
 */
package androidx.core.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Keeps the work that JobIntentService.enqueueWork hands a service, so that a test can run it. */
public final class QueuedWork {
    private QueuedWork() {
    }

    public static List<Intent> capture(Context context, Class<?> service) {
        List<Intent> work = new ArrayList<>();
        ComponentName component = new ComponentName(context, service);
        // Holds the same lock that JobIntentService uses for the map. The new enqueuer replaces
        // any enqueuer already registered for the component.
        synchronized (JobIntentService.sLock) {
            JobIntentService.sClassWorkEnqueuer.put(component, new JobIntentService.WorkEnqueuer(component) {
                @Override
                void enqueueWork(Intent intent) {
                    work.add(intent);
                }
            });
        }
        // The returned list fills up as work is enqueued after this call.
        return work;
    }
}
