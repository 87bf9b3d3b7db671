/*
 * Robolectric tests of the paid course screen. openAndBuy opens a course by id, waits for its
 * title, taps the locking cover and confirms the purchase through the popup and the dialog. The
 * tests then check the screen and the server's live user record: points taken or kept, the cover,
 * the player's video address, the comments tab and its paging, and sharing through a chooser. The
 * activity and screen fields are set by openAndBuy or open and read afterwards.
 */
package com.brivatia.industry.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.VideoStudyActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoStudyActivityTest extends VideoTest {

    private VideoStudyActivity activity;
    /**
     * The activity's decor view, which the text lookups search; it is set together with activity.
     */
    private View screen;

    /** Opens the paid course as VideoFragment does and asks to buy it through the cover and the popup. */
    private void openAndBuy(int id, String title) throws InterruptedException {
        activity = open(VideoStudyActivity.class, new Intent().putExtra("Id", id));
        screen = activity.getWindow().getDecorView();
        // The title appears once the course has loaded. The cover is visible while the course is
        // not yet paid.
        waitFor(() -> title.equals(text(screen, R.id.vtitle)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cover).getVisibility());
        screen.findViewById(R.id.cover).performClick();
        idle();
        // The purchase popup is the latest popup window; its send button leads to the confirmation
        // dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_send).performClick();
        idle();
        clickInDialog("确定");
    }

    @Test
    public void buysAPaidCourseWithPointsReadsItsCommentsAndSharesIt() throws Exception {
        JsonObject user = user("13940000003", 100);
        openAndBuy(3, "价值流图分析");
        waitFor(() -> "已付费".equals(text(screen, R.id.point)));
        assertEquals("付费成功", toast());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.cover).getVisibility());
        // Course 3 costs 30 points: 100 - 30 = 70. The record returned by user() is live, so it
        // shows the charge.
        assertEquals(70, user.get("points").getAsInt());
        JzvdStd player = screen.findViewById(R.id.videoplayer);
        // The third course entry is expected to be course 3, and once it is paid the player's URL
        // is that course's videoAddress.
        assertEquals(server.list("courses").get(2).getAsJsonObject().get("videoAddress").getAsString(),
                player.jzDataSource.getCurrentUrl().toString());

        TabLayout tabs = screen.findViewById(R.id.tabl);
        // The third tab's label counts the comments, one here. Selecting it shows the comments
        // area.
        assertEquals("评论(1)", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.commll).getVisibility());
        RecyclerView comments = rows(activity, R.id.rv, 1);
        assertEquals("很实用的方法", text(comments.getChildAt(0), R.id.comment));
        assertEquals(View.VISIBLE, comments.getChildAt(0).findViewById(R.id.ll).getVisibility());

        screen.findViewById(R.id.share).performClick();
        idle();
        // Sharing to WeChat starts a chooser that wraps a send intent, whose text mentions the
        // study screen.
        clickInDialog("微信");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(true, send.getStringExtra(Intent.EXTRA_TEXT).contains("视频学习"));

        // opened again, the course shows as paid
        activity = open(VideoStudyActivity.class, new Intent().putExtra("Id", 3));
        waitFor(() -> "已付费".equals(text(activity.getWindow().getDecorView(), R.id.point)));
    }

    @Test
    public void tooFewPointsOfferTheRechargeAndKeepTheCourseLocked() throws Exception {
        JsonObject user = user("13940000004", 10);
        openAndBuy(4, "TPM设备管理");
        // the recharge prompt
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "需要50积分") != null);
        assertEquals(10, user.get("points").getAsInt());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cover).getVisibility());
        assertEquals("50积分观看", text(screen, R.id.point));
    }

    @Test
    public void commentsComeTenAPageAndLoadMoreAddsTheRest() throws Exception {
        user("13940000007", 0);
        // Twelve comments are added for course 2. The first page holds ten, newest first, so its
        // top row is "第12条".
        for (int i = 1; i <= 12; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("courseId", 2);
            comment.addProperty("userId", 1);
            comment.addProperty("name", "张工");
            comment.addProperty("content", "第" + i + "条");
            comment.addProperty("star", 3);
            comment.addProperty("url", "");
            comment.addProperty("commentTime", "2026-11-05 10:00");
            server.list("videoComments").add(comment);
        }
        activity = open(VideoStudyActivity.class, new Intent().putExtra("Id", 2));
        RecyclerView comments = rows(activity, R.id.rv, 10);
        assertEquals("第12条", text(comments.getChildAt(0), R.id.comment));
        assertEquals(10, comments.getAdapter().getItemCount());
        SmartRefreshLayout refresh = activity.findViewById(R.id.srf);
        // The first load more adds the last two comments, 10 + 2 = 12.
        activity.onLoadMore(refresh);
        waitFor(() -> comments.getAdapter().getItemCount() == 12);
        // A second load more finds nothing new. The sleep and the second idle give any late answer
        // time to arrive before the count is checked again.
        activity.onLoadMore(refresh);
        idle();
        Thread.sleep(300);
        idle();
        assertEquals(12, comments.getAdapter().getItemCount());
    }
}
