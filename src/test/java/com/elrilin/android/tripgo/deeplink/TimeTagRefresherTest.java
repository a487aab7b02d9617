/*
 * Checks TimeTagRefresher against a clock pinned at NOW_MILLIS. A leave-now tag is updated in
 * place to the current time in seconds and becomes leave-after. A leave-after time 120 s from now
 * comes back dynamic, while an arrive-by time an hour away stays fixed and keeps its type.
 */
package com.elrilin.android.tripgo.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrilin.android.common.model.TimeTag;

import org.junit.Test;

public class TimeTagRefresherTest {
    private static final long NOW_MILLIS = 1_600_000_000_000L;
    private final TimeTagRefresher refresher = new TimeTagRefresher(() -> NOW_MILLIS);

    @Test
    public void leaveNowFollowsTheClockAndAFixedTimeNearNowBecomesLeaveNow() {
        TimeTag leaveNow = TimeTag.createForLeaveNow();
        refresher.call(leaveNow);
        assertEquals(1_600_000_000L, leaveNow.getTimeInSecs());
        assertEquals(TimeTag.TYPE_LEAVE_AFTER, leaveNow.getType());

        assertTrue(refresher.call(TimeTag.createForLeaveAfter(1_600_000_120L)).isDynamic());
        TimeTag later = refresher.call(TimeTag.createForArriveBy(1_600_003_600L));
        assertFalse(later.isDynamic());
        assertEquals(TimeTag.TYPE_ARRIVE_BY, later.getType());
    }
}
