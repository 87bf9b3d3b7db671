/*
 * Drives the global search end to end under Robolectric against the `server` fake inherited from
 * AppTest. A search screen, opened with the intent the home search bar builds, sends a keyword to
 * a results screen. Each tab of that screen's pager loads its own list, which is checked against
 * the server's data filtered by the same keyword. Static helpers read rows, reach a tab's page
 * through the activity's private page list, and step the main looper while waiting. `expected` and
 * `id` read the server's lists while holding the `server` lock, which the tests also take when
 * they edit those lists. Each test sets the `showVideoModular` preference before opening results:
 * false gives six tabs, true gives seven with the job tab at index 4.
 */
package com.brivatia.industry.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.ActiveDelActivityNew;
import com.brivatia.industry.ui.activity.HomeSearchActivity;
import com.brivatia.industry.ui.activity.JobDelActivity;
import com.brivatia.industry.ui.activity.KnowledgeDelActivity;
import com.brivatia.industry.ui.activity.LoreDownLoadDelActivity;
import com.brivatia.industry.ui.activity.QuestionDelActivity;
import com.brivatia.industry.ui.activity.ShopDetailsActivity;
import com.brivatia.industry.ui.activity.VideoSearchActivity;
import com.brivatia.industry.ui.activity.VideoStudyFreeActivity;
import com.brivatia.industry.util.SaveHUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The global search: HomeFragment's search bar, the history, the result tabs and the rows' detail screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    /** What HomeFragment's search bar sends. */
    static Intent searchBar() {
        // The application context is used, so this intent can be built before any activity exists.
        return new Intent(RuntimeEnvironment.getApplication(), VideoSearchActivity.class).putExtra("status", "1")
                .putExtra("searchHint", "搜索 联盟活动、图文知识、视频学习、I问E答、求职招聘、精益商城、知识下载");
    }

    /** Waits as AppTest.waitFor does, moving the clock on so the lists' pull animations (autoRefresh) run. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // A 10 second wall-clock deadline: once it passes, the assert fails with "timed out"
        // instead of looping forever on a condition that never holds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass moves the paused main looper 50 ms of simulated time, so delayed posts
            // such as the pull animations run; the short real sleep gives other threads wall time
            // to progress.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** The texts of a list's rows, read from the view with that id. */
    static List<String> texts(RecyclerView rv, int id) {
        // One entry per row, in row order, so the result can be compared directly with
        // `expected(...)` or checked with containsAll.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            texts.add(text(row(rv, i), id));
        }
        return texts;
    }

    /** The server's values of a field of a list's items that pass the filter, in the list's order. */
    List<String> expected(String list, String field, Predicate<JsonObject> filter) {
        List<String> values = new ArrayList<>();
        // Iteration runs under the lock the tests hold when they add or remove server items, so it
        // does not overlap those edits.
        synchronized (server) {
            for (JsonElement element : server.list(list)) {
                if (filter.test(element.getAsJsonObject())) {
                    // `get(field)` returns null for an absent field, so every item that passes the
                    // filter must carry the field, or this throws.
                    values.add(element.getAsJsonObject().get(field).getAsString());
                }
            }
        }
        return values;
    }

    /** The id of the server's item whose field has that value. */
    String id(String list, String field, String value) {
        // Example: `id("knowledge", "title", t)` keeps the items whose title equals t and returns
        // the first one's id. With duplicate titles the earliest in server order wins, and when
        // nothing matches, `get(0)` throws.
        return expected(list, "id", item -> item.get(field).getAsString().equals(value)).get(0);
    }

    static Predicate<JsonObject> has(String field, String keyword) {
        // A plain substring test: an empty keyword matches every item, and an item missing the
        // field throws.
        return item -> item.get(field).getAsString().contains(keyword);
    }

    /** Shows the tab and returns its page. */
    static ViewGroup tab(HomeSearchActivity activity, int index) throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Passing false switches page at once, so no scroll animation has to be waited out.
        pager.setCurrentItem(index, false);
        // The index serves both as the pager position and as the index into the activity's
        // `mViewList`. If that field is renamed, getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field pages = HomeSearchActivity.class.getDeclaredField("mViewList");
        pages.setAccessible(true);
        return (ViewGroup) ((List<?>) pages.get(activity)).get(index);
    }

    static String started(Activity activity, String extra) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call checks
        // one start only once; if nothing was started, the intent is null and this throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Example: a start of ShopDetailsActivity whose `id` extra is 2 gives the class name, a
        // space and 2.
        return intent.getComponent().getClassName() + " " + intent.getExtras().get(extra);
    }

    @Test
    public void searchesEveryKindKeepsTheHistoryAndOpensTheRows() throws Exception {
        // Each test logs in with its own number, so state one test leaves on the server does not
        // belong to another account.
        login("13902000001");
        SaveHUtil.clearHistory();
        // With false, the results pager has six tabs and goods sit at index 4; the job-tab test
        // sets true.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "showVideoModular", false);
        VideoSearchActivity search = open(VideoSearchActivity.class, searchBar());
        // With the field still empty, the tap only shows a toast and starts nothing.
        click(search.findViewById(R.id.tv_Search));
        assertEquals("请输入搜索内容", toast());
        EditText ets = search.findViewById(R.id.ets);
        ets.setText("精益");
        click(search.findViewById(R.id.tv_Search));
        // The search button both starts the results screen and saves the keyword, which the next
        // assertion reads from the history.
        Intent sent = shadowOf(search).getNextStartedActivity();
        assertEquals(HomeSearchActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("精益", sent.getStringExtra("searchText"));
        assertEquals("[精益]", SaveHUtil.getSearchHistory().toString());

        // the history: a tap searches again, the bin clears it
        VideoSearchActivity again = open(VideoSearchActivity.class, searchBar());
        // The new search screen reads the saved history, so row 0 holds the keyword just searched.
        RecyclerView history = again.findViewById(R.id.rv1);
        click(row(history, 0));
        assertEquals("精益", shadowOf(again).getNextStartedActivity().getStringExtra("searchText"));
        // Clearing empties the list and shows the `icon` view in its place.
        click(again.findViewById(R.id.delete));
        assertEquals(0, count(history));
        assertEquals(View.VISIBLE, again.findViewById(R.id.icon).getVisibility());

        // The shadow only records starts, so the results screen is opened by hand with the intent
        // the first search sent.
        HomeSearchActivity results = open(HomeSearchActivity.class, sent);
        assertEquals("搜 “精益”", text(results.getWindow().getDecorView(), R.id.base_title));
        assertEquals(6, ((ViewPager) results.findViewById(R.id.viewPager)).getAdapter().getCount());

        // activities: none holds the keyword
        ViewGroup activities = tab(results, 0);
        await(() -> activities.findViewById(R.id.nocontent).getVisibility() == View.VISIBLE);

        ViewGroup knowledge = tab(results, 1);
        RecyclerView rv = knowledge.findViewById(R.id.rv);
        List<String> articles = expected("knowledge", "title", has("title", "精益"));
        // Waiting on the row count alone, then comparing whole lists, checks both the filter and
        // that articles show in server order.
        await(() -> count(rv) == articles.size());
        assertEquals(articles, texts(rv, R.id.title));
        click(row(rv, 0));
        assertEquals(KnowledgeDelActivity.class.getName() + " " + id("knowledge", "title", articles.get(0)),
                started(results, "kId"));

        ViewGroup videos = tab(results, 2);
        RecyclerView courses = videos.findViewById(R.id.rv);
        // Courses match on title or teacherName, and a missing teacherName counts as empty text.
        List<String> found = expected("courses", "title", item -> (item.get("title").getAsString()
                + (item.has("teacherName") ? item.get("teacherName").getAsString() : "")).contains("精益"));
        await(() -> count(courses) == found.size());
        List<String> shown = texts(courses, R.id.title);
        // Only membership is asserted, not order; together with the equal count, this shows the
        // same titles.
        assertTrue(shown.containsAll(found));
        click(row(courses, 0));
        // The opened id is looked up by the title of the row actually tapped, so the check holds
        // whatever order the tab uses.
        assertEquals(VideoStudyFreeActivity.class.getName() + " " + id("courses", "title", shown.get(0)),
                started(results, "Id"));

        // Q&A: none holds the keyword
        ViewGroup questions = tab(results, 3);
        await(() -> questions.findViewById(R.id.nocontent).getVisibility() == View.VISIBLE);

        // goods: sorted by id, sales and price, as a grid or a list
        ViewGroup goods = tab(results, 4);
        RecyclerView grid = goods.findViewById(R.id.rv);
        // The first wait is the default order; each sort tap below flips the two goods, and the
        // expected lists trace that: A,B, then B,A, then A,B, and after the two price taps B,A.
        await(() -> texts(grid, R.id.tv_name).equals(List.of("精益生产实践", "精益思想")));
        click(goods.findViewById(R.id.ll_comUp));
        await(() -> texts(grid, R.id.tv_name).equals(List.of("精益思想", "精益生产实践")));
        click(goods.findViewById(R.id.ll_comUp1));
        await(() -> texts(grid, R.id.tv_name).equals(List.of("精益生产实践", "精益思想")));
        click(goods.findViewById(R.id.ll_comUp2));
        // the first price sort's answer (the same order) must not arrive after the second's
        long answered = System.currentTimeMillis() + 1000;
        // This condition only lets looper time and wall time pass; nothing else is checked.
        await(() -> System.currentTimeMillis() > answered);
        click(goods.findViewById(R.id.ll_comUp2));
        await(() -> texts(grid, R.id.tv_name).equals(List.of("精益思想", "精益生产实践")));
        click(goods.findViewById(R.id.com_across));
        // The layout toggle swaps the grid for a non-grid manager, whose rows show the stock line.
        assertTrue(!(grid.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager));
        // the stock as the server holds it now (orders of other tests take from it)
        assertEquals("库存 : " + server.list("shopGoods").get(0).getAsJsonObject().get("sku").getAsInt(),
                text(row(grid, 1), R.id.tv_sku));
        click(row(grid, 0));
        // Row 0 after that sort opens the goods screen with id 2.
        assertEquals(ShopDetailsActivity.class.getName() + " 2", started(results, "id"));

        ViewGroup downloads = tab(results, 5);
        RecyclerView lores = downloads.findViewById(R.id.rv);
        List<String> titles = expected("lores", "title", has("title", "精益"));
        // As with courses, an equal count plus containsAll shows the same titles without fixing
        // their order.
        await(() -> count(lores) == titles.size());
        List<String> loreTitles = texts(lores, R.id.title);
        assertTrue(loreTitles.containsAll(titles));
        click(row(lores, 0));
        assertEquals(LoreDownLoadDelActivity.class.getName() + " " + id("lores", "title", loreTitles.get(0)),
                started(results, "lId"));
    }

    @Test
    public void anEmptyKeywordSearchesEverythingPageByPage() throws Exception {
        login("13902000002");
        SaveHUtil.clearHistory();
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "showVideoModular", false);
        VideoSearchActivity search = open(VideoSearchActivity.class, searchBar());
        ((EditText) search.findViewById(R.id.ets)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent sent = shadowOf(search).getNextStartedActivity();
        assertEquals("", sent.getStringExtra("searchText"));
        // An empty keyword is not written to the history.
        assertEquals(0, SaveHUtil.getSearchHistory().size());

        HomeSearchActivity results = open(HomeSearchActivity.class, sent);
        RecyclerView activities = tab(results, 0).findViewById(R.id.rv);
        int all = expected("activities", "title", item -> true).size();
        // The first page holds 10 rows.
        await(() -> count(activities) == 10);
        SmartRefreshLayout activitiesPull = tab(results, 0).findViewById(R.id.srf);
        // `await` calls autoLoadMore on every poll until it returns true, which starts the second
        // page's load.
        await(activitiesPull::autoLoadMore);
        // Passes only if every activity on the server fits in the first two pages.
        await(() -> count(activities) == all);
        // The last row is taken, so the check covers an item from the second page.
        click(row(activities, all - 1));
        assertEquals(ActiveDelActivityNew.class.getName() + " "
                + id("activities", "title", text(row(activities, all - 1), R.id.title)), started(results, "aId"));

        // the articles' second page shows below the first
        ViewGroup knowledge = tab(results, 1);
        RecyclerView articles = knowledge.findViewById(R.id.rv);
        int total = expected("knowledge", "title", item -> true).size();
        await(() -> count(articles) == 10);
        await(((SmartRefreshLayout) knowledge.findViewById(R.id.srf))::autoLoadMore);
        await(() -> count(articles) == total);

        ViewGroup questions = tab(results, 3);
        RecyclerView rv = questions.findViewById(R.id.rv);
        await(() -> count(rv) == 10);
        click(row(rv, 0));
        // Question rows show the `describe` field in their title view, so the id is looked up
        // through that field.
        assertEquals(QuestionDelActivity.class.getName() + " " + id("questions", "describe", text(row(rv, 0), R.id.title)),
                started(results, "Id"));
    }

    /** Pulls a result tab to refresh as the pull's end does; the reply comes later. */
    static void pull(ViewGroup tab) throws Exception {
        // Calling the stored refresh listener directly sends the reload at once, without the
        // layout's pull animation.
        SmartRefreshLayout srf = tab.findViewById(R.id.srf);
        java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) listener.get(srf)).onRefresh(srf);
    }

    @Test
    public void aTabFoundEmptyShowsLaterResultsAndOpensARowTappedWhileItReloads() throws Exception {
        login("13902000004");
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "showVideoModular", false);
        // No server item holds this text until the loop below adds one for each tab.
        String word = "新上架的资料";
        HomeSearchActivity results = open(HomeSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class).putExtra("searchText", word));
        // the activities', articles', videos', questions' and downloads' tabs: server list, field searched,
        // extra of the opened row
        int[] tabs = {0, 1, 2, 3, 5};
        String[][] lists = {{"activities", "title", "aId"}, {"knowledge", "title", "kId"}, {"courses", "title", "Id"},
                {"questions", "describe", "Id"}, {"lores", "title", "lId"}};
        List<JsonObject> added = new ArrayList<>();
        try {
            for (int i = 0; i < tabs.length; i++) {
                ViewGroup tab = tab(results, tabs[i]);
                // Each tab first shows its empty picture for the unmatched word.
                await(() -> tab.findViewById(R.id.nocontent).getVisibility() == View.VISIBLE);
                synchronized (server) {
                    // A deep copy of the list's first item carries every field a row binds,
                    // without changing the original. It gets a unique id, 46000 + i, and the
                    // searched field set to the word, so it is that tab's only match.
                    added.add(server.list(lists[i][0]).get(0).getAsJsonObject().deepCopy());
                    added.get(i).addProperty("id", 46000 + i);
                    added.get(i).addProperty(lists[i][1], word);
                    server.list(lists[i][0]).add(added.get(i));
                }
                // The first pull turns the empty tab into a one-row list.
                pull(tab);
                RecyclerView rv = tab.findViewById(R.id.rv);
                await(() -> rv.getVisibility() == View.VISIBLE && count(rv) == 1);
                View row = row(rv, 0);
                // A second reload is started and the row is tapped before its reply arrives; the
                // start must still carry the id of the row shown.
                pull(tab);
                click(row);
                assertTrue(started(results, lists[i][2]).endsWith(" " + (46000 + i)));
            }
            // the question (a copy of the first, with images and points) loses both: its reused row shows neither
            synchronized (server) {
                // `added.get(3)` is the object held in the server's questions list, so these edits
                // change what the next reload returns.
                added.get(3).addProperty("url", "");
                added.get(3).addProperty("points", "");
            }
            ViewGroup questions = tab(results, 3);
            RecyclerView rv = questions.findViewById(R.id.rv);
            // Before the reload, the reused row still shows the copy's image.
            assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.img1).getVisibility());
            pull(questions);
            // An empty points text shows the new reply has been bound; only then is the image
            // block checked.
            await(() -> text(row(rv, 0), R.id.point).isEmpty());
            assertEquals(View.GONE, row(rv, 0).findViewById(R.id.imageLayout).getVisibility());
        } finally {
            synchronized (server) {
                // Removal goes only as far as `added` grew, so a failure partway through removes
                // just the items already added, each from its own list.
                for (int i = 0; i < added.size(); i++) {
                    server.list(lists[i][0]).remove(added.get(i));
                }
            }
        }
    }

    @Test
    public void theJobTabShowsWhenTheServerSwitchIsOn() throws Exception {
        login("13902000003");
        // HomeFragment keeps loreDownload/showVideoModular's answer under this key
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "showVideoModular", true);
        HomeSearchActivity results = open(HomeSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class).putExtra("searchText", "精益"));
        // With the preference true, a seventh tab appears and the job tab takes index 4, ahead of
        // goods.
        assertEquals(7, ((ViewPager) results.findViewById(R.id.viewPager)).getAdapter().getCount());
        ViewGroup jobs = tab(results, 4);
        // The job page's list can be missing at first, so the test waits until it exists before
        // looking it up.
        await(() -> jobs.findViewById(R.id.rv) != null);
        RecyclerView rv = jobs.findViewById(R.id.rv);
        // Only type 0 jobs count. The keyword is searched in position, company and describe joined
        // together, so the expected list mirrors that rule.
        List<String> ads = expected("jobs", "position", job -> job.get("type").getAsInt() == 0
                && (job.get("position").getAsString() + job.get("company").getAsString()
                + job.get("describe").getAsString()).contains("精益"));
        await(() -> count(rv) == ads.size());
        List<String> shown = texts(rv, R.id.content);
        // containsAll in both directions makes the shown and expected positions the same set, in
        // any order.
        assertTrue(shown.containsAll(ads) && ads.containsAll(shown));
        click(row(rv, 0));
        Intent intent = shadowOf(results).getNextStartedActivity();
        assertEquals(JobDelActivity.class.getName(), intent.getComponent().getClassName());
        // The `index` extra carries the tapped row's position, 0 here.
        assertEquals(0, intent.getIntExtra("index", -1));
    }
}
