/*
 * Exercises KnowledgeActivity's category tabs, the KnowledgeDelActivity article screen and
 * KnowledgeSearchResultActivity against the test server's lists. Each test logs in with its own
 * phone number, builds screens with Robolectric, and reads BaseQuickAdapter data through adapter
 * and rows. tab moves the pager and idles before returning the fragment, so its view is attached
 * when the tests read it. openFromList and open go into the detail screen from intents and wait
 * until the title is filled, which every detail assertion relies on. Likes, comments, favourites
 * and reports are checked by reading the server's lists after each UI action.
 */
package com.brivatia.industry.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.CommentBean;
import com.brivatia.industry.bean.KnowledgeBean;
import com.brivatia.industry.ui.activity.KnowledgeActivity;
import com.brivatia.industry.ui.activity.KnowledgeDelActivity;
import com.brivatia.industry.ui.activity.KnowledgeSearchResultActivity;
import com.brivatia.industry.ui.activity.ReportActivity;
import com.brivatia.industry.ui.fragment.KnowledgeFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest extends AppTest {

    /**
     * The cast assumes the view's R.id.rv list uses a BaseQuickAdapter; any other adapter throws
     * ClassCastException.
     */
    private static BaseQuickAdapter<?, ?> adapter(View root) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.rv)).getAdapter();
    }

    /**
     * Unchecked, because getData returns the adapter's element list without its type. It is only
     * valid for lists of KnowledgeBean.DataBean rows.
     */
    @SuppressWarnings("unchecked")
    private static List<KnowledgeBean.DataBean> rows(View root) {
        return (List<KnowledgeBean.DataBean>) adapter(root).getData();
    }

    /**
     * Linear search by id. Throwing AssertionError with the list name and id makes a missing row
     * fail with a readable message instead of a NullPointerException.
     */
    private JsonObject item(String list, int id) {
        for (JsonElement element : server.list(list)) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError(list + " " + id);
    }

    /**
     * setCurrentItem followed by idle lets the pager create and attach the page before getItem is
     * asked for it. The tests then use the returned fragment's view directly.
     */
    private KnowledgeFragment tab(KnowledgeActivity activity, int position) {
        ViewPager vp = activity.findViewById(R.id.vp);
        vp.setCurrentItem(position);
        idle();
        return (KnowledgeFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(position);
    }

    @Test
    public void tabsListEachCategoryWithPagingAndRefresh() throws Exception {
        login("13910000001");
        KnowledgeActivity activity = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
        KnowledgeFragment first = tab(activity, 0);
        // Category one's first page is 10 rows. Load-more adds one (11), and refresh brings the
        // count back to 10, so a refresh replaces the rows rather than appending.
        waitFor(() -> rows(first.getView()).size() == 10);
        assertEquals("数控机床日常保养要点", rows(first.getView()).get(0).getTitle());

        first.onLoadMore(first.getView().findViewById(R.id.srf));
        waitFor(() -> rows(first.getView()).size() == 11);

        first.onRefresh(first.getView().findViewById(R.id.srf));
        waitFor(() -> rows(first.getView()).size() == 10);

        // The second tab's three rows all have category 2 on the server.
        KnowledgeFragment second = tab(activity, 1);
        waitFor(() -> rows(second.getView()).size() == 3);
        for (KnowledgeBean.DataBean row : rows(second.getView())) {
            assertEquals(2, item("knowledge", row.getId()).get("category").getAsInt());
        }
        // Row 1 of the second tab must come out as item type 3 from the adapter.
        assertEquals(3, rows(second.getView()).get(1).getItemType());

        // a search on the second tab leaves the first tab's next page unfiltered
        activity.findViewById(R.id.base_search).performClick();
        // Result code 200 with the keyword under "search" is what the search screen sends back;
        // the second tab then narrows to one row.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 200,
                new Intent().putExtra("search", "机器人"));
        waitFor(() -> rows(second.getView()).size() == 1);
        // tab(activity, 0) also moves the pager back before loading. Only an unfiltered next page
        // brings this list from 10 to 11.
        tab(activity, 0).onLoadMore(first.getView().findViewById(R.id.srf));
        waitFor(() -> rows(first.getView()).size() == 11);
    }

    @Test
    public void aTabsViewMadeAgainKeepsWorkingAndAFailedPageComesAgain() throws Exception {
        login("13928000007");
        KnowledgeActivity activity = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
        KnowledgeFragment first = tab(activity, 0);
        waitFor(() -> rows(first.getView()).size() == 10);
        // Detaching and attaching destroys and rebuilds the fragment's view. The 10 rows must be
        // there at once with no wait, so the list data outlives the view.
        activity.getSupportFragmentManager().beginTransaction().detach(first).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(first).commitNow();
        assertEquals(10, rows(first.getView()).size());

        SmartRefreshLayout srf = first.getView().findViewById(R.id.srf);
        View row = row(first.getView().findViewById(R.id.rv), 0);
        // The refresh clears the rows at once, so the old row's click starts nothing, then the 10
        // rows return.
        first.onRefresh(srf);
        row.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> rows(first.getView()).size() == 10);

        // Clearing toasts lets the wait see only the failed page's toast. The following load-more
        // must fetch that page again, reaching 11.
        ShadowToast.reset();
        offline(() -> first.onLoadMore(srf));
        waitFor(() -> toast() != null);
        first.onLoadMore(srf);
        waitFor(() -> rows(first.getView()).size() == 11);
    }

    /** Opens the article of the first tab's row as a tap on it does; returns the detail screen. */
    private KnowledgeDelActivity openFromList(KnowledgeActivity activity, KnowledgeFragment tab, int row) throws Exception {
        // Waits until the list has more than row entries, so the position exists before it is
        // clicked.
        waitFor(() -> rows(tab.getView()).size() > row);
        BaseQuickAdapter<?, ?> list = adapter(tab.getView());
        // The item click listener is called with a null view, the way a tap would reach it, and
        // must start the detail screen from the row's data alone.
        list.getOnItemClickListener().onItemClick(list, null, row);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KnowledgeDelActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private KnowledgeDelActivity open(Intent intent) throws Exception {
        // Waiting for a non-empty title means the article's request has answered before the caller
        // asserts anything.
        KnowledgeDelActivity del = Robolectric.buildActivity(KnowledgeDelActivity.class, intent).setup().get();
        waitFor(() -> !((TextView) del.findViewById(R.id.title)).getText().toString().isEmpty());
        return del;
    }

    private static Intent article(int id) {
        // Builds the extras the detail screen reads, with kId as the article id and isLike as 0.
        return new Intent().putExtra("kId", id).putExtra("isLike", 0).putExtra("img", "");
    }

    @Test
    public void readsAnArticleAndPreviewsItsImages() throws Exception {
        login("13910000002");
        KnowledgeActivity activity = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
        KnowledgeDelActivity del = openFromList(activity, tab(activity, 0), 0);
        assertEquals("数控机床日常保养要点", ((TextView) del.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-11-28", ((TextView) del.findViewById(R.id.date)).getText().toString());
        WebView wv = del.findViewById(R.id.wv);
        assertEquals(View.VISIBLE, wv.getVisibility());
        // The article body is loaded through loadDataWithBaseURL, so the HTML can be read back
        // from the WebView's shadow.
        String html = shadowOf(wv).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("正文") && html.contains("files/guide2.png"));

        // the page's image click calls the "connect" bridge with the image's src
        Object bridge = shadowOf(wv).getJavascriptInterface("connect");
        // The bridge's class is only known at run time. getMethod needs openImage to be public,
        // and setAccessible lets the call go through even if the bridge class itself is not.
        // Passing the second guide image's src must open the preview on page 1 of 2.
        Method openImage = bridge.getClass().getMethod("openImage", String.class);
        openImage.setAccessible(true);
        openImage.invoke(bridge, server.list("guide").get(1).getAsJsonObject().get("image").getAsString());
        // Idling lets the preview's fragment transaction commit, so findFragmentByTag can find it.
        idle();
        DialogFragment preview = (DialogFragment)
                del.getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog");
        assertNotNull(preview);
        // The preview's root view holds its ViewPager as the first child.
        ViewPager pages = (ViewPager) ((ViewGroup) preview.getView()).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void likesTheArticleAndAComment() throws Exception {
        login("13910000003");
        KnowledgeActivity activity = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
        // The second tab is loaded first so its rows exist when the like happens; the check below
        // then shows the like changed only the first tab's row.
        KnowledgeFragment second = tab(activity, 1);
        waitFor(() -> rows(second.getView()).size() == 3);
        KnowledgeFragment first = tab(activity, 0);
        KnowledgeDelActivity del = openFromList(activity, first, 2);
        JsonElement userId = user("13910000003").get("id");
        assertEquals("0", ((TextView) del.findViewById(R.id.liken)).getText().toString());

        // The like count reads 1 right after idle, before the server's likedBy is checked, so the
        // screen updates it without waiting for the reply.
        del.findViewById(R.id.rb).performClick();
        idle();
        assertEquals("1", ((TextView) del.findViewById(R.id.liken)).getText().toString());
        waitFor(() -> item("knowledge", 3).getAsJsonArray("likedBy").size() == 1);
        assertEquals(userId, item("knowledge", 3).getAsJsonArray("likedBy").get(0));
        // the list row the article was opened from shows the like
        assertEquals(1, rows(first.getView()).get(2).getStatus());
        assertEquals(1, rows(first.getView()).get(2).getLikeNum());
        // and the other tab's rows do not
        assertEquals(0, rows(second.getView()).get(0).getStatus());

        // article 1 has two comments; the first one is not liked yet
        KnowledgeDelActivity del1 = open(article(1));
        RecyclerView comments = del1.findViewById(R.id.rv);
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) comments.getAdapter();
        // onItemChildClick tells child views apart by id, so an inflated comment_item supplies a
        // view with id rbc. Position 0 is the first comment, whose likedBy and likeCount then both
        // reach 1.
        View rbc = LayoutInflater.from(del1).inflate(R.layout.comment_item, null).findViewById(R.id.rbc);
        list.getOnItemChildClickListener().onItemChildClick(list, rbc, 0);
        waitFor(() -> item("knowledgeComments", 1).getAsJsonArray("likedBy").size() == 1);
        assertEquals(1, ((CommentBean.DataBean) list.getItem(0)).getLikeCount());
    }

    @Test
    public void commentsAndRefusesAnEmptyComment() throws Exception {
        login("13910000004");
        KnowledgeDelActivity del = open(article(4));
        del.findViewById(R.id.tv).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending with an empty field must show the toast and leave the dialog open for typing.
        dialog.findViewById(R.id.send).performClick();
        assertEquals("评论不能为空", toast());
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.et)).setText("很有帮助");
        dialog.findViewById(R.id.send).performClick();
        RecyclerView comments = del.findViewById(R.id.rv);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("评论成功", toast());
        CommentBean.DataBean row = (CommentBean.DataBean)
                ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getItem(0);
        assertEquals("很有帮助", row.getContent());
        assertEquals("用户0004", row.getName());
        // The server keeps the new comment as the first entry of knowledgeComments.
        assertEquals("很有帮助", server.list("knowledgeComments").get(0).getAsJsonObject().get("content").getAsString());

        // pulling to refresh lists the comments once
        del.onRefresh(del.findViewById(R.id.srf));
        // A fixed one-second wait is used instead of a condition, because the check is that the
        // count stays at 1. A wait for a count of 1 would pass before a duplicate row could
        // arrive.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, comments.getAdapter().getItemCount());
    }

    private static int rightImg2(Activity activity) {
        // Reads which resource the Robolectric shadow says the icon's drawable was made from, so
        // it can be compared with save01 and save02.
        return shadowOf(((ImageView) activity.findViewById(R.id.base_right_img2)).getDrawable()).getCreatedFromResId();
    }

    private int favourites(String phone, String articleId) {
        // Counts collection records whose userId equals this user's id, whose ieType is "1" and
        // whose targetId matches as a string. The test expects 1 after saving and 0 after undoing.
        int count = 0;
        JsonElement mine = user(phone).get("id");
        for (JsonElement element : server.list("collections")) {
            JsonObject favourite = element.getAsJsonObject();
            count += favourite.get("userId").equals(mine) && favourite.get("ieType").getAsString().equals("1")
                    && favourite.get("targetId").getAsString().equals(articleId) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void favouriteShowsOnReopeningAndCanBeUndone() throws Exception {
        login("13910000005");
        KnowledgeDelActivity del = open(article(5));
        // save02 shows first for an article not yet saved; a click switches to save01 and adds
        // exactly one record.
        waitFor(() -> rightImg2(del) == R.mipmap.save02);
        del.findViewById(R.id.base_right_img2).performClick();
        waitFor(() -> rightImg2(del) == R.mipmap.save01);
        assertEquals(1, favourites("13910000005", "5"));

        // The reopened screen must read the saved state back as save01, and a second click removes
        // the record.
        KnowledgeDelActivity again = open(article(5));
        waitFor(() -> rightImg2(again) == R.mipmap.save01);
        again.findViewById(R.id.base_right_img2).performClick();
        waitFor(() -> rightImg2(again) == R.mipmap.save02);
        assertEquals(0, favourites("13910000005", "5"));
    }

    @Test
    public void sharesTitleAndLinkThroughTheShareSheet() throws Exception {
        login("13910000006");
        KnowledgeDelActivity del = open(article(6));
        del.findViewById(R.id.base_right_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The share_wechat entry leads to a chooser whose EXTRA_INTENT is an ACTION_SEND carrying
        // the title as subject and a link with the article id; the sheet must close.
        dialog.findViewById(R.id.share_wechat).performClick();
        Intent chooser = shadowOf(del).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("PLC编程基础", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("gg.html?id=6"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchListsOnlyMatchingArticles() throws Exception {
        login("13910000007");
        KnowledgeSearchResultActivity result = Robolectric.buildActivity(KnowledgeSearchResultActivity.class,
                new Intent().putExtra("sdata", "机器人")).setup().get();
        // The content root is searched for R.id.rv like any other view, so adapter and rows work
        // on this screen too.
        View root = result.findViewById(android.R.id.content);
        waitFor(() -> rows(root).size() == 2);
        assertEquals("工业机器人入门指南", rows(root).get(0).getTitle());
        assertEquals("机器人焊接工作站选型", rows(root).get(1).getTitle());

        // the tab search: the search bar's keyword comes back from VideoSearchActivity and reloads the shown tab only
        KnowledgeActivity activity = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
        KnowledgeFragment second = tab(activity, 1);
        waitFor(() -> rows(second.getView()).size() == 3);
        KnowledgeFragment first = tab(activity, 0);
        waitFor(() -> rows(first.getView()).size() == 10);
        activity.findViewById(R.id.base_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brivatia.industry.ui.activity.VideoSearchActivity", search.getComponent().getClassName());
        shadowOf(activity).receiveResult(search, 200, new Intent().putExtra("search", "机器人"));
        // Tab 0 was shown last, so only it narrows to the single match, while the second tab keeps
        // its 3 rows.
        waitFor(() -> rows(first.getView()).size() == 1);
        assertEquals("工业机器人入门指南", rows(first.getView()).get(0).getTitle());
        assertEquals(3, rows(second.getView()).size());
    }

    @Test
    public void aMissingArticleShowsTheServersMessage() throws Exception {
        login("13910000008");
        // Article 999 does not exist on the server; the screen must show the server's message as a
        // toast.
        Robolectric.buildActivity(KnowledgeDelActivity.class, article(999)).setup();
        waitFor(() -> "内容不存在".equals(toast()));
    }

    @Test
    public void reportsAnArticle() throws Exception {
        login("13910000009");
        KnowledgeDelActivity del = open(article(7));
        del.findViewById(R.id.base_right_img3).performClick();
        Intent intent = shadowOf(del).getNextStartedActivity();
        Activity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RadioGroup reasons = report.findViewById(R.id.rg_reason);
        ((RadioButton) reasons.getChildAt(0)).setChecked(true);
        report.findViewById(R.id.submit).performClick();
        waitFor(report::isFinishing);
        JsonObject sent = server.list("reports").get(server.list("reports").size() - 1).getAsJsonObject();
        assertEquals(7, sent.get("contentId").getAsInt());
        assertEquals(2, sent.get("type").getAsInt());
    }
}
