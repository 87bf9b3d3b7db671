/*
 * Checks the favourites screen under Robolectric: a pager with one list tab each for saved
 * articles, questions and courses. Tests save items from their detail screens, or add records
 * straight to the server's collections and videoStudy lists, then build MyCollectActivity and find
 * each tab's RecyclerView by the bean type of its first row rather than by id. Waits step the main
 * looper forward through later, since the tabs load on a delay, and comeBack pauses and resumes
 * the screen so the tabs read the server again. Row counts are matched exactly, so each wait also
 * fixes the paging.
 */
package com.brivatia.industry.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.AdvisBean;
import com.brivatia.industry.bean.CourseBean;
import com.brivatia.industry.bean.KnowledgeBean;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.ui.activity.KnowledgeDelActivity;
import com.brivatia.industry.ui.activity.MyCollectActivity;
import com.brivatia.industry.ui.activity.QuestionDelActivity;
import com.brivatia.industry.ui.activity.VideoStudyFreeActivity;
import com.brivatia.industry.view.HomeSearchHolder8;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCollectTest extends AppTest {

    /**
     * Taps the favourite button of an article or question screen once its title has loaded, then
     * runs the main looper so the reply is handled; on an item already saved the same tap removes
     * it.
     */
    private static void save(Activity detail) throws InterruptedException {
        waitFor(() -> ((TextView) detail.findViewById(R.id.title)).getText().length() > 0);
        detail.findViewById(R.id.base_right_img2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tab's list: the RecyclerView whose rows are of this bean, once it has n rows. */
    private static RecyclerView tab(View view, Class<?> bean, int n) throws InterruptedException {
        // A one-element array lets the lambda hand the found list back out.
        RecyclerView[] found = {null};
        // later() leads each poll so time moves on; the assignment keeps the latest list found,
        // and the count must equal n exactly, so a tab still on an older page keeps the wait
        // going.
        waitFor(() -> later() && (found[0] = find(view, bean)) != null && found[0].getAdapter().getItemCount() == n);
        return found[0];
    }

    private static BaseQuickAdapter<?, ?> rows(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Leaves the screen and comes back once the lists' last refresh has closed its header (it waits a moment after a quick reply), as a user's would. */
    private static void comeBack(ActivityController<?> screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.pause().resume();
    }

    /** Lets time pass on the main looper: the list's refresh starts 400 ms after it is created off screen. */
    private static boolean later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Always true, so it can head an && chain inside a wait condition.
        return true;
    }

    /**
     * Depth-first search from view for the first RecyclerView whose BaseQuickAdapter has an
     * instance of bean at item 0, children in index order; an empty list never matches, so a tab
     * is found only once it has rows, and null comes back when nothing matches.
     */
    private static RecyclerView find(View view, Class<?> bean) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter<?, ?> adapter = rows((RecyclerView) view);
            if (adapter.getItemCount() > 0 && bean.isInstance(adapter.getItem(0))) {
                return (RecyclerView) view;
            }
        }
        // The loop condition doubles as the type check: a view that is not a ViewGroup has no
        // children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i), bean);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Intent click(Activity activity, RecyclerView rv) {
        BaseQuickAdapter<?, ?> list = rows(rv);
        // Calls row 0's item-click listener directly with a null view, skipping touch handling, so
        // the listener must not need its view; returns the intent that click started, or null if
        // none.
        list.getOnItemClickListener().onItemClick(list, null, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsWhatIFavouritedAndOpensIt() throws Exception {
        login("13904000001");
        // isLike 0 and an empty img are the extras this article screen is opened with here.
        save(open(KnowledgeDelActivity.class, new Intent().putExtra("kId", 2).putExtra("isLike", 0).putExtra("img", "")));
        save(open(QuestionDelActivity.class, new Intent().putExtra("Id", 1)));
        // a course is saved with "加入学习" on its screen
        ArrayList<VideoBean.DataBean> playlist = new ArrayList<>();
        // The video screen takes a playlist and the id of the course to show; a one-item list
        // holding course 5 is enough.
        VideoBean.DataBean course = new VideoBean.DataBean();
        course.setId(5);
        playlist.add(course);
        VideoStudyFreeActivity video = open(VideoStudyFreeActivity.class,
                new Intent().putParcelableArrayListExtra("mDatas", playlist).putExtra("Id", 5));
        waitFor(() -> ((TextView) video.findViewById(R.id.vtitle)).getText().length() > 0);
        video.findViewById(R.id.rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rb button adds the course to study, and the success toast confirms the server took
        // it.
        waitFor(() -> "加入学习成功".equals(toast()));

        // Built through a controller, not open, so comeBack can pause and resume it later.
        ActivityController<MyCollectActivity> screen = Robolectric.buildActivity(MyCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class)).setup();
        MyCollectActivity mine = screen.get();
        View root = mine.getWindow().getDecorView();
        // Only the one saved article is on this tab, so it has exactly one row.
        RecyclerView articles = tab(root, KnowledgeBean.DataBean.class, 1);
        assertEquals("工业机器人入门指南", ((KnowledgeBean.DataBean) rows(articles).getItem(0)).getTitle());
        Intent article = click(mine, articles);
        assertEquals(KnowledgeDelActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(2, article.getIntExtra("kId", 0));
        // taken out of the favourites on the article's screen: back here the tab reloads without it
        KnowledgeDelActivity del = open(KnowledgeDelActivity.class, article);
        ShadowToast.reset();
        save(del);
        // Any toast marks the removal reply as handled.
        waitFor(() -> toast() != null);
        comeBack(screen);
        // With its only row gone, the list is hidden rather than left empty.
        waitFor(() -> later() && articles.getVisibility() == View.GONE);

        ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Pager page 1 is the questions tab; its single row is the saved question 1.
        RecyclerView questions = tab(root, AdvisBean.DataBean.class, 1);
        assertEquals("5S推行总是反弹怎么办", ((AdvisBean.DataBean) rows(questions).getItem(0)).getDescribe());
        Intent question = click(mine, questions);
        assertEquals(QuestionDelActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(1, question.getIntExtra("Id", 0));
        View first = row(questions, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.img2).getVisibility());
        // Question 1's row shows its second picture and a points label of 10.
        assertEquals("10积分", text(first, R.id.point));
        // a question saved later comes first, in the row that showed the one before: without its pictures and points
        JsonObject second = new JsonObject();
        second.add("userId", user("13904000001").get("id"));
        second.addProperty("ieType", 3);
        second.addProperty("targetId", "2");
        // ieType 3 marks a question, and targetId is kept as a string.
        server.list("collections").add(second);
        comeBack(screen);
        tab(root, AdvisBean.DataBean.class, 2);
        // The new question is now row 0, drawn in the row view that held question 1, which must
        // drop that picture and points label.
        assertEquals(View.GONE, row(questions, 0).findViewById(R.id.img1).getVisibility());
        assertEquals("", text(row(questions, 0), R.id.point));

        ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Pager page 2 is the courses tab, listing course 5 from the add-to-study above.
        RecyclerView courses = tab(root, CourseBean.DataBean.class, 1);
        Intent opened = click(mine, courses);
        assertEquals(VideoStudyFreeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra("Id", 0));
        VideoStudyFreeActivity reopened = open(VideoStudyFreeActivity.class, opened);
        // Reopened from the tab, the video screen loads the course title by its id.
        waitFor(() -> "标准化作业".equals(((TextView) reopened.findViewById(R.id.vtitle)).getText().toString()));
    }

    @Test
    public void theSavedArticlesListShowsItsNextPageBelowTheFirst() throws Exception {
        login("13928000008");
        synchronized (server) {
            // eleven articles, not 3 and 5, whose favourites other tests count
            for (int id : new int[]{1, 2, 4, 6, 7, 8, 9, 10, 11, 12, 13}) {
                JsonObject saved = new JsonObject();
                saved.add("userId", user("13928000008").get("id"));
                saved.addProperty("ieType", 1);
                saved.addProperty("targetId", String.valueOf(id));
                // ieType 1 marks an article.
                server.list("collections").add(saved);
            }
        }
        // A bare host activity with a FrameLayout parent lets the articles holder run on its own,
        // outside MyCollectActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        HomeSearchHolder8 articles = new HomeSearchHolder8(host, parent, "");
        articles.addToParent();
        // addToParent attaches the holder's view before loadData asks for the first page.
        articles.loadData();
        RecyclerView rv = articles.getContentView().findViewById(R.id.rv);
        // The first page holds 10 of the 11 saved articles.
        waitFor(() -> later() && count(rv) == 10);
        SmartRefreshLayout pull = articles.getContentView().findViewById(R.id.srf);
        // autoLoadMore returns false while a load cannot start, so the wait retries until it
        // triggers one.
        waitFor(() -> later() && pull.autoLoadMore());
        // The eleventh is appended below the first page rather than replacing it.
        waitFor(() -> later() && count(rv) == 11);
    }

    @Test
    public void aLikedArticleOpensLikedFromMyFavouritesAndTheToastsNameTheResult() throws Exception {
        login("13904000003");
        KnowledgeDelActivity liked = open(KnowledgeDelActivity.class,
                new Intent().putExtra("kId", 5).putExtra("isLike", 0).putExtra("img", ""));
        save(liked);
        waitFor(() -> "收藏成功".equals(toast()));
        // The server record at index 4 keeps its likers in likedBy; its size is taken before the
        // tap so the wait looks for exactly one new entry.
        JsonArray likes = server.list("knowledge").get(4).getAsJsonObject().getAsJsonArray("likedBy");
        int before = likes.size();
        liked.findViewById(R.id.rb).performClick();
        waitFor(() -> likes.size() == before + 1);

        MyCollectActivity mine = open(MyCollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class));
        RecyclerView articles = tab(mine.getWindow().getDecorView(), KnowledgeBean.DataBean.class, 1);
        KnowledgeDelActivity opened = open(KnowledgeDelActivity.class, click(mine, articles));
        // Opened from favourites, the like button is checked, matching the like stored on the
        // server.
        assertTrue(((CompoundButton) opened.findViewById(R.id.rb)).isChecked());
        ShadowToast.reset();
        save(opened);
        // Saving again removes the favourite, and the toast names that result.
        waitFor(() -> "取消收藏".equals(toast()));
    }

    @Test
    public void anEmptyTabShowsItsEmptyState() throws Exception {
        login("13904000002");
        // MeFragment's ll10 sends no extras
        MyCollectActivity mine = open(MyCollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class));
        // The first tab has no favourites for this user, so the empty view shows and the list
        // stays hidden.
        waitFor(() -> later() && mine.findViewById(R.id.nocontent).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.rv).getVisibility());
    }

    @Test
    public void pullingUpShowsTheNextPageOfArticlesAndOfQuestions() throws Exception {
        login("13904000004");
        JsonElement id = user("13904000004").get("id");
        // Eleven articles and eleven questions, ids 1 to 11, one more than a page of each.
        for (int i = 1; i <= 11; i++) {
            for (int ieType : new int[]{1, 3}) {
                JsonObject saved = new JsonObject();
                saved.add("userId", id);
                saved.addProperty("ieType", ieType);
                saved.addProperty("targetId", String.valueOf(i));
                server.list("collections").add(saved);
            }
        }
        MyCollectActivity mine = open(MyCollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class));
        View root = mine.getWindow().getDecorView();
        // The tab's parent is taken as its SmartRefreshLayout once the first 10 rows are in.
        SmartRefreshLayout articlesPull = (SmartRefreshLayout) tab(root, KnowledgeBean.DataBean.class, 10).getParent();
        waitFor(() -> later() && articlesPull.autoLoadMore());
        RecyclerView articles = tab(root, KnowledgeBean.DataBean.class, 11);
        // Row 10, alone on the second page, is id 1, the first one saved.
        assertEquals(1, ((KnowledgeBean.DataBean) rows(articles).getItem(10)).getId());

        ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1);
        SmartRefreshLayout questionsPull = (SmartRefreshLayout) tab(root, AdvisBean.DataBean.class, 10).getParent();
        waitFor(() -> later() && questionsPull.autoLoadMore());
        RecyclerView questions = tab(root, AdvisBean.DataBean.class, 11);
        // The questions tab pages the same way: its eleventh row is question 1.
        assertEquals(1, ((AdvisBean.DataBean) rows(questions).getItem(10)).getId());
    }

    @Test
    public void theCourseTabThatWasEmptyShowsTheCoursesOnceThereAreSome() throws Exception {
        login("13904000005");
        ActivityController<MyCollectActivity> screen = Robolectric.buildActivity(MyCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class)).setup();
        // Page 2 is the courses tab; its page view is taken as pager child 2.
        androidx.viewpager.widget.ViewPager pager = screen.get().findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        View page = pager.getChildAt(2);
        // No study records yet, so the course tab shows its empty view.
        waitFor(() -> later() && page.findViewById(R.id.nocontent).getVisibility() == View.VISIBLE);

        JsonObject study = new JsonObject();
        study.add("userId", user("13904000005").get("id"));
        study.addProperty("courseId", 5);
        // A study record for course 5 added straight to the server's videoStudy list.
        server.list("videoStudy").add(study);
        comeBack(screen);
        RecyclerView courses = tab(page, CourseBean.DataBean.class, 1);
        // After coming back the tab lists the course: the list is visible again and the empty view
        // is gone.
        waitFor(() -> later() && courses.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.nocontent).getVisibility());
    }
}
