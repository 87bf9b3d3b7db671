/*
 * Drives the event list screen against the server's data. The first page shows 10 rows, and
 * loading more brings it to 12. A keyword search narrows the list to one row, whose title and
 * address are checked, and tapping that row opens the detail screen with its aId. A search with no
 * match empties the list and shows the nocontent view.
 */
package com.brivatia.industry.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.ActiveActivity;
import com.brivatia.industry.ui.activity.ActiveDelActivityNew;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityListTest extends Screens {

    @Test
    public void browseLoadMoreSearchAndOpen() throws Exception {
        ActiveActivity list = open(ActiveActivity.class, new Intent());
        waitFor(() -> count(list, R.id.rv) == 10);
        // onLoadMore is called directly with the refresh layout in place of a swipe; going from 10
        // to 12 rows means the second page held 2.
        list.onLoadMore((SmartRefreshLayout) list.findViewById(R.id.srf));
        waitFor(() -> count(list, R.id.rv) == 12);

        ((EditText) list.findViewById(R.id.et_search)).setText("峰会");
        list.findViewById(R.id.search).performClick();
        // The search replaces the list rather than filtering it in place, so the count drops to
        // the single match.
        waitFor(() -> count(list, R.id.rv) == 1);
        assertEquals("2026智能制造峰会", text(row(list.findViewById(R.id.rv), 0), R.id.title));
        assertEquals("上海国际会展中心", text(row(list.findViewById(R.id.rv), 0), R.id.address));

        // clickRow taps row 0 of the filtered list and returns the intent that tap started.
        Intent detail = clickRow(list, R.id.rv, 0);
        assertEquals(ActiveDelActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("aId", 0));
    }

    @Test
    public void aSearchWithoutMatchesShowsTheEmptyState() throws Exception {
        ActiveActivity list = open(ActiveActivity.class, new Intent());
        waitFor(() -> count(list, R.id.rv) == 10);
        ((EditText) list.findViewById(R.id.et_search)).setText("没有这个活动");
        list.findViewById(R.id.search).performClick();
        // Waiting on nocontent rather than the count matters, because the count is 0 as soon as
        // the list clears, before the server has answered.
        waitFor(() -> list.findViewById(R.id.nocontent).getVisibility() == View.VISIBLE);
        assertEquals(0, count(list, R.id.rv));
    }
}
