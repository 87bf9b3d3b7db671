/*
 * Drives JobActivity and its four ViewPager tabs under Robolectric against the test server's
 * "jobs" and "supplies" lists. Each test reads the tabs' RecyclerViews, triggers paging, refresh
 * and the search bar's result, and follows started intents into the detail activities. The helpers
 * posts, tab, list and search all work on the activity field built before each test. tab finds a
 * page by the tag FragmentPagerAdapter gives it, so it only works once setup has attached the
 * pages. The test that adds server rows removes them again, so the counts that posts computes stay
 * valid for the other tests.
 */
package com.brivatia.industry.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.JobActivity;
import com.brivatia.industry.ui.activity.JobDelActivity;
import com.brivatia.industry.ui.activity.JobDelActivity1;
import com.brivatia.industry.ui.activity.JobPubActivity;
import com.brivatia.industry.ui.activity.PubSupplyActivity;
import com.brivatia.industry.ui.activity.SupplyDelActivity;
import com.brivatia.industry.ui.fragment.JobSearchFragment;
import com.brivatia.industry.widgets.PicShowDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job ads, job seekers, purchase needs and supply offers: JobActivity's tabs and the detail screens. */
@RunWith(RobolectricTestRunner.class)
public class JobListsTest extends AppTest {

    /**
     * Rebuilt before each test, so every test starts from a freshly set-up JobActivity whose tab
     * fragments already exist.
     */
    private JobActivity activity;

    /**
     * setup() takes the activity through create, start and resume, so the pager's fragments and
     * their views exist before any test looks them up.
     */
    @Before
    public void open() {
        // started as HomeFragment does (grid id 72, "more" link): no extras
        activity = Robolectric.buildActivity(JobActivity.class).setup().get();
    }

