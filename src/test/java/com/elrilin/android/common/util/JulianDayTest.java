/*
 * Checks that fromMillis counts whole days in the JVM default time zone and that formatDuration
 * turns seconds into short rounded text. Each step switches the default zone, and the @After
 * method restores the device zone for later tests.
 */
package com.elrilin.android.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.TimeZone;

public class JulianDayTest {
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void theDayIsCountedInTheDevicesTimeZone() {
        long utcEveningOfFirstJanuary2020 = 1_577_917_800_000L; // 2020-01-01 22:30 UTC
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The same instant is already past midnight in Sydney, so the expected number grows by
        // one.
        assertEquals(2_458_850, JulianDay.fromMillis(utcEveningOfFirstJanuary2020));
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
        assertEquals("already 2 January in Sydney", 2_458_851, JulianDay.fromMillis(utcEveningOfFirstJanuary2020));
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        assertEquals(2_440_587, JulianDay.fromMillis(0L));
    }

    @Test
    public void durationsAreRoundedToTheMinuteAndShortened() {
        // Worked cases: 2700 s is 45 min, and 90 s rounds to 2 min. 3900 s is 65 min, shown as 1h
        // 5min, and 183600 s is 51 h, shown as 2d 3h. Zero parts are left out, as in 2h, and a
        // negative value loses its sign.
        assertEquals("45min", JulianDay.formatDuration(2_700));
        assertEquals("2min", JulianDay.formatDuration(90));
        assertEquals("2h", JulianDay.formatDuration(7_200));
        assertEquals("1h 5min", JulianDay.formatDuration(3_900));
        assertEquals("2d 3h", JulianDay.formatDuration(183_600));
        assertEquals("a delay reads as its size", "5min", JulianDay.formatDuration(-300));
    }
}
