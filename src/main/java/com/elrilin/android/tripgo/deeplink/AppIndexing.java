/*
 * Declares index calls for the intro, a route query, a route to one location and a stop timetable,
 * plus finishIndexing to end what they started.
 */
package com.elrilin.android.tripgo.deeplink;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;

public interface AppIndexing {
    void indexIntro();
    void indexQuery(Query query, int forceAction);
    void indexLocation(Location locToHeadTo);
    void indexTimetable(Region region, ScheduledStop scheduledStop);
    void finishIndexing();
}