    /**
     * Takes the next intent the source activity started, checks its target class, and builds the
     * target from that very intent so its extras reach the detail screen. getNextStartedActivity
     * consumes the intent, so a second call sees the next one. If nothing was started, next is
     * null and getComponent throws before the assertion runs.
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The server's posts of one type, newest first, as the lists show them (other tests may add some). */
    private List<JsonObject> posts(String list, int type) {
        // Each match is inserted at index 0, which reverses the server's order. For example,
        // type-0 posts stored as ids 1, 2, 3 come back as [3, 2, 1], so index 0 lines up with the
        // list's first row.
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement post : server.list(list)) {
            if (post.getAsJsonObject().get("type").getAsInt() == type) {
                found.add(0, post.getAsJsonObject());
            }
        }
        return found;
    }

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so this
     * reaches a page without the adapter. It returns null for a page the pager has not
     * instantiated yet.
     */
    private Fragment tab(int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + position);
    }

    /**
     * Assumes the tab's view exists; a tab whose view was destroyed makes getView() return null
     * here.
     */
    private RecyclerView list(int position) {
        return tab(position).getView().findViewById(R.id.rv);
    }

    /**
     * Clicks the search bar, checks that it asks VideoSearchActivity for a result, and then
     * returns result code 200 with the keyword under "search". Clearing the started activities
     * afterwards keeps that search intent from being picked up by a later follow or assertNull.
     */
    private void search(String keyword) {
        activity.findViewById(R.id.base_search).performClick();
        Intent searchScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.brivatia.industry.ui.activity.VideoSearchActivity", searchScreen.getComponent().getClassName());
        shadowOf(activity).receiveResult(searchScreen, 200, new Intent().putExtra("search", keyword));
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void browsesSearchesAndOpensJobAdsAndJobSeekers() throws Exception {
        RecyclerView ads = list(0);
        List<JsonObject> all = posts("jobs", 0);
        // The first page holds 10 rows.
        waitFor(() -> ads.getAdapter().getItemCount() == 10);
        assertEquals(all.get(0).get("position").getAsString(), text(row(ads, 0), R.id.content));
        assertEquals(all.get(0).get("start") + "--" + all.get(0).get("end") + "K", text(row(ads, 0), R.id.salarys));
        ((OnLoadMoreListener) tab(0)).onLoadMore((SmartRefreshLayout) tab(0).getView().findViewById(R.id.srf));
        waitFor(() -> ads.getAdapter().getItemCount() == Math.min(20, all.size()));
        assertEquals(all.get(10).get("position").getAsString(), text(row(ads, 10), R.id.content));

        // This row view is taken before the search. Clicking it afterwards must start nothing,
        // which shows the unfiltered rows leave the adapter as soon as the keyword arrives, not
        // when the reply comes.
        View unfiltered = row(ads, 0);
        search("IE工程师");
        // the rows of the last list are gone at once
        unfiltered.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Only one ad matches the keyword; its date view is expected to hold the company name.
        waitFor(() -> ads.getAdapter().getItemCount() == 1);
        assertEquals("深圳明达电子有限公司", text(row(ads, 0), R.id.date));
        row(ads, 0).performClick();
        JobDelActivity ad = follow(activity, JobDelActivity.class);
        waitFor(() -> text(ad.getWindow().getDecorView(), R.id.position).equals("IE工程师"));
        assertEquals("8-12k", text(ad.getWindow().getDecorView(), R.id.start));
        assertEquals("广东省 深圳市 南山区", text(ad.getWindow().getDecorView(), R.id.province));
        assertEquals("职位详情", text(ad.getWindow().getDecorView(), R.id.base_title));

        // Tab 1 lists job seekers and must end with a single row here.
        RecyclerView seekers = list(1);
        waitFor(() -> seekers.getAdapter().getItemCount() == 1);
        assertEquals("求职IE工程师", text(row(seekers, 0), R.id.content));
        row(seekers, 0).performClick();
        JobDelActivity1 seeker = follow(activity, JobDelActivity1.class);
        waitFor(() -> text(seeker.getWindow().getDecorView(), R.id.name).equals("王芳"));
        RecyclerView images = seeker.findViewById(R.id.myRecy);
        assertEquals(1, images.getAdapter().getItemCount());
        // Tapping the seeker's only image must leave a showing PicShowDialog as the latest dialog.
        row(images, 0).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof PicShowDialog && shown.isShowing());
    }

    @Test
    public void browsesSearchesAndOpensPurchaseNeedsAndSupplyOffers() throws Exception {
        RecyclerView needs = list(2);
        RecyclerView offers = list(3);
        List<JsonObject> needed = posts("supplies", 0);
        // Needs are type 0 and offers are type 1. posts is recomputed inside the lambda, so the
        // expected counts follow the server's current lists.
        waitFor(() -> needs.getAdapter().getItemCount() == needed.size() && offers.getAdapter().getItemCount() == posts("supplies", 1).size());
        assertEquals(needed.get(0).get("position").getAsString(), text(row(needs, 0), R.id.content));

        // Tab 3 is made current before the search. Afterwards the needs tab must keep its full
        // count while offers drop to one, so the keyword only reaches the shown tab.
        activity.<androidx.viewpager.widget.ViewPager>findViewById(R.id.vp).setCurrentItem(3);
        View unfiltered = row(offers, 0);
        search("数控");
        unfiltered.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> offers.getAdapter().getItemCount() == 1);
        assertEquals(needed.size(), needs.getAdapter().getItemCount());
        assertEquals("浙江省杭州市余杭区", text(row(offers, 0), R.id.province));
        row(offers, 0).performClick();
        SupplyDelActivity offer = follow(activity, SupplyDelActivity.class);
        View screen = offer.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.content).equals("转让数控车床一台，因产线调整，价格面议。"));
        assertEquals("供应详情", text(screen, R.id.base_title));
        // The supply detail's own list must hold two entries for this offer.
        assertEquals(2, offer.<RecyclerView>findViewById(R.id.rv).getAdapter().getItemCount());
    }

    @Test
    public void aRefreshDropsTheShownRowsAtOnceAndAFailedPageIsAskedForAgain() throws Exception {
        // Appends ten deep copies of the first purchase need with ids 9401 to 9410, enough for tab
        // 2 to need a second page. The same objects are removed in finally, so other tests' counts
        // hold even when an assertion fails.
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // purchase needs enough for a second page
            JsonObject need = posts("supplies", 0).get(0).deepCopy();
            need.addProperty("id", 9401 + i);
            added.add(need);
            server.list("supplies").add(need);
        }
        try {
            // The same checks run on the job ads tab (0) and on the purchase-needs tab (2).
            for (int position : new int[]{0, 2}) {
                SmartRefreshLayout srf = tab(position).getView().findViewById(R.id.srf);
                RecyclerView rv = list(position);
                waitFor(() -> row(rv, 0) != null);
                View first = row(rv, 0);
                ((OnRefreshListener) tab(position)).onRefresh(srf);
                first.performClick();
                assertNull(shadowOf(activity).getNextStartedActivity());
                waitFor(() -> count(rv) == 10);

                // Resetting toasts first means the wait below sees only the toast from the failed
                // page. After the page fails offline, the next load-more must ask for that same
                // page again, so the count passes 10.
                ShadowToast.reset();
                offline(() -> ((OnLoadMoreListener) tab(position)).onLoadMore(srf));
                waitFor(() -> toast() != null);
                ((OnLoadMoreListener) tab(position)).onLoadMore(srf);
                waitFor(() -> count(rv) > 10);
            }
        } finally {
            // remove takes the first equal element. JsonObject equality compares content, and each
            // copy has its own id, so only the added rows go.
            added.forEach(server.list("supplies")::remove);
        }
    }

    @Test
    public void aJobSearchTabKeepsItsSearchWhenTheSystemMakesItAgain() throws Exception {
        // A controller is kept so the activity can be recreated below.
        ActivityController<JobActivity> screen = Robolectric.buildActivity(JobActivity.class).setup();
        // The tab is created with position 0 and a keyword and is tagged "found". After recreate,
        // the rebuilt fragment must still hold that keyword, so a refresh brings back exactly one
        // matching row.
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, JobSearchFragment.newInstance(0, "IE工程师"), "found").commitNow();
        screen.recreate();
        Fragment found = screen.get().getSupportFragmentManager().findFragmentByTag("found");
        RecyclerView rv = found.getView().findViewById(R.id.rv);
        waitFor(() -> count(rv) == 1 && row(rv, 0) != null);
        View first = row(rv, 0);
        ((OnRefreshListener) found).onRefresh(found.getView().findViewById(R.id.srf));
        first.performClick();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        waitFor(() -> count(rv) == 1);
        assertEquals("IE工程师", text(row(rv, 0), R.id.content));
    }

    @Test
    public void leavingTheScreenBeforeItsListsAnswerLeavesNoTabBehind() throws Exception {
        // The activity is destroyed right after setup, before the lists' replies arrive. Tab 2
        // must no longer be registered on the default EventBus, and a fresh JobActivity must still
        // load its first page of 10.
        ActivityController<JobActivity> left = Robolectric.buildActivity(JobActivity.class).setup();
        Fragment supplyTab = left.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":2");
        // the user leaves at once: the lists' replies come after the tabs' views are gone
        left.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(supplyTab));
        JobActivity again = Robolectric.buildActivity(JobActivity.class).setup().get();
        RecyclerView ads = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0").getView().findViewById(R.id.rv);
        waitFor(() -> ads.getAdapter().getItemCount() == 10);
    }

    @Test
    public void thePublishButtonOpensTheFormOfTheCurrentTab() {
        // On tab 0 the publish button opens JobPubActivity. On tab 3 it opens PubSupplyActivity
        // with type 1; because getIntExtra falls back to 0, a missing extra fails the check.
        activity.findViewById(R.id.base_right_bt).performClick();
        assertEquals(JobPubActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.<androidx.viewpager.widget.ViewPager>findViewById(R.id.vp).setCurrentItem(3);
        activity.findViewById(R.id.base_right_bt).performClick();
        Intent supply = shadowOf(activity).getNextStartedActivity();
        assertEquals(PubSupplyActivity.class.getName(), supply.getComponent().getClassName());
        assertEquals(1, supply.getIntExtra("type", 0));
    }
}
