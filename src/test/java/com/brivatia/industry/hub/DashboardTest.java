/*
 * Checks the main dashboard under Robolectric against the server object of Hub: SMS-code login
 * into MainActivity, the home page's banner, icon grid and section lists, pull to refresh, replies
 * that arrive after the home view is detached, the like state handed back from an article, and the
 * redirect to login for an invalid token. pages reads the banner's page count and home finds the
 * HomeFragment among the attached fragments. Tests that edit a server record put the old value
 * back in finally.
 */
package com.brivatia.industry.hub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivatia.industry.R;
import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.bean.Guidebean;
import com.brivatia.industry.bean.JobBean;
import com.brivatia.industry.bean.KnowledgeBean;
import com.brivatia.industry.ui.activity.KnowledgeDelActivity;
import com.brivatia.industry.ui.activity.LoginActivity;
import com.brivatia.industry.ui.activity.MainActivity;
import com.brivatia.industry.ui.fragment.HomeFragment;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends Hub {

    private static int pages(MainActivity main) {
        // The banner's first child is taken as its ViewPager; with no adapter yet the count is 0,
        // so a wait can poll on it.
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private static HomeFragment home(MainActivity main) {
        // get on the empty Optional throws if no HomeFragment is attached.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof HomeFragment).findFirst().get();
    }

    @Test
    public void loginLandsOnTheDashboardWithEverySectionFromTheServer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etno)).setText("13903000001");
        click(login.findViewById(R.id.gtcode));
        // Holds until the server has a code for this phone, which is then typed in.
        waitFor(() -> server.smsCode("13903000001") != null);
        ((EditText) login.findViewById(R.id.etcode)).setText(server.smsCode("13903000001"));
        click(login.findViewById(R.id.login));
        // Login finishing and starting MainActivity is the sign of success.
        waitFor(login::isFinishing);
        Intent next = startedScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] sections = {R.id.rv2, R.id.rv3, R.id.rv4, R.id.rv5, R.id.rv6, R.id.rv7, R.id.rv8, R.id.rv9};
        // Holds until every part has data: banner pages, grid rows, an adapter on the activities
        // strip rv1, and at least one row in each of the eight section lists.
        waitFor(() -> {
            boolean all = pages(main) > 0 && !rows(main, R.id.channel).isEmpty()
                    && ((RecyclerView) main.findViewById(R.id.rv1)).getAdapter() != null;
            for (int id : sections) {
                all &= !rows(main, id).isEmpty();
            }
            return all;
        });
        // One banner page per home picture on the server.
        assertEquals(server.list("homePictures").size(), pages(main));
        // the grid: the server's shown icons of the home grid, in its order
        List<Guidebean> grid = rows(main, R.id.channel);
        // Ten entries with ids 68 to 77: entry i has id 68 + i, for i from 0 to 9.
        assertEquals(10, grid.size());
        for (int i = 0; i < grid.size(); i++) {
            assertEquals(68 + i, grid.get(i).getId());
        }
        assertEquals("联盟活动", grid.get(0).getGuide());
        // Sections are capped by size: three articles, four rows in rv6.
        assertEquals(3, rows(main, R.id.rv2).size());
        assertEquals(4, rows(main, R.id.rv6).size());
        // the first job ad is a job ad (type 0) as the server holds it
        JobBean.DataBean first = (JobBean.DataBean) rows(main, R.id.rv5).get(0);
        // Finds the server job whose id matches the first row; a later match replaces an earlier
        // one, and job stays null if none matches.
        JsonObject job = null;
        for (int i = 0; i < server.list("jobs").size(); i++) {
            JsonObject candidate = server.list("jobs").get(i).getAsJsonObject();
            job = candidate.get("id").getAsInt() == first.getId() ? candidate : job;
        }
        assertEquals(0, job.get("type").getAsInt());
        // The row shows the job's position field.
        assertEquals(job.get("position").getAsString(), text(row(main, R.id.rv5, 0), R.id.content));

        // pull to refresh reads the lists again: the article's new title shows
        JsonObject article = server.list("knowledge").get(0).getAsJsonObject();
        String title = article.get("title").getAsString();
        article.addProperty("title", "刷新后的标题");
        try {
            ((SmartRefreshLayout) main.findViewById(R.id.srf)).autoRefresh(0, 1, 1, false);
            waitFor(() -> {
                List<KnowledgeBean.DataBean> list = rows(main, R.id.rv2);
                return !list.isEmpty() && "刷新后的标题".equals(list.get(0).getTitle());
            });
            // Still three rows: the refresh replaces the list instead of adding to it.
            assertEquals(3, rows(main, R.id.rv2).size());
        } finally {
            article.addProperty("title", title);
        }

        // pulled while the activities strip scrolls on: until the replies come the emptied lists show no rows
        home(main).onRefresh(main.findViewById(R.id.srf));
        RecyclerView strip = main.findViewById(R.id.rv1);
        strip.scrollBy(3000, 0);
        assertEquals(0, count(strip));
        waitFor(() -> count(strip) > 0 && rows(main, R.id.rv2).size() == 3);
    }

    @Test
    public void repliesThatComeAfterTheHomeViewIsGoneChangeNothing() throws Exception {
        MainActivity main = open("13903000014");
        waitFor(() -> !rows(main, R.id.channel).isEmpty());
        FragmentManager fragments = main.getSupportFragmentManager();
        HomeFragment home = home(main);
        // the view made again asks the server again and is gone before the replies come
        fragments.beginTransaction().detach(home).commitNow();
        fragments.beginTransaction().attach(home).commitNow();
        fragments.beginTransaction().detach(home).commitNow();
        Dispatcher network = ApiRequest.client().dispatcher();
        // Holds until the shared OkHttp dispatcher has no running or queued calls, then idles the
        // main looper so callbacks posted by those replies run while the fragment is detached.
        waitFor(() -> network.runningCallsCount() + network.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        fragments.beginTransaction().attach(home).commitNow();
        // Reattached, the view loads again and fills its grid, so the late replies left it usable.
        waitFor(() -> !rows(home.getView(), R.id.channel).isEmpty());
    }

    @Test
    public void onlyAnArticleOpenedFromTheHomePageGivesItsLikeBackToItsRow() throws Exception {
        login("13903000015");
        startedScreen();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        waitFor(() -> rows(main, R.id.rv2).size() == 3);
        List<KnowledgeBean.DataBean> articles = rows(main, R.id.rv2);
        // Row 0 is opened from the home page, which ties that article screen to the row.
        click(row(main, R.id.rv2, 0));
        KnowledgeDelActivity opened = Robolectric.buildActivity(KnowledgeDelActivity.class, startedScreen()).setup().get();
        waitFor(() -> text(opened, R.id.title).length() > 0);
        click(opened.findViewById(R.id.rb));
        // The like set row 0's bean status to 1.
        assertEquals(1, articles.get(0).getStatus());
        // back on the home page: an article liked and unliked from elsewhere changes no row
        screen.pause().resume();
        KnowledgeDelActivity other = Robolectric.buildActivity(KnowledgeDelActivity.class,
                new Intent().putExtra("kId", articles.get(2).getId()).putExtra("isLike", 0).putExtra("img", "")).setup().get();
        waitFor(() -> text(other, R.id.title).length() > 0);
        click(other.findViewById(R.id.rb));
        click(other.findViewById(R.id.rb));
        // Row 0 keeps status 1: the other article's changes are not written to it.
        assertEquals(1, articles.get(0).getStatus());
    }

    @Test
    public void withoutAValidSessionTheDashboardOpensTheLogin() throws Exception {
        // A token with no matching session goes into the share_data preferences before
        // MainActivity starts.
        SPUtils.getInstance("share_data").put("token", "expired");
        startedScreen();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dashboard finishes itself and starts LoginActivity.
        waitFor(main::isFinishing);
        assertEquals("LoginActivity", startedClass());
    }
}
