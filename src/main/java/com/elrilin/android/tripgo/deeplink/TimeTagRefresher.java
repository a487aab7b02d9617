/*
 * Updates a TimeTag against a supplied clock in milliseconds, changing and returning the same tag
 * so it can serve as an RxJava map function.
 */
package com.elrilin.android.tripgo.deeplink;

import com.elrilin.android.common.model.TimeTag;

import java.util.concurrent.TimeUnit;

import rx.functions.Func0;
import rx.functions.Func1;

public class TimeTagRefresher implements Func1<TimeTag, TimeTag> {

    private final Func0<Long> timeSource;

    @Override
    public TimeTag call(TimeTag timeTag) {
        return refreshTimeTag(timeTag);
    }

    public TimeTagRefresher(Func0<Long> timeSource) {
        this.timeSource = timeSource;
    }

    public TimeTag refreshTimeTag(TimeTag timeTag) {
        // A dynamic tag moves to the current time. Otherwise it becomes dynamic when its time and
        // now are at most 3 whole minutes apart, each truncated to minutes first. Now at minute
        // 100 and a tag at minute 103 gives 3, so the tag turns dynamic.
        if (timeTag.isDynamic())
            timeTag.setTimeInSecs(TimeUnit.MILLISECONDS.toSeconds(timeSource.call()));
        else
            timeTag.setIsDynamic(Math.abs(
                    TimeUnit.MILLISECONDS.toMinutes(timeSource.call())
                            - TimeUnit.SECONDS.toMinutes(timeTag.getTimeInSecs())) <= 3);

        return timeTag;
    }
}
