/*
 * Checks the points screens and the system-message list against the server's data for fixed
 * logins. Points history pages of ten rows are loaded through the screen's OnLoadMoreListener, and
 * one test removes the session token from the share_data SPUtils file to make a page fail before
 * restoring it. The message tests follow the unread marker (R.id.state) from the list into the
 * details screen and back. They also add nine messages to the server's shared list inside
 * try/finally so the list is restored afterwards.
 */
package com.brivatia.industry.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.IntegraldetailActivity;
import com.brivatia.industry.ui.activity.IntegralexplainActivity;
import com.brivatia.industry.ui.activity.MsgDetailsActivity;
import com.brivatia.industry.ui.activity.MyintegralActivity;
import com.brivatia.industry.ui.activity.SysMsgActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Points balance, history and rules; system messages. */
@RunWith(RobolectricTestRunner.class)
public class PointsAndMessagesTest extends MeTestBase {

    @Test
    public void showsTheBalanceTheHistoryPageByPageAndTheRules() throws Exception {
        login("13901000001");
        MyintegralActivity points = Robolectric.buildActivity(MyintegralActivity.class).setup().get();
        String balance = user("13901000001").get("points").getAsString();
        // The amount label must equal the server's points value as a string.
        waitFor(() -> text(points, R.id.amount).equals(balance));

        click(points, R.id.detail);
        IntegraldetailActivity history = next(points, IntegraldetailActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv);
        // The first history page holds ten rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // latest first: a purchase takes points, a refund adds them
        assertEquals("商品兑换", text(row(rv, 0), R.id.name));
        // The fee is written as the signed amount followed by 积分, here -40 for a purchase.
        assertEquals("-40积分", text(row(rv, 0), R.id.fee));
        assertEquals("退还积分", text(row(rv, 1), R.id.name));
        assertEquals("+5积分", text(row(rv, 1), R.id.fee));
        ((OnLoadMoreListener) history).onLoadMore((SmartRefreshLayout) history.findViewById(R.id.srf));
        // Loading more adds the last two of twelve entries, so row 11 is the oldest, the recharge.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("充值", text(row(rv, 11), R.id.name));
        assertEquals("+100积分", text(row(rv, 11), R.id.fee));

        click(points, R.id.explian);
        IntegralexplainActivity rules = next(points, IntegralexplainActivity.class);
        WebView page = rules.findViewById(R.id.wv);
        // The rules arrive as HTML passed to loadDataWithBaseURL, which the shadow records once
        // the screen has loaded it.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("积分说明"));

        // recharging belongs to the shop's screen, opened by name
        click(points, R.id.charge);
        assertEquals("com.brivatia.industry.ui.activity.ChargeActivity",
                shadowOf(points).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHistoryPageThatFailedIsAskedForAgain() throws Exception {
        // The token returned by login is kept so the session can be put back later.
        String token = login("13901000001");
        IntegraldetailActivity history = Robolectric.buildActivity(IntegraldetailActivity.class).setup().get();
        RecyclerView rv = history.findViewById(R.id.rv);
        SmartRefreshLayout srf = history.findViewById(R.id.srf);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // the session is gone while the second page loads: the server refuses it
        SPUtils.getInstance("share_data").remove("token");
        ((OnLoadMoreListener) history).onLoadMore(srf);
        // Only the appearance of a toast marks the refused page; its text is not checked.
        waitFor(() -> toast() != null);
        SPUtils.getInstance("share_data").put("token", token);
        ((OnLoadMoreListener) history).onLoadMore(srf);
        // After the retry the list holds exactly twelve rows, ending with the recharge, so the
        // failed page was requested again and not skipped.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("充值", text(row(rv, 11), R.id.name));
    }

    @Test
    public void opensASystemMessageWhichIsThenMarkedRead() throws Exception {
        login("13901000009");
        SysMsgActivity messages = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
        RecyclerView rv = messages.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("活动消息", text(row(rv, 0), R.id.title));
        assertEquals("您报名的活动将于明天开始", text(row(rv, 0), R.id.des));
        // A visible state view marks a row as unread.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.state).getVisibility());
        assertEquals("反馈消息", text(row(rv, 2), R.id.title));

        row(rv, 0).performClick();
        MsgDetailsActivity details = next(messages, MsgDetailsActivity.class);
        assertEquals("您报名的活动将于明天开始", text(details, R.id.title));
        assertTrue(shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("精益生产研讨会将于明天 9:00 开始"));

        // Opening the message makes the server record it in this user's readMessages, with exactly
        // one entry.
        waitFor(() -> user("13901000009").has("readMessages")
                && user("13901000009").getAsJsonArray("readMessages").size() == 1);
        // Only the opened row loses its marker once the list refreshes; row 1 stays unread.
        waitFor(() -> row(rv, 0).findViewById(R.id.state).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.state).getVisibility());
    }

    @Test
    public void pullingUpShowsTheNextPageOfSystemMessagesOnce() throws Exception {
        login("13901000011");
        JsonArray messages = server.list("messages");
        JsonArray added = new JsonArray();
        // Nine messages are added. The first page shows ten and the next page twelve, so this
        // account sees 3 + 9 = 12 messages, with the added ones after the original three.
        for (int i = 1; i <= 9; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("id", 100 + i);
            message.addProperty("title", "系统通知" + i);
            message.addProperty("textMsg", "<p>系统通知" + i + "</p>");
            message.addProperty("textType", 2);
            message.addProperty("createTime", "2026-12-10 09:00:00");
            added.add(message);
        }
        // messages is the server's own array, so adding to it changes what the server serves; the
        // finally block takes the same elements out again.
        try {
            messages.addAll(added);
            ActivityController<SysMsgActivity> controller = Robolectric.buildActivity(SysMsgActivity.class).setup();
            SysMsgActivity screen = controller.get();
            RecyclerView rv = screen.findViewById(R.id.rv);
            waitFor(() -> rv.getAdapter().getItemCount() == 10);
            // the screen asks for the first page as it is created, loaded and resumed: all three answer first
            long end = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > end);
            // A single load-more call must grow the list from ten to exactly twelve, not duplicate
            // rows.
            screen.onLoadMore((SmartRefreshLayout) screen.findViewById(R.id.srf));
            waitFor(() -> rv.getAdapter().getItemCount() == 12);
            assertEquals("您报名的活动将于明天开始", text(row(rv, 0), R.id.des));
            assertEquals("系统通知9", text(row(rv, 11), R.id.des));
            // back from a message the list starts again at the first page
            controller.pause().resume();
            waitFor(() -> rv.getAdapter().getItemCount() == 10);
        } finally {
            for (int i = 0; i < added.size(); i++) {
                // JsonArray.remove removes the first element equal to the given one, so each added
                // message is removed once.
                messages.remove(added.get(i));
            }
        }
    }
}
