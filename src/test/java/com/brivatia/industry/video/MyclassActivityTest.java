/*
 * Drives the my-courses screen against the fake server's lists. It seeds a user's bought and
 * studied courses, opens MyclassActivity, and follows row taps to the paid or free study screen.
 * It then walks the review flow through CommentActivity and on into MyCommentActivity. entry
 * builds the records both lists hold, and review finds what the review screen stored in
 * "videoReviews". The second test checks that a pull-to-refresh empties the list, so a tap made
 * before the reply starts no screen.
 */
package com.brivatia.industry.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.CommentActivity;
import com.brivatia.industry.ui.activity.MyCommentActivity;
import com.brivatia.industry.ui.activity.MyclassActivity;
import com.brivatia.industry.ui.activity.VideoStudyActivity;
import com.brivatia.industry.ui.activity.VideoStudyFreeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyclassActivityTest extends VideoTest {

    /**
     * Builds a list record from the user's server id, copied as the JSON element so that review
     * can compare it with equals, and a course id. The same shape serves both "videoBought" and
     * "videoStudy".
     */
    private static JsonObject entry(JsonObject user, int courseId) {
        JsonObject entry = new JsonObject();
        entry.add("userId", user.get("id"));
        entry.addProperty("courseId", courseId);
        return entry;
    }

    /**
     * Taps the review screen's confirm button, lets the main looper run, then asserts the toast
     * that answered. It checks the refusals shown before stars and text are set.
     */
    private void confirm(CommentActivity activity, String toast) {
        activity.findViewById(R.id.confirm).performClick();
        idle();
        assertEquals(toast, toast());
    }

    @Test
    public void opensABoughtCourseReviewsItAndReadsTheReview() throws Exception {
        JsonObject user = user("13940000006", 0);
        // Course 4 is bought and course 2 only studied, giving two rows. The assertions show that
        // row 0 is the free "5S现场管理" and row 1 the 50-point course.
        server.list("videoBought").add(entry(user, 4));
        server.list("videoStudy").add(entry(user, 2));
        MyclassActivity courses = open(MyclassActivity.class, new Intent());
        RecyclerView rows = rows(courses, R.id.rv, 2);
        assertEquals("5S现场管理", text(rows.getChildAt(0), R.id.title));
        assertEquals("50积分", text(rows.getChildAt(1), R.id.point));

        // The paid row must start VideoStudyActivity with extra "Id" 4, while the free row goes to
        // VideoStudyFreeActivity.
        rows.getChildAt(1).performClick();
        Intent opened = shadowOf(courses).getNextStartedActivity();
        assertEquals(VideoStudyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("Id", 0));
        rows.getChildAt(0).performClick();
        assertEquals(VideoStudyFreeActivity.class.getName(),
                shadowOf(courses).getNextStartedActivity().getComponent().getClassName());

        // review the bought course: stars and text are required, a photo goes up first
        rows.getChildAt(1).findViewById(R.id.comm).performClick();
        idle();
        // The started intent is opened as a real CommentActivity so the test can drive the review
        // screen itself.
        Intent review = shadowOf(courses).getNextStartedActivity();
        CommentActivity comment = open(CommentActivity.class, review);
        assertEquals("TPM设备管理", text(comment.getWindow().getDecorView(), R.id.title));
        confirm(comment, "请为课程打分");
        ((LinearLayout) comment.findViewById(R.id.ratingbar)).getChildAt(3).performClick();
        // The fourth star (index 3) gives a 4-star rating, which is read back later as "star" 4
        // from the saved review.
        assertEquals("4星好评", toast());
        confirm(comment, "请留下您的评论");
        ((android.widget.EditText) comment.findViewById(R.id.etq)).setText("方法清楚，案例实用");

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "review-13940000006.png");
        // The three bytes only make the file exist so it can be uploaded. Its name is what the
        // uploaded URL is matched against below.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        comment.findViewById(R.id.addpic).performClick();
        idle();
        ArrayList<String> paths = new ArrayList<>();
        // a picture that can't be uploaded is left out of the review
        paths.add(new File(picture.getParent(), "gone.png").getPath());
        paths.add(picture.getPath());
        // Answers the picker request started by the addpic tap. "gone.png" was never written, so
        // only one of the two paths can upload.
        shadowOf(comment).receiveResult(shadowOf(comment).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        // until the photo is up the screen answers "正在上传图片..."
        waitFor(() -> {
            // The toast is cleared before each tap, so a null toast means the tap raised no upload
            // warning: the photo is up and the submit went ahead.
            ShadowToast.reset();
            comment.findViewById(R.id.confirm).performClick();
            idle();
            return toast() == null;
        });
        // The success toast follows the server's reply, so it is polled rather than read once.
        waitFor(() -> "发表成功".equals(toast()));
        assertTrue(comment.isFinishing());
        // Throws AssertionError if nothing was stored for this user and course.
        JsonObject saved = review(user, 4);
        assertEquals(4, saved.get("star").getAsInt());
        // the address the photo was uploaded to, not the phone's path
        assertTrue(saved.get("url").getAsString().matches("http://.*review-13940000006.png"));

        // back on my courses the course shows my review
        courses = open(MyclassActivity.class, new Intent());
        // A fresh MyclassActivity reloads from the server. The comm button of the now-reviewed row
        // opens MyCommentActivity instead of CommentActivity.
        rows = rows(courses, R.id.rv, 2);
        rows.getChildAt(1).findViewById(R.id.comm).performClick();
        idle();
        Intent mine = shadowOf(courses).getNextStartedActivity();
        assertEquals(MyCommentActivity.class.getName(), mine.getComponent().getClassName());
        MyCommentActivity read = open(MyCommentActivity.class, mine);
        waitFor(() -> "方法清楚，案例实用".equals(text(read.getWindow().getDecorView(), R.id.content)));
        assertEquals("TPM设备管理", text(read.getWindow().getDecorView(), R.id.title));
        // One child in ll matches the single picture that uploaded; the missing file added
        // nothing.
        assertEquals(1, ((LinearLayout) read.findViewById(R.id.ll)).getChildCount());
    }

    @Test
    public void aRowTappedWhileTheListReloadsOpensNothing() throws Exception {
        JsonObject user = user("13940000007", 0);
        server.list("videoStudy").add(entry(user, 2));
        MyclassActivity courses = open(MyclassActivity.class, new Intent());
        RecyclerView rows = rows(courses, R.id.rv, 1);
        // pulled down: until the reply the list is empty, and so is the screen
        courses.onRefresh((SmartRefreshLayout) courses.findViewById(R.id.srf));
        rows.getChildAt(0).performClick();
        assertNull(shadowOf(courses).getNextStartedActivity());
        rows(courses, R.id.rv, 1);
    }

    private JsonObject review(JsonObject user, int courseId) {
        for (JsonElement element : server.list("videoReviews")) {
            JsonObject review = element.getAsJsonObject();
            if (review.get("userId").equals(user.get("id")) && review.get("courseId").getAsInt() == courseId) {
                return review;
            }
        }
        throw new AssertionError("no review");
    }
}
