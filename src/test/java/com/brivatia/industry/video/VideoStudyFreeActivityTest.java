/*
 * Covers the free study screen: the playlist intent, the intro web page, the teacher tab, the
 * comment tab with posting and pull-to-refresh, the study-list toggle, and sharing before the
 * details load. playlist builds the intent the screen opens with, and latestComment and
 * inStudyList read back what the fake server stored. Posting a comment reloads the screen, so the
 * test first captures the player's data source and the pager's listener count. Afterwards it
 * checks that the video was not restarted and that no listeners were added twice.
 */
package com.brivatia.industry.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivatia.industry.R;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.ui.activity.VideoStudyFreeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.jzvd.JzvdStd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoStudyFreeActivityTest extends VideoTest {

    /** The intent VideoTypeActivity sends for the sub-type "精益入门" (its list reversed). */
    static Intent playlist(int id) {
        // Lists ids 2 then 1; extra "Id" picks which one plays. playlist(1) plays the second
        // entry, and playlist(99) names a course absent from the list.
        ArrayList<VideoBean.DataBean> list = new ArrayList<>();
        for (String[] course : new String[][]{{"2", "5S现场管理"}, {"1", "精益生产入门"}}) {
            VideoBean.DataBean item = new VideoBean.DataBean();
            item.setId(Integer.parseInt(course[0]));
            item.setTitle(course[1]);
            list.add(item);
        }
        return new Intent().putParcelableArrayListExtra("mDatas", list).putExtra("Id", id);
    }

    @Test
    public void watchesAFreeCourseWithItsTabsCommentsAndStudyList() throws Exception {
        JsonObject user = user("13940000002", 0);
        VideoStudyFreeActivity activity = open(VideoStudyFreeActivity.class, playlist(1));
        View screen = activity.getWindow().getDecorView();
        // The title comes from the server, so it is polled; once it is in, the cover is hidden.
        waitFor(() -> "精益生产入门".equals(text(screen, R.id.vtitle)));
        assertEquals("98%", text(screen, R.id.good));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.cover).getVisibility());
        RecyclerView playlist = rows(activity, R.id.recyclerview, 2);
        assertEquals("5S现场管理", text(playlist.getChildAt(0), R.id.title));
        WebView intro = screen.findViewById(R.id.wv);
        // The intro is loaded as HTML with a base URL, so the shadow's last loadDataWithBaseURL
        // call holds its text.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("七种浪费"));

        // click finds a view by its text, so the tab labels, including the count in "评论(1)", are
        // part of what is checked.
        assertTrue(click(screen, "老师简介"));
        idle();
        assertEquals("李明", text(screen, R.id.tv_teacherName));
        assertEquals(View.GONE, screen.findViewById(R.id.commentLayout).getVisibility());

        assertTrue(click(screen, "评论(1)"));
        idle();
        waitFor(() -> layout(activity).findViewById(R.id.tv_content) != null);
        assertEquals("讲得很清楚", text(screen, R.id.tv_content));

        // an empty comment is refused on the screen
        screen.findViewById(R.id.send).performClick();
        idle();
        assertEquals("回复内容不能为空", toast());
        EditText input = screen.findViewById(R.id.et_chat);
        shadowOf(activity).setCurrentFocus(input);
        input.setText("案例很好");
        JzvdStd player = screen.findViewById(R.id.videoplayer);
        // Captured before sending so that object identity can be compared after the reload.
        Object playing = player.jzDataSource;
        int listeners = listeners(screen);
        screen.findViewById(R.id.send).performClick();
        idle();
        // the screen reloads and stays on the comment tab; the video plays on
        waitFor(() -> withText(screen, "评论(2)") != null);
        // Index 2 is the comment tab, which the screen must return to after reloading.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        assertSame(playing, player.jzDataSource);
        assertEquals(listeners, listeners(screen));
        waitFor(() -> layout(activity).findViewById(R.id.tv_content) != null
                && "案例很好".equals(text(screen, R.id.tv_content)));
        // latestComment returns the last matching record, which is the newest one appended.
        assertEquals("案例很好", latestComment(1).get("content").getAsString());

        // pulled down, the comment tab shows what others wrote meanwhile
        JsonObject other = latestComment(1).deepCopy();
        other.addProperty("content", "收获很大");
        synchronized (server) {
            server.list("videoComments").add(other);
        }
        ((SmartRefreshLayout) layout(activity).findViewById(R.id.srf)).autoRefresh();
        // Advancing the main looper by two seconds lets the refresh run and fire its load.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> withText(layout(activity), "收获很大") != null);

        // the study list ("加入学习") toggles on the server
        RadioButton study = screen.findViewById(R.id.rb);
        // The first click joins the study list and the second leaves it, each confirmed by a toast
        // and then polled on the server.
        study.performClick();
        idle();
        assertEquals("加入学习成功", toast());
        waitFor(() -> inStudyList(user, 1));
        study.performClick();
        idle();
        assertEquals("取消学习成功", toast());
        waitFor(() -> !inStudyList(user, 1));
        assertFalse(study.isChecked());
    }

    @Test
    public void sharesToMomentsBeforeTheCourseDetailsAreIn() throws Exception {
        login("13940000008");
        // a course the server no longer has: its details never come
        VideoStudyFreeActivity activity = open(VideoStudyFreeActivity.class, playlist(99));
        activity.findViewById(R.id.base_right_img).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_circle).performClick();
        // The share goes out through a chooser, which carries the actual send intent in
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("视频学习", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The link carries the intent's id, 99, even though the course details never came.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("video.html?id=99"));
    }

    /** The page listeners of the screen's pager. */
    static int listeners(View screen) throws Exception {
        // Reads ViewPager's private listener list by reflection, since the pager exposes no count.
        java.lang.reflect.Field field = ViewPager.class.getDeclaredField("mOnPageChangeListeners");
        field.setAccessible(true);
        return ((List<?>) field.get(screen.findViewById(R.id.viewPager))).size();
    }

    JsonObject latestComment(int courseId) {
        // Stays null when the course has no comments, so callers get null rather than an error.
        JsonObject found = null;
        for (JsonElement element : server.list("videoComments")) {
            if (element.getAsJsonObject().get("courseId").getAsInt() == courseId) {
                found = element.getAsJsonObject();
            }
        }
        return found;
    }

    /**
     * Matches on the user's id element and the course id, like the review lookup in the my-courses
     * test.
     */
    boolean inStudyList(JsonObject user, int courseId) {
        for (JsonElement element : server.list("videoStudy")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("userId").equals(user.get("id")) && entry.get("courseId").getAsInt() == courseId) {
                return true;
            }
        }
        return false;
    }
}
