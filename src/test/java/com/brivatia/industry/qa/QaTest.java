/*
 * Robolectric tests that drive the question-and-answer screens against the test server's
 * "questions", "questionAnswers", "collections" and "reports" lists. Each test logs in by phone
 * number, opens activities with explicit intents, works their views, and checks both the views and
 * the server's data. The helpers read server rows under the server's lock and return deep copies,
 * so a test can change a copy without touching the stored row. One shared routine checks that a
 * reload ignores taps on old rows and that a page that failed offline is asked for again.
 */
package com.brivatia.industry.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.CommenDelActivity1;
import com.brivatia.industry.ui.activity.MainActivity;
import com.brivatia.industry.ui.activity.MyquestionActivity;
import com.brivatia.industry.ui.activity.PubQuestionActivity;
import com.brivatia.industry.ui.activity.QuestionActivity;
import com.brivatia.industry.ui.activity.QuestionDelActivity;
import com.brivatia.industry.ui.activity.ReportActivity;
import com.brivatia.industry.ui.activity.VideoPlayActivity;
import com.brivatia.industry.ui.activity.VideoSearchActivity;
import com.brivatia.industry.util.CollectionUtils;
import com.brivatia.industry.util.SaveHUtil;
import com.brivatia.industry.widgets.PicShowDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The Q&A area ("I问E答"): list, search, ask, question screen, answers, adopting, replies, favourites, my questions. */
@RunWith(RobolectricTestRunner.class)
public class QaTest extends AppTest {

    /**
     * Explicit intent bound to the Robolectric application context.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Numeric id of the server user who has that phone number.
     */
    private int userId(String phone) {
        return user(phone).get("id").getAsInt();
    }

