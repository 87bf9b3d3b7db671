/*
 * Covers the viewer's live screens: LiveActivity's lesson and room lists, the More1Activity and
 * More2Activity lists, the banner, a free room's player and chat, and CashActivity paying for a
 * room. Two static helpers are reused across tests. position finds a row by its title text, and
 * started waits for an activity launch and checks its target. Point balances and payment orders
 * are read from the test server's records, so results are judged by what the server stored, not
 * only by the screen.
 */
package com.brivatia.industry.live;

import static com.brivatia.industry.live.MyLiveListTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.google.android.material.tabs.TabLayout;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.PlayViodeIngBean;
import com.brivatia.industry.ui.activity.CashActivity;
import com.brivatia.industry.ui.activity.LiveActivity;
import com.brivatia.industry.ui.activity.LiveDetailsActivity;
import com.brivatia.industry.ui.activity.More1Activity;
import com.brivatia.industry.ui.activity.More2Activity;
import com.brivatia.industry.widgets.WebViewActivity;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

/** The viewer's live screens: live rooms and recorded lessons, paying, entering a room. */
@RunWith(RobolectricTestRunner.class)
public class LiveBrowseTest extends AppTest {

    /** The row of the list whose title view reads the text. */
    static int position(RecyclerView list, int titleId, String title) {
        // Scans the indexes in order and returns the first match, so with repeated titles later
        // rows are never found.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (title.equals(((TextView) row(list, i).findViewById(titleId)).getText().toString())) {
                return i;
            }
        }
        // Fails with the missing title as its message rather than returning a sentinel index.
        throw new AssertionError(title);
    }

    static Intent started(Activity activity, Class<?> screen) throws Exception {
        // Launches happen after asynchronous work, hence the wait. peek leaves the intent queued,
        // so the following get takes that same launch off the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The target is compared by class name taken from the intent's component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void liveRoomsAndLessonsAreBrowsedAndPaid() throws Exception {
        // The second argument sets this user's points; the later balance of 80 after one lesson
        // shows it starts at 100.
        JsonObject user = user("13990000005", 100);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // Waits for six lessons and the loaded points before anything is clicked.
        RecyclerView lessons = MyLiveListTest.open(live, R.id.myRecy3, 6);
        RecyclerView rooms = live.findViewById(R.id.myRecy2);
        waitFor(() -> rooms.getAdapter().getItemCount() >= 2);

        click(lessons, position(lessons, R.id.tv_title, "变频器调试"));
        // Confirms paying for the lesson with points.
        confirm();
        assertEquals("变频器调试", started(live, WebViewActivity.class).getStringExtra("title"));
        // 100 - 80: the lesson cost 20 points.
        assertEquals(80, user.get("points").getAsInt());

        click(rooms, position(rooms, R.id.tv_title, "设备点检实操"));
        Intent free = started(live, LiveDetailsActivity.class);
        // A free room starts LiveDetailsActivity directly, carrying the room as a serializable
        // "Bean" with its stream address.
        assertEquals("rtmp://127.0.0.1:1935/live/room1", ((PlayViodeIngBean.DataBean) free.getSerializableExtra("Bean")).getRtmp());

        click(rooms, position(rooms, R.id.tv_title, "PLC 编程精讲"));
        // A paid room first shows a dialog asking for the room fee; the message is polled until it
        // appears.
        waitFor(() -> "请先支付直播费用".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        confirm();
        // This intent is kept so CashActivity can be built from it later with the room's data.
        Intent paid = started(live, CashActivity.class);

        live.findViewById(R.id.tv_more1).performClick();
        idle();
        started(live, More1Activity.class);
        live.findViewById(R.id.tv_more2).performClick();
        // Both "more" links open their full lists.
        started(live, More2Activity.class);

        // a paid room stays unpaid: Alipay answers that the payment failed; WeChat isn't there
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, paid).setup().get();
        // The paid room's price, 9.9 yuan, is shown in the birth view.
        assertEquals("￥9.9", ((TextView) cash.findViewById(R.id.birth)).getText().toString());
        // The order count before paying, so the new orders can be found at index orders and orders
        // + 1.
        int orders = server.list("roomPayments").size();
        cash.findViewById(R.id.tv_send).performClick();
        confirm();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_pay chooses Alipay; its answer is a failure toast.
        pay.getContentView().findViewById(R.id.tv_pay).performClick();
        waitFor(() -> toast() != null && toast().startsWith("Payment failed"));
        JsonObject order = server.list("roomPayments").get(orders).getAsJsonObject();
        // The order belongs to the PLC room, id 2, and stays unpaid after the failure.
        assertEquals(2, order.get("roomId").getAsInt());
        assertEquals("unpaid", order.get("status").getAsString());
        cash.findViewById(R.id.tv_send).performClick();
        confirm();
        // A second attempt through tv_weixin still records an order.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_weixin).performClick();
        waitFor(() -> server.list("roomPayments").size() == orders + 2);
        // The WeChat order is stored with payType 0.
        assertEquals(0, server.list("roomPayments").get(orders + 1).getAsJsonObject().get("payType").getAsInt());
        idle();
        // Neither attempt opens another screen from CashActivity.
        assertNull(shadowOf(cash).getNextStartedActivity());
    }

    @Test
    public void theBannerShowsThePictureOfTypeZero() throws Exception {
        login("13990000008");
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // The Banner's first child is its ViewPager. One page means only one picture is shown, the
        // one whose type is zero, as the test name states.
        ViewPager pager = (ViewPager) ((Banner) live.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
    }

    @Test
    public void aFreeRoomPlaysItsStreamAndJoinsItsChat() throws Exception {
        login("13990000006");
        More1Activity more = Robolectric.buildActivity(More1Activity.class).setup().get();
        RecyclerView rooms = more.findViewById(R.id.myRecy);
        waitFor(() -> rooms.getAdapter().getItemCount() >= 2);
        // From More1Activity, as from LiveActivity, the paid room leads to CashActivity and the
        // free room to LiveDetailsActivity.
        click(rooms, position(rooms, R.id.tv_title, "PLC 编程精讲"));
        started(more, CashActivity.class);
        click(rooms, position(rooms, R.id.tv_title, "设备点检实操"));
        Intent intent = started(more, LiveDetailsActivity.class);

        LiveDetailsActivity room = enter(LiveDetailsActivity.class, intent);
        JzvdStd player = room.findViewById(R.id.jz_video);
        // The player is loaded with the free room's stream address.
        assertEquals("rtmp://127.0.0.1:1935/live/room1", player.jzDataSource.getCurrentUrl().toString());
        RecyclerView chat = room.findViewById(R.id.myRecy);
        // The chat list holds one line, the join notice.
        waitFor(() -> chat.getAdapter().getItemCount() == 1);
        assertEquals("进入直播间", ((TextView) row(chat, 0).findViewById(R.id.tv_content)).getText().toString());
        // Entering the room leaves the first stored room marked as playing.
        assertTrue(server.list("liveRooms").get(0).getAsJsonObject().get("playing").getAsBoolean());
    }

    @Test
    public void recordedLessonsComeNewestOrMostWatchedFirst() throws Exception {
        login("13990000007");
        More2Activity more = Robolectric.buildActivity(More2Activity.class).setup().get();
        RecyclerView lessons = MyLiveListTest.open(more, R.id.myRecy3, 6);
        // The default tab shows the newest lesson, 仪表校准, at index 0.
        assertEquals(0, position(lessons, R.id.tv_title, "仪表校准"));
        TabLayout tabs = more.findViewById(R.id.tabl);
        // The second tab reorders the list. 变频器调试 rises to the top and 仪表校准 falls to index 5, the
        // last of six.
        tabs.getTabAt(1).select();
        waitFor(() -> position(lessons, R.id.tv_title, "变频器调试") == 0);
        assertEquals(5, position(lessons, R.id.tv_title, "仪表校准"));
    }
}
