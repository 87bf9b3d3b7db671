/*
 * Tests MyLiveListActivity, where recorded lessons are paid with points, and holds helpers that
 * LiveBrowseTest reuses. field reads a private field by reflection, so open can wait until the
 * list has its items and the activity's pointsIBean has been set. confirm presses the positive
 * button of the latest dialog and then runs the main looper. The tests cover paying 10 points for
 * a lesson, reopening it without a dialog, a price above the balance, and a balance cut on the
 * server after the screen loaded it.
 */
package com.brivatia.industry.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.MyLiveListActivity;
import com.brivatia.industry.ui.activity.MyintegralActivity;
import com.brivatia.industry.widgets.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** My live list (MeFragment opens it for a user with a room): recorded lessons paid with points. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveListTest extends AppTest {

    /**
     * getDeclaredField looks only at the activity's own class, not its superclasses. A missing
     * field becomes an AssertionError that fails the test.
     */
    static Object field(Activity activity, String name) {
        try {
            java.lang.reflect.Field field = activity.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the screen and waits for the list and the points it checks against. */
    static RecyclerView open(Activity activity, int id, int items) throws Exception {
        RecyclerView list = activity.findViewById(id);
        // Re-checked until both hold; the reflective read stays null until the activity sets the
        // field.
        waitFor(() -> list.getAdapter().getItemCount() == items && field(activity, "pointsIBean") != null);
        return list;
    }

    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work, so the button's effects have happened before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myLessonsArePaidWithPointsAndOpen() throws Exception {
        JsonObject user = user("13990000001", 30);
        MyLiveListActivity activity = Robolectric.buildActivity(MyLiveListActivity.class).setup().get();
        RecyclerView list = open(activity, R.id.myRecy, 5);
        // newest first: 仪表校准 (200 points), 液压系统排故 (30), 焊接工艺评定 (10), ...
        assertEquals("焊接工艺评定", ((TextView) row(list, 2).findViewById(R.id.tv_title)).getText().toString());

        // Row 2 costs 10 points, which the 30-point balance covers, so a confirm dialog appears.
        click(list, 2);
        confirm();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("焊接工艺评定", page.getStringExtra("title"));
        assertEquals(1, page.getIntExtra("type", 0));
        // 30 - 10 = 20 after paying.
        assertEquals(20, user.get("points").getAsInt());

        // paid now: it opens without a dialog
        Dialog paid = ShadowAlertDialog.getLatestDialog();
        click(list, 2);
        // assertSame proves no new dialog was created for the paid lesson.
        assertSame(paid, ShadowAlertDialog.getLatestDialog());
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // too few points: the prompt leads to MyintegralActivity
        click(list, 0);
        // 200 points against a balance of 20 brings up the recharge prompt instead of a payment.
        assertEquals("该录播需要200积分，当前积分不足，请前往充值", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertEquals(MyintegralActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServerRefusesWhenThePointsWereSpentMeanwhile() throws Exception {
        JsonObject user = user("13990000002", 30);
        MyLiveListActivity activity = Robolectric.buildActivity(MyLiveListActivity.class).setup().get();
        RecyclerView list = open(activity, R.id.myRecy, 5);
        // Cuts the balance on the server after the screen read its 30 points, so the app still
        // offers to pay.
        user.addProperty("points", 5);

        // Row 1 costs 30, affordable by the stale balance but not by the server's 5.
        click(list, 1);
        confirm();
        waitFor(() -> "积分不足".equals(toast()));
        // The refusal shows a toast, starts nothing, and leaves the balance at 5.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(5, user.get("points").getAsInt());
    }
}