    /** The server's question with that title, or null. */
    private JsonObject question(String title) {
        // Locked on the server while scanning. The copy it returns lets the paging test edit a
        // question and add it as a new row without altering the original.
        synchronized (server) {
            for (JsonElement q : server.list("questions")) {
                if (title.equals(q.getAsJsonObject().get("describe").getAsString())) {
                    return q.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    private JsonObject answer(int id) {
        synchronized (server) {
            for (JsonElement a : server.list("questionAnswers")) {
                if (a.getAsJsonObject().get("id").getAsInt() == id) {
                    return a.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    /** The main screen, as the login opens it: it loads and stores the user's info. */
    private void openMain(String phone) throws InterruptedException {
        // The switching tests call this after each login so that the id in SPUtils belongs to the
        // new user before any question screen opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> SPUtils.getInstance().getInt("id") == userId(phone));
    }

    private Intent questionIntent(int id) {
        // The extra key is "Id" with a capital I, as QuestionDelActivity reads it.
        return intent(QuestionDelActivity.class).putExtra("Id", id);
    }

    /** Asks a question through the ask screen, as QuestionActivity's button opens it. */
    private PubQuestionActivity ask(String title, String detail) {
        // Only fills in the two fields; callers press tv_send themselves, so the empty-field
        // checks can run first.
        PubQuestionActivity pub = open(PubQuestionActivity.class, intent(PubQuestionActivity.class));
        ((TextView) pub.findViewById(R.id.ed_title)).setText(title);
        ((TextView) pub.findViewById(R.id.ed_desc)).setText(detail);
        return pub;
    }

    @Test
    public void browsesLoadsMoreAndSearchesThroughTheSearchScreen() throws Exception {
        login("13980000001");
        // Cleared so the history check below sees only the one keyword searched here.
        SaveHUtil.clearHistory();
        QuestionActivity list = open(QuestionActivity.class, intent(QuestionActivity.class));
        waitFor(() -> count(list, R.id.rv) == 10);
        ((SmartRefreshLayout) list.findViewById(R.id.srf)).autoLoadMore();
        // The first page holds 10 rows, and a load-more pull adds the rest. The last row is the
        // "5S…" question worth 10 points.
        waitFor(() -> count(list, R.id.rv) > 10);
        RecyclerView rv = list.findViewById(R.id.rv);
        int last = rv.getAdapter().getItemCount() - 1;
        assertEquals("5S推行总是反弹怎么办", text(row(rv, last), R.id.title));
        assertEquals("10积分", text(row(rv, last), R.id.point));

        click(list.findViewById(R.id.base_search));
        // The search box opens VideoSearchActivity for a result. An empty keyword is refused with
        // a toast, while "看板" finishes with code 200 and records it in the history.
        Intent sent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(VideoSearchActivity.class.getName(), sent.getComponent().getClassName());
        VideoSearchActivity search = open(VideoSearchActivity.class, sent);
        click(search.findViewById(R.id.tv_Search));
        assertEquals("请输入搜索内容", toast());
        ((TextView) search.findViewById(R.id.ets)).setText("看板");
        click(search.findViewById(R.id.tv_Search));
        assertTrue(search.isFinishing());
        assertEquals(200, shadowOf(search).getResultCode());
        assertEquals("[看板]", SaveHUtil.getSearchHistory().toString());

        // Returning the result to the list narrows it to the one matching question and writes the
        // keyword into the search box.
        shadowOf(list).receiveResult(sent, 200, shadowOf(search).getResultIntent());
        waitFor(() -> count(list, R.id.rv) == 1);
        assertEquals("看板拉动的问题", text(row(rv, 0), R.id.title));
        assertEquals("看板", ((TextView) list.findViewById(R.id.base_search)).getText().toString());

        // a keyword nothing matches leaves the empty view
        shadowOf(list).receiveResult(sent, 200, new Intent().putExtra("search", "没有这样的问题"));
        waitFor(() -> list.findViewById(R.id.nocontent).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
    }

    /**
     * A row tapped while the list of ten reloads opens nothing; a page asked for offline fails, and
     * the next pull asks for it again (the caller waits for it).
     */
    private <T extends Activity & OnRefreshListener & OnLoadMoreListener> void reloadThenFailAPage(T list) throws Exception {
        // The intersection bound lets one routine drive both QuestionActivity and
        // MyquestionActivity through their own refresh and load-more listeners.
        waitFor(() -> count(list, R.id.rv) == 10);
        SmartRefreshLayout srf = list.findViewById(R.id.srf);
        // The row view is captured before the refresh, so the tap below lands on a row the reload
        // has replaced.
        View first = row(list.findViewById(R.id.rv), 0);
        list.onRefresh(srf);
        first.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        waitFor(() -> count(list, R.id.rv) == 10);

        // The reset means only the failure toast of the offline page can make toast() non-null.
        ShadowToast.reset();
        offline(() -> list.onLoadMore(srf));
        waitFor(() -> toast() != null);
        list.onLoadMore(srf);
    }

    @Test
    public void aRowTappedWhileTheListReloadsOpensNothingAndAFailedPageComesAgain() throws Exception {
        login("13928000005");
        QuestionActivity list = open(QuestionActivity.class, intent(QuestionActivity.class));
        reloadThenFailAPage(list);
        // More than 10 rows proves the retried page arrived.
        waitFor(() -> count(list, R.id.rv) > 10);
    }

    @Test
    public void asksAQuestionWithAnImageThatShowsInTheListAndMyQuestions() throws Exception {
        login("13980000002");
        QuestionActivity list = open(QuestionActivity.class, intent(QuestionActivity.class));
        click(list.findViewById(R.id.createQues));
        assertEquals(PubQuestionActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // With both fields empty the title is checked first. With only a title, the description is
        // checked, and the screen stays open.
        PubQuestionActivity pub = ask("", "");
        click(pub.findViewById(R.id.tv_send));
        assertEquals("请输入问题标题", toast());
        ((TextView) pub.findViewById(R.id.ed_title)).setText("节拍怎么测");
        click(pub.findViewById(R.id.tv_send));
        assertEquals("请输入问题描述", toast());
        assertFalse(pub.isFinishing());

        ((TextView) pub.findViewById(R.id.ed_desc)).setText("秒表测十次取平均可以吗？");
        // A three-byte temp file is enough as the picked photo. CAMERA is granted so that addpic
        // starts the picker for a result, which is answered with the path under "select_result".
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(pub.findViewById(R.id.addpic));
        shadowOf(pub).receiveResult(shadowOf(pub).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        // sending waits for the upload
        waitFor(() -> {
            ShadowToast.reset();
            click(pub.findViewById(R.id.tv_send));
            return !"图片上传中，请稍候".equals(toast());
        });
        waitFor(pub::isFinishing);
        assertEquals("提问成功", toast());
        // The stored question belongs to the asking user and carries an http picture URL.
        JsonObject asked = question("节拍怎么测");
        assertEquals(userId("13980000002"), asked.get("uid").getAsInt());
        assertTrue(asked.get("url").getAsString().startsWith("http"));

        ((SmartRefreshLayout) list.findViewById(R.id.srf)).autoRefresh();
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> count(list, R.id.rv) > 0 && "节拍怎么测".equals(text(row(rv, 0), R.id.title)));
        // After a refresh the new question is at the top with its image view shown, and "my
        // questions" lists it with its detail text.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.img1).getVisibility());

        MyquestionActivity mine = open(MyquestionActivity.class, intent(MyquestionActivity.class));
        waitFor(() -> count(mine, R.id.rv) == 1);
        assertEquals("秒表测十次取平均可以吗？", text(row(mine.findViewById(R.id.rv), 0), R.id.question));
    }

    @Test
    public void opensAQuestionWithImagesAnswersAndAVideo() throws Exception {
        login("13980000003");
        QuestionDelActivity detail = open(QuestionDelActivity.class, questionIntent(1));
        // Question 1 has two answers. The first one shows its replies as "name:text" in a nested
        // list, and tapping img2 opens a PicShowDialog.
        waitFor(() -> count(detail, R.id.rv1) == 2);
        assertEquals("5S推行总是反弹怎么办", text(detail, R.id.title));
        assertEquals("车间推行5S三个月后又回到老样子，怎样让它坚持下去？", text(detail, R.id.question));
        View first = row(detail.findViewById(R.id.rv1), 0);
        assertEquals("先定责任区，再每天点检打分。", text(first, R.id.question));
        RecyclerView replies = first.findViewById(R.id.qusetionChild);
        assertEquals("王工:打分表能分享吗？", text(row(replies, 0), R.id.name));
        click(detail.findViewById(R.id.img2));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PicShowDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        QuestionDelActivity video = open(QuestionDelActivity.class, questionIntent(2));
        // Question 2 has a video: the video layout shows and the images hide. Tapping starts a
        // player whose data source is the same "video" URL.
        waitFor(() -> video.findViewById(R.id.video_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, video.findViewById(R.id.imgLayout).getVisibility());
        click(video.findViewById(R.id.video));
        Intent play = shadowOf(video).getNextStartedActivity();
        assertTrue(play.getStringExtra("video").endsWith("files/qa.mp4"));
        VideoPlayActivity player = open(VideoPlayActivity.class, play);
        JzvdStd jz = player.findViewById(R.id.videoplayer);
        assertEquals(play.getStringExtra("video"), jz.jzDataSource.getCurrentUrl().toString());

        // a question the server doesn't have: its message is shown
        open(QuestionDelActivity.class, questionIntent(999));
        waitFor(() -> "没有这个问题".equals(toast()));
    }

    @Test
    public void answersAQuestionAndTheAnswerShows() throws Exception {
        login("13980000004");
        QuestionDelActivity detail = open(QuestionDelActivity.class, questionIntent(4));
        // Question 4 starts with no answers; the non-empty title shows that its details have
        // loaded.
        waitFor(() -> count(detail, R.id.rv1) == 0 && text(detail, R.id.title).length() > 0);
        click(detail.findViewById(R.id.send));
        assertEquals("回复内容不能为空", toast());

        ((TextView) detail.findViewById(R.id.et_chat)).setText("按节拍和补货周期算");
        click(detail.findViewById(R.id.send));
        waitFor(() -> count(detail, R.id.rv1) == 1);
        assertEquals("评论成功", toast());
        assertEquals("按节拍和补货周期算", text(row(detail.findViewById(R.id.rv1), 0), R.id.question));
        // After a successful answer the input field is emptied.
        assertEquals("", text(detail, R.id.et_chat));
    }

    @Test
    public void theAskerAdoptsOneAnswerAndOthersSeeNoAdoptButton() throws Exception {
        login("13980000005");
        PubQuestionActivity pub = ask("防呆和防错一样吗", "两个词有区别吗？");
        click(pub.findViewById(R.id.tv_send));
        waitFor(pub::isFinishing);
        int id = question("防呆和防错一样吗").get("id").getAsInt();

        // A second user answers the question and sees no adopt button on that answer.
        login("13980000006");
        openMain("13980000006");
        QuestionDelActivity other = open(QuestionDelActivity.class, questionIntent(id));
        waitFor(() -> text(other, R.id.title).length() > 0);
        ((TextView) other.findViewById(R.id.et_chat)).setText("是一回事");
        click(other.findViewById(R.id.send));
        waitFor(() -> count(other, R.id.rv1) == 1);
        assertEquals(View.GONE, row(other.findViewById(R.id.rv1), 0).findViewById(R.id.use).getVisibility());

        // the asker opens it from the Q&A list, the "我的" page never shown
        login("13980000005");
        openMain("13980000005");
        QuestionActivity list = open(QuestionActivity.class, intent(QuestionActivity.class));
        // The asker's new question sits at the top of the list, and opening it from there must
        // show the adopt button.
        waitFor(() -> count(list, R.id.rv) > 0 && "防呆和防错一样吗".equals(text(row(list.findViewById(R.id.rv), 0), R.id.title)));
        click(row(list.findViewById(R.id.rv), 0));
        QuestionDelActivity mine = open(QuestionDelActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> count(mine, R.id.rv1) == 1);
        TextView use = row(mine.findViewById(R.id.rv1), 0).findViewById(R.id.use);
        assertEquals("采纳", use.getText().toString());
        click(use);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the AlertDialog marks the answer "已采纳" and shows "采纳成功".
        click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "已采纳".equals(text(row(mine.findViewById(R.id.rv1), 0), R.id.use)));
        assertEquals("采纳成功", toast());
        int answerId = -1;
        // Keeps the id of the last answer that belongs to this question; only one answer was given
        // to it here.
        synchronized (server) {
            for (JsonElement a : server.list("questionAnswers")) {
                if (a.getAsJsonObject().get("questionId").getAsInt() == id) {
                    answerId = a.getAsJsonObject().get("id").getAsInt();
                }
            }
        }
        // The server records the adoption as adopt = 1.
        assertEquals(1, answer(answerId).get("adopt").getAsInt());
    }

    @Test
    public void readsAnAnswersRepliesAndReplies() throws Exception {
        login("13980000007");
        QuestionDelActivity detail = open(QuestionDelActivity.class, questionIntent(1));
        waitFor(() -> count(detail, R.id.rv1) == 2);
        // Tapping an answer opens its replies screen with "categoryId" 1 and the answer's "id" 1.
        click(row(detail.findViewById(R.id.rv1), 0));
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, sent.getIntExtra("categoryId", 0));
        assertEquals(1, sent.getIntExtra("id", 0));

        CommenDelActivity1 replies = open(CommenDelActivity1.class, sent);
        waitFor(() -> count(replies, R.id.rv) >= 1);
        assertEquals("先定责任区，再每天点检打分。", text(replies, R.id.tv_content));
        // Reply count before sending; for example with 2 replies, the header must read "评论(3)" and
        // the new reply sits at row 2.
        int before = count(replies, R.id.rv);
        click(replies.findViewById(R.id.send));
        assertEquals("回复内容不能为空", toast());

        ((TextView) replies.findViewById(R.id.et_chat)).setText("谢谢分享");
        click(replies.findViewById(R.id.send));
        waitFor(() -> count(replies, R.id.rv) == before + 1);
        assertEquals("评论(" + (before + 1) + ")", text(replies, R.id.tv_CommenList));
        assertEquals("谢谢分享", text(row(replies.findViewById(R.id.rv), before), R.id.tv_content));
        // The server's reply list for answer 1 gains the entry at that same index, under the
        // user's name "用户0007".
        assertEquals("用户0007", answer(1).getAsJsonArray("replyVOList").get(before).getAsJsonObject().get("userName").getAsString());
    }

    @Test
    public void favouritesSharesAndReportsAQuestion() throws Exception {
        login("13980000008");
        // shared before its details came (here they fail): the link still carries the question
        QuestionDelActivity[] early = {null};
        offline(() -> early[0] = open(QuestionDelActivity.class, questionIntent(3)));
        click(early[0].findViewById(R.id.base_right_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat));
        // The share sheet is a chooser wrapping the real intent in EXTRA_INTENT. Its text ends
        // with the question's link even though the details never loaded.
        Intent sheet = shadowOf(early[0]).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sheet.getStringExtra(Intent.EXTRA_TEXT).endsWith("iwyd.html?id=3"));

        QuestionDelActivity detail = open(QuestionDelActivity.class, questionIntent(3));
        waitFor(() -> text(detail, R.id.title).length() > 0);
        // The expected favourite record: user id, ieType 3 and targetId as the string "3".
        String saved = "{\"userId\":" + user("13980000008").get("id") + ",\"ieType\":3,\"targetId\":\"3\"}";
        click(detail.findViewById(R.id.base_right_img2));
        waitFor(() -> server.list("collections").toString().contains(saved));
        // the favourites list as MyCollectHolder2 (the Me area) reads it
        String[] listed = {""};
        // Reads the favourites through the same call the Me area uses and waits until they include
        // this question's title.
        CollectionUtils.list(detail, 3, 0, 10, "0", data -> listed[0] = String.valueOf(data));
        waitFor(() -> listed[0].contains("标准作业怎么写"));
        // A second tap removes the record again.
        click(detail.findViewById(R.id.base_right_img2));
        waitFor(() -> !server.list("collections").toString().contains(saved));

        click(detail.findViewById(R.id.base_right_img));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Choosing WeChat closes the share dialog. The shared subject is the question's title.
        click(share.findViewById(R.id.share_wechat));
        assertFalse(share.isShowing());
        Intent shared = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("标准作业怎么写", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("iwyd.html?id=3"));

        // The report button opens ReportActivity with type 4. Picking reason2 and submitting
        // stores a report for content 3 of type 4.
        click(detail.findViewById(R.id.base_right_img3));
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(4, report.getIntExtra("type", 0));
        ReportActivity reportScreen = open(ReportActivity.class, report);
        click(reportScreen.findViewById(R.id.reason2));
        click(reportScreen.findViewById(R.id.submit));
        waitFor(reportScreen::isFinishing);
        assertTrue(server.list("reports").toString().contains("\"contentId\":3,\"type\":4"));
    }

    @Test
    public void myQuestionsReloadWithoutOpeningAGoneRowAndAFailedPageComesAgain() throws Exception {
        login("13928000006");
        synchronized (server) {
            // Adds 11 questions with ids 28001 to 28011, all owned by this user. question() takes
            // the same lock again, which Java's reentrant monitors allow.
            for (int i = 1; i <= 11; i++) {
                JsonObject mine = question("标准作业怎么写");
                mine.addProperty("id", 28000 + i);
                mine.addProperty("category", "28");
                mine.addProperty("uid", userId("13928000006"));
                mine.addProperty("describe", "我的翻页问题" + i);
                server.list("questions").add(mine);
            }
        }
        MyquestionActivity mine = open(MyquestionActivity.class, intent(MyquestionActivity.class));
        reloadThenFailAPage(mine);
        // 10 rows come on the first page and the 11th after the retried page. "我的翻页问题1" ends up as
        // the last row, at index 10.
        waitFor(() -> count(mine, R.id.rv) == 11);
        assertEquals("我的翻页问题1", text(row(mine.findViewById(R.id.rv), 10), R.id.title));
    }

    @Test
    public void myQuestionsListsOnlyMineAndOpensOne() throws Exception {
        login("13980000009");
        MyquestionActivity mine = open(MyquestionActivity.class, intent(MyquestionActivity.class));
        // A user with no questions sees the empty view under the title "我的咨询".
        waitFor(() -> mine.findViewById(R.id.nocontent).getVisibility() == View.VISIBLE);
        assertEquals("我的咨询", text(mine, R.id.tv_title));

        PubQuestionActivity pub = ask("点检表怎么设计", "设备点检表要包含哪些项目？");
        click(pub.findViewById(R.id.tv_send));
        waitFor(pub::isFinishing);
        ((SmartRefreshLayout) mine.findViewById(R.id.srf)).autoRefresh();
        // After asking and refreshing, the single row appears, the list becomes visible, and
        // tapping the row opens QuestionDelActivity with that question's server id as "Id".
        waitFor(() -> count(mine, R.id.rv) == 1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rv).getVisibility());
        View row = row(mine.findViewById(R.id.rv), 0);
        assertEquals("点检表怎么设计", text(row, R.id.title));
        click(row);
        Intent sent = shadowOf(mine).getNextStartedActivity();
        assertEquals(QuestionDelActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(question("点检表怎么设计").get("id").getAsInt(), sent.getIntExtra("Id", 0));
    }
}
