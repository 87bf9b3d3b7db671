package com.brivatia.industry.shared;

import static org.junit.Assert.assertEquals;

import com.brivatia.industry.util.DateFormatUtil;

import org.junit.Test;

/** DateFormatUtil.change: seconds as HH:MM:SS, or D天HH时MM分SS秒 from one day on. */
public class DateFormatUtilTest {

    /**
     * Both cases count from the whole number of seconds: hours are never taken from a remainder
     * that has already been cut.
     */
    @Test
    public void changeCountsHoursAndDaysFromTheWholeTime() {
        // 5400 = 1 × 3600 + 30 × 60, so this is under a day and uses the colon form.
        assertEquals("01:30:00", DateFormatUtil.change(5400));
        // 90005 = 86400 (one day) + 3600 (one hour) + 5. The hours restart below 24 once a day is
        // counted.
        assertEquals("1天01时00分05秒", DateFormatUtil.change(90005));
    }
}
