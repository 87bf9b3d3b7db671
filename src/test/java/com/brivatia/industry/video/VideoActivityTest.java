/*
 * Exercises the course catalogue screen VideoActivity against the fake server. It covers the
 * default list, the points sort toggle, a search keyword handed back by VideoSearchActivity, the
 * category filter popup and a paid-course tap. waitForFirst is the shared sync point: each step
 * triggers a reload, then polls until the list reaches the expected size and first title. The
 * other tests feed the app's own popup directly with Gson-built VideoTypeBean data, and destroy
 * the screen mid-reload to check that the list fragment leaves EventBus.
 */
package com.brivatia.industry.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.R;
import com.brivatia.industry.bean.VideoTypeBean;
import com.brivatia.industry.ui.activity.VideoActivity;
import com.brivatia.industry.ui.activity.VideoSearchActivity;
import com.brivatia.industry.ui.activity.VideoStudyActivity;
import com.brivatia.industry.ui.fragment.VideoFragment;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest extends VideoTest {

    /**
     * Set by each test before waitForFirst, which reads the list from it.
     */
    private VideoActivity activity;

    /**
     * Polls until the adapter holds exactly rows items, at least one child is laid out, and the
     * first child's title matches. Checking both the count and the title keeps a stale list of the
     * same size, from before the reload, from passing.
     */
    private void waitForFirst(String title, int rows) throws InterruptedException {
        waitFor(() -> {
            RecyclerView list = (RecyclerView) layout(activity).findViewById(R.id.rv);
            return list.getAdapter().getItemCount() == rows && list.getChildCount() > 0
                    && title.equals(text(list.getChildAt(0), R.id.title));
        });
    }

    @Test
    public void browsesCoursesWithTheFilterSortAndSearch() throws Exception {
        user("13940000005", 0);
        activity = open(VideoActivity.class, new Intent());
        // The default order shows five courses, with "精益生产入门" first and marked "免费".
        waitForFirst("精益生产入门", 5);
        View first = ((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(0);
        assertEquals("免费", text(first, R.id.point));

        // points high to low, then low to high
        activity.findViewById(R.id.ll2).performClick();
        // The first ll2 tap sorts by points from high to low, putting the 50-point "TPM设备管理"
        // first. The second tap reverses the order, bringing the free course back to the top.
        idle();
        waitForFirst("TPM设备管理", 5);
        assertEquals("50积分", text(((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(0), R.id.point));
        activity.findViewById(R.id.ll2).performClick();
        idle();
        waitForFirst("精益生产入门", 5);

        // the search screen hands back a keyword
        activity.findViewById(R.id.base_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoSearchActivity.class.getName(), search.getComponent().getClassName());
        // Result code 200 with the "search" extra is what the screen reads back. The keyword 5S
        // narrows the list to one course.
        shadowOf(activity).receiveResult(search, 200, new Intent().putExtra("search", "5S"));
        waitForFirst("5S现场管理", 1);

        // the filter popup opened by itself: category "设备与现场", type "设备管理"
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's category list has two rows. Tapping the second loads its types into
        // rc_VideoTypitem, and the first type there narrows the list to the single course with id
        // 4.
        rows(popup.getContentView().findViewById(R.id.rc_VideoTyp), 2).getChildAt(1).performClick();
        idle();
        RecyclerView types = popup.getContentView().findViewById(R.id.rc_VideoTypitem);
        rows(types, 2);
        assertEquals("设备管理", text(types.getChildAt(0), R.id.title));
        types.getChildAt(0).performClick();
        idle();
        waitForFirst("TPM设备管理", 1);

        // a paid course opens the paid screen
        ((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(0).performClick();
        // That course is paid, so VideoStudyActivity starts with its id, 4.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoStudyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("Id", 0));
    }

    @Test
    public void theFilterPopupEmptiesForAnEmptyCategoryList() throws Exception {
        user("13940000008", 0);
        activity = open(VideoActivity.class, new Intent());
        // Fully qualified because android.widget.PopupWindow is imported too.
        com.brivatia.industry.popuwindiw.PopupWindow popup = new com.brivatia.industry.popuwindiw.PopupWindow(activity);
        // the popup given categories, then a reply without any
        popup.setData(new Gson().fromJson("{data:[{name:'设备与现场',videoTypeVoList:[{id:7,name:'设备管理'}]}]}", VideoTypeBean.class));
        RecyclerView types = rows(popup.getContentView().findViewById(R.id.rc_VideoTypitem), 1);
        // A reply with an empty data array must clear both lists left over from the first data.
        // types keeps the reference taken after the first setData, which proves the same view was
        // emptied.
        popup.setData(new Gson().fromJson("{data:[]}", VideoTypeBean.class));
        assertEquals(0, rows(popup.getContentView().findViewById(R.id.rc_VideoTyp), 0).getChildCount());
        assertEquals(0, rows(types, 0).getChildCount());
    }

    @Test
    public void leavingTheCourseListEndsItsSubscription() throws Exception {
        user("13940000005", 0);
        // Built with a controller rather than open so the test can drive pause, stop and destroy
        // itself.
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, new Intent()).setup();
        activity = screen.get();
        waitForFirst("精益生产入门", 5);
        // The list fragment is found by its type; it is the object checked against EventBus after
        // destroy.
        Fragment list = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof VideoFragment).findFirst().get();
        // left while a re-sorted list is on its way: the late page does not crash the screen
        RecyclerView rv = activity.findViewById(R.id.rv);
        activity.findViewById(R.id.ll2).performClick();
        // Destroyed right after the sort tap, before the sorted reply arrives.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(list));
        // The late reply still lands in the adapter held by rv after the screen is gone. Reaching
        // five items without an exception is the pass condition.
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
    }
}
