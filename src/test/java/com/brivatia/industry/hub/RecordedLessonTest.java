/*
 * Checks paying points for a recorded lesson in the home page's rv8 list. Points are written
 * directly onto the server's user record before the main screen opens. priced finds the first
 * unpaid lesson with a positive price, and confirm taps it and returns the dialog that tap opened.
 * With enough points the dialog asks to pay and the paid lesson opens WebViewActivity; with too
 * few it offers recharge. If the server's balance drops after the page read it, the server's
 * refusal toast shows and nothing opens.
 */
package com.brivatia.industry.hub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.brivatia.industry.R;
import com.brivatia.industry.bean.RoomVideoBean;
import com.brivatia.industry.ui.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RecordedLessonTest extends Hub {

    /** The first recorded lesson on the home page that costs points and is not paid yet. */
    private static int priced(MainActivity main) throws InterruptedException {
        // Waiting for the list keeps the index search from running on an empty adapter.
        waitFor(() -> !rows(main, R.id.rv8).isEmpty());
        List<RoomVideoBean.DataBean> lessons = rows(main, R.id.rv8);
        for (int i = 0; i < lessons.size(); i++) {
            // Any pay value other than 1 counts as unpaid.
            if (lessons.get(i).getPay() != 1 && lessons.get(i).getPoints() > 0) {
                return i;
            }
        }
        // Failing here avoids tapping a wrong index when no lesson qualifies.
        throw new AssertionError("no priced lesson");
    }

    private static AlertDialog confirm(MainActivity main, int position) {
        click(row(main, R.id.rv8, position));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aRecordedLessonIsPaidWithPointsOnce() throws Exception {
        login("13903000008");
        user("13903000008").addProperty("points", 1000);
        MainActivity main = open("13903000008");
        int position = priced(main);
        RoomVideoBean.DataBean lesson = (RoomVideoBean.DataBean) rows(main, R.id.rv8).get(position);
        // the day's check-in (its dialog) has added its points
        waitFor(() -> main.findViewById(R.id.bonus_title) != null);
        // The balance is read after the check-in bonus lands, so the +5 is not mistaken for part
        // of the payment.
        int before = points("13903000008");
        AlertDialog dialog = confirm(main, position);
        assertEquals("此录播需支付" + lesson.getPoints() + "积分才可观看", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "WebViewActivity".equals(startedClass()));
        // The debit is exactly the lesson's price: with before at 1005 and a price of 30, the
        // balance must be 975.
        assertEquals(before - lesson.getPoints(), points("13903000008"));
        // paid now: it opens without asking again
        click(row(main, R.id.rv8, position));
        // A second tap opens the lesson straight away with no dialog, and no further points are
        // taken.
        assertEquals("WebViewActivity", startedClass());
        assertEquals(before - lesson.getPoints(), points("13903000008"));
    }

    @Test
    public void tooFewPointsOfferTheRechargeAndTheServersRefusalIsShown() throws Exception {
        login("13903000009");
        user("13903000009").addProperty("points", 0);
        MainActivity main = open("13903000009");
        int position = priced(main);
        AlertDialog dialog = confirm(main, position);
        assertEquals("该录播需要" + ((RoomVideoBean.DataBean) rows(main, R.id.rv8).get(position)).getPoints()
                + "积分，当前积分不足，请前往充值", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("MyintegralActivity", startedClass());

        // the balance the page read was enough, the server's is no longer: its 301 is shown, nothing opens
        user("13903000009").addProperty("points", 1000);
        // Reopening after the balance is raised lets the page read 1000.
        MainActivity again = open("13903000009");
        int priced = priced(again);
        // once the page has read the balance, a tap asks to pay
        waitFor(() -> shadowOf(confirm(again, priced)).getMessage().toString().startsWith("此录播需支付"));
        // Only the server's balance drops, while the page still holds the 1000 it read.
        user("13903000009").addProperty("points", 0);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "积分不足".equals(toast()));
        assertEquals(null, startedClass());
        // The balance stays at 0, so the refused payment took nothing.
        assertEquals(0, points("13903000009"));
    }
}
