/*
 * Robolectric tests that drive the signed-in user's own post screens, MypubActivity1 with its
 * supply and job tabs and MypubActivity, against the test server's "releases" list. Each test logs
 * in, sometimes seeds extra releases, builds an activity, waits for its RecyclerView to fill, and
 * then acts through row taps, the row's manage dialog, refreshes and load-more pulls. It checks
 * both the views and the server rows. The helpers find a tab's fragment or view by class, click an
 * entry in a row's dialog, and pull a list up until the refresh layout settles again.
 */
package com.brivatia.industry.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.EditPubActivity;
import com.brivatia.industry.ui.activity.MypubActivity;
import com.brivatia.industry.ui.activity.MypubActivity1;
import com.brivatia.industry.ui.fragment.MypubFragment2;
import com.brivatia.industry.ui.fragment.MypubFragment3;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** My posts: supply and job posts, opening, editing and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MyPostsTest extends MeTestBase {

    /**
     * Scans the server's releases in order and returns the first one with that id, or null when
     * none matches; tests wait for null to see a deletion land. The returned object is the element
     * held in the server list.
     */
    private JsonObject release(int id) {
        for (JsonElement element : server.list("releases")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Returns the view of the first fragment in the activity's fragment manager that is an
     * instance of the class. If no fragment matches, it throws an AssertionError that names the
     * class, so the test fails with a readable message.
     */
    private static View page(MypubActivity1 activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Same lookup as page but returns the fragment itself; findFirst().get() throws
     * NoSuchElementException when no fragment of that class exists.
     */
    private static <T extends Fragment> T fragment(MypubActivity1 activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Clicks one of the edit / delete entries of a row's dialog. */
    private static void manage(View row, int entry) {
        // R.id.comm opens the dialog. The looper must idle first so that getLatestAlertDialog sees
        // this row's dialog and not an older one. The second idle runs whatever the entry's click
        // posts.
        row.findViewById(R.id.comm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsOpensEditsAndDeletesMyPosts() throws Exception {
        login("13901000001");
        MypubActivity1 posts = Robolectric.buildActivity(MypubActivity1.class).setup().get();
        View supply = page(posts, MypubFragment2.class);
        View list = supply.findViewById(R.id.rv);
        // The first user has exactly one supply post, and the row shows its text as the title.
        waitFor(() -> ((RecyclerView) list).getAdapter().getItemCount() == 1);
        assertEquals("供应二手数控车床两台", text(row(list, 0), R.id.title));

        // Tapping the row starts SupplyDelActivity with the post id 1 as "sId" and the row
        // position 0 as "index".
        row(list, 0).performClick();
        Intent open = shadowOf(posts).getNextStartedActivity();
        assertEquals("com.brivatia.industry.ui.activity.SupplyDelActivity", open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("sId", 0));
        assertEquals(0, open.getIntExtra("index", -1));

        // The edit entry opens EditPubActivity prefilled with the post text and two children in
        // llContainer.
        manage(row(list, 0), R.id.edit);
        EditPubActivity edit = next(posts, EditPubActivity.class);
        assertEquals("供应二手数控车床两台", text(edit, R.id.ed_desc));
        assertEquals(2, ((LinearLayout) edit.findViewById(R.id.llContainer)).getChildCount());
        // An empty description is refused with the toast "请输入内容" before any send.
        type(edit, R.id.ed_desc, "");
        click(edit, R.id.tv_send);
        assertEquals("请输入内容", toast());
        type(edit, R.id.ed_desc, "供应二手数控车床一台，九成新");
        click(edit, R.id.addpic);
        pickPicture(edit, "lathe.png");
        // Sending waits until llContainer holds exactly one child after the picked picture.
        waitFor(() -> ((LinearLayout) edit.findViewById(R.id.llContainer)).getChildCount() == 1);
        click(edit, R.id.tv_send);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        // The server row now holds the new text and an http URL ending in .jpg. The list row
        // follows without a manual refresh.
        assertEquals("供应二手数控车床一台，九成新", release(1).get("describes").getAsString());
        assertTrue(release(1).get("url").getAsString().matches("http://\\S+\\.jpg"));
        waitFor(() -> text(row(list, 0), R.id.title).equals("供应二手数控车床一台，九成新"));

        // tv_send2 switches the supply tab to its other list; the row can be null until it is laid
        // out, hence the null check.
        supply.findViewById(R.id.tv_send2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> row(list, 0) != null && text(row(list, 0), R.id.title).equals("求购工业机器人减速机"));
        // Deleting the only post in that list leaves the server without release 2, and the tab
        // shows its no-content view.
        manage(row(list, 0), R.id.del);
        waitFor(() -> release(2) == null);
        waitFor(() -> supply.findViewById(R.id.nocontent).getVisibility() == View.VISIBLE);

        View jobs = page(posts, MypubFragment3.class);
        View jobList = jobs.findViewById(R.id.rv);
        waitFor(() -> ((RecyclerView) jobList).getAdapter().getItemCount() == 1);
        // In the job tab the post's heading text sits in the view with id R.id.date.
        assertEquals("求职：设备维修工程师", text(row(jobList, 0), R.id.date));
        // The job tab's other list shows the "电气工程师" post with salary "8--12K", and tapping it
        // opens JobDelActivity with "jId" 4.
        jobs.findViewById(R.id.tv_send2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> row(jobList, 0) != null && text(row(jobList, 0), R.id.content).equals("电气工程师"));
        assertEquals("8--12K", text(row(jobList, 0), R.id.salarys));
        row(jobList, 0).performClick();
        Intent job = shadowOf(posts).getNextStartedActivity();
        assertEquals("com.brivatia.industry.ui.activity.JobDelActivity", job.getComponent().getClassName());
        assertEquals(4, job.getIntExtra("jId", 0));
    }

    @Test
    public void aDeleteAnsweredAfterARefreshTakesOutOnlyThatPost() throws Exception {
        login("13901000009");
        for (int id = 9301; id <= 9302; id++) {
            // Each seeded post is a deep copy of the first server release, so changing the id,
            // owner and text leaves that release unchanged.
            JsonObject release = server.list("releases").get(0).getAsJsonObject().deepCopy();
            release.addProperty("id", id);
            release.add("userId", user("13901000009").get("id"));
            release.addProperty("describes", id == 9301 ? "留下的发布" : "删掉的发布");
            server.list("releases").add(release);
        }
        MypubActivity posts = Robolectric.buildActivity(MypubActivity.class).setup().get();
        RecyclerView list = posts.findViewById(R.id.rv);
        waitFor(() -> count(list) == 2 && row(list, 0) != null);
        row(list, 0).findViewById(R.id.comm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // delete, and pull to refresh once the server has deleted but before the screen has its answer
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.del).performClick();
        // Polls every 5 ms for up to 10 s. It reads under the server lock and stops as soon as
        // release 9302 is gone, which puts the refresh after the deletion but before the screen
        // has handled the reply.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            synchronized (server) {
                if (release(9302) == null) {
                    break;
                }
            }
        }
        // After the refresh, the late delete reply must still show its toast and remove only 9302,
        // leaving the "留下的发布" row.
        posts.onRefresh(posts.findViewById(R.id.srf));
        waitFor(() -> "删除成功".equals(toast()));
        waitFor(() -> count(list) == 1 && row(list, 0) != null);
        assertEquals("留下的发布", text(row(list, 0), R.id.title));
    }

    /** Pulls the list up as a user does and waits until the footer has gone again: the list has its answer. */
    private static void pullUp(SmartRefreshLayout srf) {
        // The state starts at None, so `pulled` keeps the loop running until the layout has left
        // None at least once. Each pass fails with "timed out" after 10 s, idles the main looper
        // for 10 ms and then parks for 5 ms.
        srf.autoLoadMore();
        boolean pulled = false;
        for (long end = System.currentTimeMillis() + 10000; !pulled || srf.getState() != RefreshState.None; LockSupport.parkNanos(5000000)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pulled |= srf.getState() != RefreshState.None;
        }
    }

    @Test
    public void aFailedPageOfMyPostsComesAgainAndARefreshDropsTheShownRowsAtOnce() throws Exception {
        login("13901000010");
        // Ids 9311–9321 get type 1, 9322 gets type 3 and 9323–9333 get type 2, for 23 posts in
        // all.
        for (int id = 9311; id <= 9333; id++) {
            // eleven supply offers, a purchase need and eleven job seekers' posts
            JsonObject release = server.list("releases").get(0).getAsJsonObject().deepCopy();
            release.addProperty("id", id);
            release.add("userId", user("13901000010").get("id"));
            release.addProperty("type", id <= 9321 ? 1 : id == 9322 ? 3 : 2);
            server.list("releases").add(release);
        }
        MypubActivity all = Robolectric.buildActivity(MypubActivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.rv);
        // The combined list shows the first page of 10 out of 23.
        waitFor(() -> count(list) == 10 && row(list, 0) != null);
        View first = row(list, 0);
        // A row view held from before the refresh starts nothing when tapped.
        all.onRefresh(all.findViewById(R.id.srf));
        first.performClick();
        assertNull(shadowOf(all).getNextStartedActivity());
        waitFor(() -> count(list) == 10 && row(list, 0) != null);
        View shown = row(list, 0);
        // as EditPubActivity does after an edit
        EventBus.getDefault().post("edit");
        shown.performClick();
        assertNull(shadowOf(all).getNextStartedActivity());
        waitFor(() -> count(list) == 10);
        ShadowToast.reset();
        // The offline page fails with a toast. The next pull asks for page 2 again and grows the
        // list from 10 to 20.
        offline(() -> all.onLoadMore(all.findViewById(R.id.srf)));
        waitFor(() -> toast() != null);
        all.onLoadMore(all.findViewById(R.id.srf));
        waitFor(() -> count(list) == 20);

        MypubActivity1 posts = Robolectric.buildActivity(MypubActivity1.class).setup().get();
        // Each tab holds 11 posts of its type: 10 on the first page, and after a failed pull and a
        // retry, 11.
        for (Class<? extends Fragment> type : List.of(MypubFragment2.class, MypubFragment3.class)) {
            Fragment tab = fragment(posts, type);
            RecyclerView rv = tab.getView().findViewById(R.id.rv);
            SmartRefreshLayout srf = tab.getView().findViewById(R.id.srf);
            waitFor(() -> count(rv) == 10 && row(rv, 0) != null);
            View before = row(rv, 0);
            ((OnRefreshListener) tab).onRefresh(srf);
            before.performClick();
            assertNull(shadowOf(posts).getNextStartedActivity());
            waitFor(() -> count(rv) == 10);
            offline(() -> pullUp(srf));
            pullUp(srf);
            assertEquals(11, count(rv));
        }
        // the supply tab's other list starts at its first page
        View supply = page(posts, MypubFragment2.class);
        // The purchase list must show its single type-3 post, not carry on from the supply list's
        // page 2.
        click(supply.findViewById(R.id.tv_send2));
        RecyclerView needs = supply.findViewById(R.id.rv);
        waitFor(() -> count(needs) == 1);
    }

    @Test
    public void anEmptyNextPageKeepsMyJobPostsAndTheOtherTabStartsAtItsFirstPage() throws Exception {
        login("13901000001");
        MypubActivity1 posts = Robolectric.buildActivity(MypubActivity1.class).setup().get();
        View jobs = page(posts, MypubFragment3.class);
        RecyclerView jobList = jobs.findViewById(R.id.rv);
        waitFor(() -> jobList.getAdapter().getItemCount() == 1);
        // The user has one job post, so the next page comes back empty. The row stays and the list
        // stays visible instead of switching to the empty view.
        pullUp(jobs.findViewById(R.id.srf));
        assertEquals(1, jobList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, jobList.getVisibility());

        // After that empty page the other list still opens at its first page.
        jobs.findViewById(R.id.tv_send2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> row(jobList, 0) != null && text(row(jobList, 0), R.id.content).equals("电气工程师"));
    }
}
