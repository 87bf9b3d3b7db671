/*
 * Drives two list-and-detail flows under Robolectric: the alliance article list with its article
 * screen, and the user's own sign-ups with their detail, each filled from the server object that
 * Screens provides. Two checks tap a row captured just after a refresh starts and expect no screen
 * to open, then wait for the list to fill again. One test pads the alliance list to force a second
 * page and removes the copies in finally, so later tests see the seeded count.
 */
package com.brivatia.industry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.MyActiveDelActivity;
import com.brivatia.industry.ui.activity.MyActivesActivity;
import com.brivatia.industry.ui.activity.UnionActivity;
import com.brivatia.industry.ui.activity.UnionDelActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnionAndMyActivitiesTest extends Screens {

    @Test
    public void allianceListOpensAnArticle() throws Exception {
        UnionActivity list = open(UnionActivity.class, new Intent());
        waitFor(() -> count(list, R.id.rv) == 2);
        assertEquals("联盟简介", text(row(list.findViewById(R.id.rv), 0), R.id.title));
        // Row 0 shows the first alliance item's title and its date.
        assertEquals("2026-10-01", text(row(list.findViewById(R.id.rv), 0), R.id.date));

        // Taps row 1 and keeps the started intent, which then opens the article.
        Intent intent = clickRow(list, R.id.rv, 1);
        UnionDelActivity article = open(UnionDelActivity.class, intent);
        assertEquals("联盟章程", text(article.getWindow().getDecorView(), R.id.tv_title));
        WebView wv = article.findViewById(R.id.wv);
        // The article body goes through loadDataWithBaseURL and must hold a phrase of the charter
        // text.
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("联盟宗旨"));

        View first = row(list.findViewById(R.id.rv), 0);
        list.onRefresh(list.findViewById(R.id.srf));
        // A row tapped while the refresh is under way must start nothing; the list then fills back
        // to two rows.
        first.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        waitFor(() -> count(list, R.id.rv) == 2);
    }

    @Test
    public void aFailedPageOfTheAllianceListComesAgain() throws Exception {
        JsonArray items = server.list("ieInfo");
        // The list is padded to 11 by copying the first item: one more than the 10 the first page
        // shows, so a second page of one item exists.
        int seeded = items.size();
        // Edits hold the server's monitor, the same lock the removal in finally takes.
        synchronized (server) {
            for (int i = seeded; i < 11; i++) {
                items.add(items.get(0).deepCopy());
            }
        }
        try {
            UnionActivity list = open(UnionActivity.class, new Intent());
            waitFor(() -> count(list, R.id.rv) == 10);
            ShadowToast.reset();
            // The next page is asked for while offline, so it fails and shows a toast.
            offline(() -> list.onLoadMore(list.findViewById(R.id.srf)));
            waitFor(() -> toast() != null);
            list.onLoadMore(list.findViewById(R.id.srf));
            // Asking again must fetch the same page rather than skip it, so the eleventh row
            // arrives.
            waitFor(() -> count(list, R.id.rv) == 11);
        } finally {
            synchronized (server) {
                // Removes only the added copies, from the end, back to the seeded size even when
                // an assertion failed.
                while (items.size() > seeded) {
                    items.remove(items.size() - 1);
                }
            }
        }
    }

    @Test
    public void mySignUpsListOnlyPaidOnesAndOpenTheDetail() throws Exception {
        login("13920000009");
        MyActivesActivity list = open(MyActivesActivity.class, new Intent());
        // This account's list must settle at one row, the paid sign-up.
        waitFor(() -> count(list, R.id.rv) == 1);
        assertEquals("2026智能制造峰会", text(row(list.findViewById(R.id.rv), 0), R.id.title));

        MyActiveDelActivity detail = open(MyActiveDelActivity.class, clickRow(list, R.id.rv, 0));
        // The code field fills only after the detail reply, so it is awaited before the values are
        // compared.
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.code).isEmpty());
        assertEquals("AC20261201001", text(detail.getWindow().getDecorView(), R.id.code));
        assertEquals("上海国际会展中心", text(detail.getWindow().getDecorView(), R.id.aadress));
    }

    @Test
    public void aRowTappedWhileMySignUpsReloadOpensNothing() throws Exception {
        login("13920000009");
        MyActivesActivity list = open(MyActivesActivity.class, new Intent());
        waitFor(() -> count(list, R.id.rv) == 1);
        View first = row(list.findViewById(R.id.rv), 0);
        list.onRefresh(list.findViewById(R.id.srf));
        first.performClick();
        // Same rule as the alliance list: a tap during the reload starts no screen, and the row
        // comes back.
        assertNull(shadowOf(list).getNextStartedActivity());
        waitFor(() -> count(list, R.id.rv) == 1);
    }

    @Test
    public void aNewUserHasNoSignUps() throws Exception {
        login("13920000008");
        MyActivesActivity list = open(MyActivesActivity.class, new Intent());
        View nocontent = list.findViewById(R.id.nocontent);
        // A user with no sign-ups gets the empty view.
        waitFor(() -> nocontent.getVisibility() == View.VISIBLE);
    }
}
