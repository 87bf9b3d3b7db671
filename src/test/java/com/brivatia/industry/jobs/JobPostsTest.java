/*
 * Covers features of the job ad detail screen and the two publish forms, working against the test
 * server through AppTest's helpers. jobAd opens a detail screen the way the job list does and
 * waits for it to load. The static picture helpers are package-private so other tests in this
 * package can use them. They deliver paths as the selector's result and then press send repeatedly
 * until the form stops refusing. last reads the newest record of a server list, which the publish
 * tests compare with what the form was given.
 */
package com.brivatia.industry.jobs;

import static com.brivatia.industry.jobs.JobListsTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.CommenDelActivity;
import com.brivatia.industry.ui.activity.CommenListActivity;
import com.brivatia.industry.ui.activity.JobActivity;
import com.brivatia.industry.ui.activity.JobDelActivity;
import com.brivatia.industry.ui.activity.JobPubActivity;
import com.brivatia.industry.ui.activity.PubJobActivity;
import com.brivatia.industry.ui.activity.PubJobRecruitActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comments and replies on a job ad, sharing it, and publishing job ads and job seekers' posts. */
@RunWith(RobolectricTestRunner.class)
public class JobPostsTest extends AppTest {

    private JobDelActivity jobAd(int id) throws Exception {
        // as JobFragment opens a job ad
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDelActivity.class).putExtra("jId", id).putExtra("index", 0);
        JobDelActivity ad = Robolectric.buildActivity(JobDelActivity.class, intent).setup().get();
        // A non-empty position text means the ad's details have arrived from the server.
        waitFor(() -> !text(ad.getWindow().getDecorView(), R.id.position).isEmpty());
        return ad;
    }

    /** Picks one picture in the image selector and waits for its upload to the OSS replacement. */
    static void pickImage(Activity activity, int addpic, int send, String refusal) throws Exception {
        // nanoTime in the name makes each picture's name distinct and ordered by creation time,
        // which sentPictures' sorting relies on.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "job" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Only the first four bytes of the PNG signature are written, so the file is tiny and
            // uploads quickly.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        click(activity.findViewById(addpic));
        // The selector is taken from the for-result queue because the form starts it expecting a
        // result.
        Intent selector = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // the form refuses to send until the upload has answered
        waitFor(() -> {
            ShadowToast.reset();
            click(activity.findViewById(send));
            return !refusal.equals(toast());
        });
    }

    /**
     * Picks a picture and, while it uploads, two others instead; presses send (send.run()) as soon as one upload
     * has answered, which the form refuses ("图片上传中，请稍候"), then once all have. Returns the second pick's names.
     */
    static List<String> pickAgainAndSendEarly(Activity activity, int addpic, Runnable send, String refusal) throws Exception {
        // The selector is opened twice before either answers, so two picks end up in flight.
        click(activity.findViewById(addpic));
        Intent first = shadowOf(activity).getNextStartedActivityForResult().intent;
        click(activity.findViewById(addpic));
        Intent second = shadowOf(activity).getNextStartedActivityForResult().intent;
        List<String> names = new ArrayList<>();
        ArrayList<String> firstPick = new ArrayList<>();
        ArrayList<String> secondPick = new ArrayList<>();
        // i = 0 writes 2 MiB into the first pick, and i = 1 and 2 write four bytes each into the
        // second; only the second pick's names are returned, since it replaces the first.
        for (int i = 0; i < 3; i++) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "job" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(new byte[i == 0 ? 1 << 21 : 4]);
            }
            (i == 0 ? firstPick : secondPick).add(picture.getPath());
            if (i > 0) {
                names.add(picture.getName());
            }
        }
        shadowOf(activity).receiveResult(first, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", firstPick));
        // The second pick arrives while the first pick's large upload is still running.
        shadowOf(activity).receiveResult(second, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", secondPick));
        // one answer at a time: send after each
        long end = System.currentTimeMillis() + 10000;
        // Main-looper tasks run one at a time, sleeping 5 ms when idle, with send pressed after
        // each, until the given refusal stops or 10 s pass.
        do {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            ShadowToast.reset();
            send.run();
        } while (refusal.equals(toast()) && System.currentTimeMillis() < end);
        // Once one upload has answered, send must still be refused while the others run.
        assertEquals("图片上传中，请稍候", toast());
        // Pressing continues until the in-progress refusal ends; that press goes through.
        waitFor(() -> {
            ShadowToast.reset();
            send.run();
            return !"图片上传中，请稍候".equals(toast());
        });
        return names;
    }

    /** The file names of a post's pictures, sorted (the names the tests make sort by when they were made). */
    static List<String> sentPictures(JsonObject post) {
        List<String> names = new ArrayList<>();
        // url holds comma-separated URLs, and the text after each last '/' is the file name.
        for (String url : post.get("url").getAsString().split(",")) {
            names.add(url.substring(url.lastIndexOf('/') + 1));
        }
        // Sorting makes the comparison independent of the order in which uploads answered.
        Collections.sort(names);
        return names;
    }

    private JsonObject last(String list) {
        // This takes the last element of the list and throws if the list is empty.
        return server.list(list).get(server.list(list).size() - 1).getAsJsonObject();
    }

    @Test
    public void readsAndPostsCommentsAndReplies() throws Exception {
        login("13930000001");
        JobDelActivity ad = jobAd(1);
        click(ad.findViewById(R.id.tv_comment));
        CommenListActivity comments = follow(ad, CommenListActivity.class);
        RecyclerView rv = comments.findViewById(R.id.rv);
        // The ad has two comments, and the second has one reply.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("评论(2)", text(comments.getWindow().getDecorView(), R.id.tv_CommenList));
        assertEquals("共1条回复", text(row(rv, 1), R.id.tv_Reply));

        click(comments.findViewById(R.id.send));
        assertEquals("回复内容不能为空", toast());
        type(comments, R.id.et_chat, "可以远程面试吗？");
        click(comments.findViewById(R.id.send));
        // The new comment is inserted at the top, so there are three rows with it at index 0.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("可以远程面试吗？", text(row(rv, 0), R.id.tv_content));
        assertEquals("用户0001", text(row(rv, 0), R.id.tv_name));

        // After that insertion, the comment that has the reply has moved from index 1 to index 2.
        click(row(rv, 2));
        CommenDelActivity replies = follow(comments, CommenDelActivity.class);
        RecyclerView rrv = replies.findViewById(R.id.rv);
        waitFor(() -> rrv.getAdapter().getItemCount() == 1);
        assertEquals("请问是否接受应届生？", text(replies.getWindow().getDecorView(), R.id.tv_content));
        click(replies.findViewById(R.id.send));
        assertEquals("回复内容不能为空", toast());
        type(replies, R.id.et_chat, "明年毕业可以吗？");
        click(replies.findViewById(R.id.send));
        waitFor(() -> rrv.getAdapter().getItemCount() == 2);
        // The new reply is appended at the end, at index 1.
        assertEquals("明年毕业可以吗？", text(row(rrv, 1), R.id.tv_content));
    }

    @Test
    public void sharesAJobAdThroughTheShareSheet() throws Exception {
        // No login happens before sharing.
        JobDelActivity ad = jobAd(2);
        click(ad.findViewById(R.id.base_right_img));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.share_wechat_circle));
        Intent chooser = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the ad's URL with id=2, and the subject is the position title.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.example/position.html?id=2"));
        assertEquals("IE工程师", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The sheet closes once a target is chosen.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void publishesAJobAdWithEveryFieldChecked() throws Exception {
        login("13930000002");
        JobPubActivity chooser = Robolectric.buildActivity(JobPubActivity.class).setup().get();
        click(chooser.findViewById(R.id.rl2));
        PubJobRecruitActivity form = follow(chooser, PubJobRecruitActivity.class);

        click(form.findViewById(R.id.tv_send));
        assertEquals("请选择地址", toast());
        click(form.findViewById(R.id.tv_address));
        PopupWindow address = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the address popup with its right-hand button fills the address field.
        click(address.getContentView().findViewById(R.id.tv_right));
        assertFalse(text(form.getWindow().getDecorView(), R.id.tv_address).isEmpty());
        type(form, R.id.company, "无锡精密模具有限公司");
        type(form, R.id.etq, "负责冲压模具设计");
        type(form, R.id.phone, "13930000002");
        type(form, R.id.position, "模具设计师");
        click(form.findViewById(R.id.tv_send));
        assertEquals("请选择薪资", toast());

        click(form.findViewById(R.id.tv_salary));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the salary picker with its default gives 3k-5k, which is stored as start 3.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("3k-5k", text(form.getWindow().getDecorView(), R.id.tv_salary));
        click(form.findViewById(R.id.tv_send));
        assertEquals("请输入微信", toast());
        type(form, R.id.wechat, "mould_hr");
        click(form.findViewById(R.id.tv_send));
        assertEquals("请上传图片", toast());

        // The send runnable calls onViewClicked directly with the send view; before any picture
        // has answered, the form's refusal is "请上传图片".
        List<String> pictures = pickAgainAndSendEarly(form, R.id.addpic, () -> form.onViewClicked(form.findViewById(R.id.tv_send)), "请上传图片");
        waitFor(() -> form.isFinishing());
        assertEquals("发布成功", toast());
        JsonObject ad = last("jobs");
        // The stored pictures are exactly the second pick, so the replaced first pick was not
        // sent.
        assertEquals(pictures, sentPictures(ad));
        assertEquals("模具设计师", ad.get("position").getAsString());
        assertEquals(3, ad.get("start").getAsInt());
        // A job ad is stored as type 0, and the seeker's post below as type 1.
        assertEquals(0, ad.get("type").getAsInt());
        assertTrue(ad.get("url").getAsString().endsWith(".png"));

        JobDelActivity shown = jobAd(ad.get("id").getAsInt());
        assertEquals("无锡精密模具有限公司", text(shown.getWindow().getDecorView(), R.id.name));
        // Only one job holds this position, so the sends pressed during the uploads did not
        // publish duplicates.
        assertEquals(1, server.list("jobs").asList().stream().filter(job -> job.toString().contains("模具设计师")).count());
    }

    @Test
    public void publishesAJobSeekersPost() throws Exception {
        login("13930000003");
        JobPubActivity chooser = Robolectric.buildActivity(JobPubActivity.class).setup().get();
        click(chooser.findViewById(R.id.rl1));
        PubJobActivity form = follow(chooser, PubJobActivity.class);
        click(form.findViewById(R.id.confirm));
        assertEquals("请编辑相关描述", toast());
        type(form, R.id.etq, "八年精益生产经验，求苏州岗位");
        click(form.findViewById(R.id.confirm));
        assertEquals("请至少上传一张图片", toast());

        pickImage(form, R.id.addpic, R.id.confirm, "请至少上传一张图片");
        waitFor(() -> form.isFinishing());
        JsonObject post = last("jobs");
        assertEquals(1, post.get("type").getAsInt());
        // The stored name is not typed in the form.
        assertEquals("用户0003", post.get("name").getAsString());

        // it shows at the top of the job seekers' tab
        JobActivity jobs = Robolectric.buildActivity(JobActivity.class).setup().get();
        // The pager fragment tag "android:switcher:<pager id>:<position>" finds page 1, the job
        // seekers' tab.
        RecyclerView seekers = jobs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1").getView().findViewById(R.id.rv);
        waitFor(() -> seekers.getAdapter().getItemCount() > 0);
        // The newest post is at row 0, and its text shows in the date view.
        assertEquals("八年精益生产经验，求苏州岗位", text(row(seekers, 0), R.id.date));
    }
}
