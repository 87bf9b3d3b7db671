/*
 * Drives the activity detail screen, ActiveDelActivityNew, under Robolectric as a user logged in
 * before each test, and checks it against the JSON lists of the server object inherited from
 * Screens. openActivity starts the screen for an activity id and holds until the title view shows
 * the expected title, so later checks see fields filled from the loaded details. tab finds an
 * indicator tab by its caption. The tests cover the intro, recording, photo and comment tabs,
 * sign-up before details arrive, comment checks and offline sending, and the poster, share and
 * report actions.
 */
package com.brivatia.industry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.ActiveDelActivityNew;
import com.brivatia.industry.ui.activity.ReportActivity;
import com.google.gson.JsonElement;

import java.io.File;

import cn.jzvd.JzvdStd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityDetailTest extends Screens {

    /**
     * The screen under test, set by openActivity or directly by a test, and read by tab and every
     * assertion.
     */
    private ActiveDelActivityNew detail;

    @Before
    public void logIn() throws Exception {
        login("13920000002");
    }

    private void openActivity(int id, String title) throws Exception {
        detail = open(ActiveDelActivityNew.class, new Intent().putExtra("aId", id));
        // Waiting on the title, not just on the screen opening, lets callers assert right away on
        // the date, fee and intro.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.title).equals(title));
    }

    private View tab(String title) {
        // Finds the tab by its caption inside the indicator, so the tests depend on the captions
        // and not on the tab order.
        return withText(detail.findViewById(R.id.indicator), title);
    }

    @Test
    public void showsIntroRecordingPhotosAndComments() throws Exception {
        openActivity(1, "2026智能制造峰会");
        assertEquals("2026-12-20 09:00~2026-12-20 17:00", text(detail.getWindow().getDecorView(), R.id.date));
        assertEquals("¥99", text(detail.getWindow().getDecorView(), R.id.fee));
        WebView intro = detail.findViewById(R.id.wv);
        // The intro is HTML loaded through loadDataWithBaseURL, so the shadow's last loaded data
        // is searched for a phrase of the intro.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("峰会介绍"));

        tab("录播").performClick();
        JzvdStd video = detail.findViewById(R.id.videoplayer);
        // endsWith is used, so the check holds whatever host the recording URL starts with.
        assertTrue(video.jzDataSource.getCurrentUrl().toString().endsWith("files/recording.mp4"));
        tab("照片").performClick();
        // The photos arrive after the tap, so the wait holds until activity 1's two photos are
        // listed.
        waitFor(() -> count(detail, R.id.recyclerView) == 2);

        tab("留言").performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.commentLayout).getVisibility());
        waitFor(() -> count(detail, R.id.rv) == 2);
        // Row 1 is the second comment, so this also pins down the order in which comments are
        // listed.
        assertEquals("去年的很精彩", text(row(detail.findViewById(R.id.rv), 1), R.id.tv_content));
    }

    @Test
    public void signUpWaitsForTheDetailsAndEachTabHasOnePage() throws Exception {
        detail = open(ActiveDelActivityNew.class, new Intent().putExtra("aId", 999));
        // No activity has id 999, so the screen shows the not-found toast instead of loading
        // details.
        waitFor(() -> "活动不存在".equals(toast()));
        detail.findViewById(R.id.signup).performClick();
        // A sign-up tap before any details have loaded must start no screen.
        assertNull(shadowOf(detail).getNextStartedActivity());

        openActivity(1, "2026智能制造峰会");
        // One pager page per tab: four in all.
        assertEquals(4, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void aCommentIsRefusedEmptyAndShowsOnceSent() throws Exception {
        openActivity(3, "行业沙龙 第3期");
        tab("留言").performClick();
        // Activity 3 starts with no comments, so the empty view shows on the comments tab.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.nocontent).getVisibility());
        detail.findViewById(R.id.send).performClick();
        // An empty input is refused with a toast.
        assertEquals("回复内容不能为空", toast());

        EditText input = detail.findViewById(R.id.et_chat);
        input.requestFocus();
        // The shadow's current focus is set as well, for code that reads getCurrentFocus.
        shadowOf(detail).setCurrentFocus(input);
        // a comment the server refuses, or one sent offline, stays in the input and the reason shows
        input.setText(" ");
        detail.findViewById(R.id.send).performClick();
        // A single space passes the screen's own empty check, so the refusal toast here is a
        // different text from the one above.
        waitFor(() -> "评论内容不能为空".equals(toast()));
        // Clearing the toasts means the next wait sees only a toast from the offline send.
        ShadowToast.reset();
        offline(() -> detail.findViewById(R.id.send).performClick());
        waitFor(() -> toast() != null);
        // Neither the refused nor the offline send clears the input.
        assertEquals(" ", input.getText().toString());
        input.setText("会后有资料吗");
        detail.findViewById(R.id.send).performClick();
        waitFor(() -> "评论成功".equals(toast()));
        waitFor(() -> count(detail, R.id.rv) == 1);
        assertEquals(View.GONE, detail.findViewById(R.id.nocontent).getVisibility());
        assertEquals("会后有资料吗", text(row(detail.findViewById(R.id.rv), 0), R.id.tv_content));
        // Only a successful send clears the input.
        assertEquals("", input.getText().toString());
        // The comment also reached the server, as the first entry of its activityComments list.
        JsonElement stored = server.list("activityComments").get(0);
        assertEquals("会后有资料吗", stored.getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void posterIsSavedSharedAndReported() throws Exception {
        openActivity(1, "2026智能制造峰会");
        detail.findViewById(R.id.base_right_bt).performClick();
        // The title-bar right button opens the poster, which carries the activity title.
        assertEquals("2026智能制造峰会", text(detail.findViewById(R.id.root), R.id.poster_title));
        assertNotNull(((android.widget.ImageView) detail.findViewById(R.id.poster_qr)).getDrawable());
        // The write-storage permission is granted first so the save goes ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.poster_save).performClick();
        assertEquals("海报已保存", toast());
        // The poster is saved in the app's files directory under a name built from the activity
        // id, here poster_1.png, and must not be empty.
        assertTrue(new File(detail.getFilesDir(), "poster_1.png").length() > 0);

        detail.findViewById(R.id.share).performClick();
        idle();
        // Pending main-looper work runs first, so the share dialog exists when fetched as the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // Sharing starts a chooser; the intent being shared is inside it as EXTRA_INTENT.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text holds a link to the activity's page with id 1.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("active.html?id=1"));

        detail.findViewById(R.id.base_right_img).performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the activity id as "id" and type 1, and must open with that
        // intent.
        assertEquals(1, report.getIntExtra("id", 0));
        assertEquals(1, report.getIntExtra("type", 0));
        assertNotNull(open(ReportActivity.class, report));
    }
}
