/*
 * Robolectric tests of the course category screen. One list holds the types and the other holds
 * the chosen type's sub-types. Tapping a sub-type asks for its courses and either opens the free
 * player with the first course's id and the playlist, or toasts when there are none. The second
 * test adds an empty sub-type to the first type in the server data for its own run and removes it
 * in finally, under the server lock.
 */
package com.brivatia.industry.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.R;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.ui.activity.VideoStudyFreeActivity;
import com.brivatia.industry.ui.activity.VideoTypeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTypeActivityTest extends VideoTest {

    @Test
    public void aSubTypeOpensItsCoursesInThePlayer() throws Exception {
        user("13940000001", 0);
        VideoTypeActivity activity = open(VideoTypeActivity.class, new Intent());
        // Waits for two types and at least two sub-types; the first type's sub-types are shown
        // first.
        RecyclerView types = rows(activity, R.id.rc_VideoTyp, 2);
        RecyclerView subTypes = rows(activity, R.id.rc_VideoTypitem, 2);
        assertEquals("精益入门", text(subTypes.getChildAt(0), R.id.title));
        // The count column shows the number of lectures in the sub-type, 2 here.
        assertEquals("2讲", text(subTypes.getChildAt(0), R.id.num));

        // Tapping the second type reloads the sub-type list, and rows() waits and lays it out
        // again before reading.
        types.getChildAt(1).performClick();
        idle();
        rows(subTypes, 2);
        assertEquals("设备管理", text(subTypes.getChildAt(0), R.id.title));
        assertEquals("赵强", text(subTypes.getChildAt(0), R.id.content));

        subTypes.getChildAt(1).performClick();
        idle();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoStudyFreeActivity.class.getName(), opened.getComponent().getClassName());
        // The player is opened with the first course of the chosen sub-type, id 5, and gets the
        // course list under "mDatas".
        assertEquals(5, opened.getIntExtra("Id", 0));
        ArrayList<VideoBean.DataBean> playlist = opened.getParcelableArrayListExtra("mDatas");
        assertEquals("标准化作业", playlist.get(0).getTitle());

        // Opening that intent shows the same course's title, so the player reads its data from the
        // extras.
        VideoStudyFreeActivity player = open(VideoStudyFreeActivity.class, opened);
        waitFor(() -> "标准化作业".equals(text(player.getWindow().getDecorView(), R.id.vtitle)));
    }

    @Test
    public void aSubTypeWithoutCoursesSaysSoAndTwoQuickTapsBothOpen() throws Exception {
        user("13940000001", 0);
        JsonObject empty = new JsonObject();
        empty.addProperty("id", 19);
        empty.addProperty("name", "精益物流");
        empty.addProperty("lecturerName", "李明");
        JsonArray subTypes;
        synchronized (server) {
            // The added sub-type goes into the first type's sub-type list in the server data. The
            // lock keeps this edit apart from the server's other accesses to that data.
            subTypes = server.list("videoTypes").get(0).getAsJsonObject().getAsJsonArray("videoTypeVoList");
            subTypes.add(empty);
        }
        try {
            VideoTypeActivity activity = open(VideoTypeActivity.class, new Intent());
            RecyclerView items = rows(activity, R.id.rc_VideoTypitem, 3);
            // Clears earlier toasts, so only this tap's answer can meet the wait.
            ShadowToast.reset();
            items.getChildAt(2).performClick();
            waitFor(() -> "暂无课程".equals(toast()));
            // A sub-type without courses shows only a toast and starts no screen.
            assertNull(shadowOf(activity).getNextStartedActivity());

            // "精益入门" and "价值流" tapped before the first answer: each answer opens its courses
            items.getChildAt(0).performClick();
            // The list is laid out again before the second tap. Both taps happen before the first
            // answer arrives.
            rows(items, 3).getChildAt(1).performClick();
            List<Intent> opened = new ArrayList<>();
            // Collects started intents as they come, until there are two. Each tap must open its
            // own courses, whatever order the answers arrive in.
            waitFor(() -> {
                Intent next = shadowOf(activity).getNextStartedActivity();
                return next != null && opened.add(next) && opened.size() == 2;
            });
            TreeSet<Integer> ids = new TreeSet<>();
            opened.forEach(intent -> ids.add(intent.getIntExtra("Id", 0)));
            // The sorted set makes the check independent of answer order: ids 2 and 3.
            assertEquals("[2, 3]", ids.toString());
        } finally {
            synchronized (server) {
                // Removes the added sub-type, so the server data is back as it was for other
                // tests.
                subTypes.remove(empty);
            }
        }
    }
}
