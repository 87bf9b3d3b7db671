/*
 * Checks the daily check-in that runs when the main screen opens after login. It covers the
 * dialog's title, the run of days and the seven-day reward list, along with the points the server
 * records and the check-in's row in the points details. To set up a run, lastCheckIn and
 * checkInDays are written straight into the server's user record before the screen is built.
 * Rewards seen here are 5 points on day 1, 10 on day 3 and 20 shown for day 7.
 */
package com.brivatia.industry.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.IntegraldetailActivity;
import com.brivatia.industry.ui.activity.MainActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckInTest extends Hub {

    @Test
    public void theFirstVisitOfTheDayChecksInOnceAndTheIconShowsTheDays() throws Exception {
        MainActivity main = open("13903000004");
        // the first visit checks in: the dialog shows the seven days and the day's points
        waitFor(() -> main.findViewById(R.id.bonus_title) != null);
        assertEquals("签到成功 +5积分", text(main.getWindow().getDecorView(), R.id.bonus_title));
        assertEquals("已连续签到1天", text(main.getWindow().getDecorView(), R.id.bonus_days));
        ViewGroup days = main.findViewById(R.id.bonus_list);
        // There is one child per day, so index 6 is the seventh day with its +20.
        assertEquals(7, days.getChildCount());
        assertEquals("第7天\n+20", ((TextView) days.getChildAt(6)).getText().toString());
        assertEquals(5, points("13903000004"));
        click(main.findViewById(R.id.bonus_close));
        // After closing, the dialog's views are gone from the window.
        assertNull(main.findViewById(R.id.bonus_title));

        // the icon shows the dialog again; the day is not counted twice
        click(main.findViewById(R.id.customerService));
        waitFor(() -> main.findViewById(R.id.bonus_title) != null);
        assertEquals("今日已签到", text(main.getWindow().getDecorView(), R.id.bonus_title));
        assertEquals(5, points("13903000004"));
        // opening the app again the same day shows no dialog
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !rows(again, R.id.rv2).isEmpty());
        // A fixed half second after the list loads gives a late dialog time to appear before the
        // check that none did.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(again.findViewById(R.id.bonus_title));
        assertEquals(5, points("13903000004"));
    }

    @Test
    public void theCheckInShowsInThePointsDetails() throws Exception {
        MainActivity main = open("13903000012");
        waitFor(() -> main.findViewById(R.id.bonus_title) != null);
        IntegraldetailActivity details = Robolectric.buildActivity(IntegraldetailActivity.class).setup().get();
        // Exactly one row means the check-in is this user's only points entry.
        waitFor(() -> rows(details, R.id.rv).size() == 1);
        assertEquals("平台赠送", text(row(details, R.id.rv, 0), R.id.name));
        assertEquals("+5积分", text(row(details, R.id.rv, 0), R.id.fee));
        // LocalDate.toString gives yyyy-MM-dd, so the row's date must begin with today.
        assertTrue(text(row(details, R.id.rv, 0), R.id.date).startsWith(LocalDate.now().toString()));
    }

    @Test
    public void theRunOfDaysGrowsDayByDayAndStartsAgainAfterAMissedDay() throws Exception {
        login("13903000005");
        // With yesterday as the last check-in and a run of 2, today becomes day 3, which pays 10
        // points.
        user("13903000005").addProperty("lastCheckIn", LocalDate.now().minusDays(1).toString());
        user("13903000005").addProperty("checkInDays", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.bonus_title) != null);
        assertEquals("签到成功 +10积分", text(main.getWindow().getDecorView(), R.id.bonus_title));
        assertEquals("已连续签到3天", text(main.getWindow().getDecorView(), R.id.bonus_days));
        assertEquals(10, points("13903000005"));

        // A last check-in two days ago means a day was missed, so the run restarts at 1 with +5,
        // and the total becomes 10 + 5 = 15.
        user("13903000005").addProperty("lastCheckIn", LocalDate.now().minusDays(2).toString());
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> later.findViewById(R.id.bonus_title) != null);
        assertEquals("签到成功 +5积分", text(later.getWindow().getDecorView(), R.id.bonus_title));
        assertEquals("已连续签到1天", text(later.getWindow().getDecorView(), R.id.bonus_days));
        assertEquals(15, points("13903000005"));
    }
}
