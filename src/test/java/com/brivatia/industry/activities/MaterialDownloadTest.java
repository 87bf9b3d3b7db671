/*
 * Exercises the material and share rows of event 1's detail screen. Each test logs in, sets the
 * user's points on the server's user object, then opens the screen and waits for its six rows. A
 * 20-point purchase is confirmed in an alert, after which the file is saved, the balance drops and
 * the fee reads as paid. Sharing must not leak the session token, and a balance below the fee
 * brings up the recharge dialog.
 */
package com.brivatia.industry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.ActiveDelActivity;
import com.brivatia.industry.ui.activity.ChargeActivity;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MaterialDownloadTest extends Screens {

    /**
     * The server's own user object: setting points here changes what the server sees, and the
     * server's deductions show up here.
     */
    private JsonObject user;
    private ActiveDelActivity screen;

    /**
     * Order matters: log in, set the balance, then open, so the screen's first load already sees
     * the balance.
     */
    private void openWithPoints(String phone, int points) throws Exception {
        login(phone);
        user = user(phone);
        user.addProperty("points", points);
        screen = open(ActiveDelActivity.class, new Intent().putExtra("aId", 1));
        // Waits for all six rows before anything indexes position 4.
        waitFor(() -> count(screen, R.id.myRecy) == 6);
    }

    private View materialRow() {
        // Position 4 is the material row, whose title and fee the first test checks.
        return row((RecyclerView) screen.findViewById(R.id.myRecy), 4);
    }

    private void confirmDownload() {
        // The download tap first shows a confirm dialog with the cost; nothing is spent until the
        // positive button is pressed.
        materialRow().findViewById(R.id.download).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本次兑换需要消耗20积分", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void materialIsBoughtWithPointsAndSaved() throws Exception {
        openWithPoints("13920000005", 30);
        assertEquals("峰会资料", text(materialRow(), R.id.material));
        assertEquals("20积分", text(materialRow(), R.id.fee));

        confirmDownload();
        waitFor(() -> "下载成功,请在文件管理器中查看".equals(toast()));
        // The file is named after the event's title and saved under ChinaIndustry in the app's
        // external files directory.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "ChinaIndustry/2026智能制造峰会.txt");
        assertTrue(file.length() > 0);
        // 30 points minus the 20-point fee leaves 10.
        assertEquals(10, user.get("points").getAsInt());
        // After the purchase the list reloads, and the same row's fee shows the paid label in
        // place of the price.
        waitFor(() -> count(screen, R.id.myRecy) == 6 && text(materialRow(), R.id.fee).equals("已支付"));
    }

    @Test
    public void theSharedLinkNamesTheActivityWithoutTheSession() throws Exception {
        openWithPoints("13928000001", 0);
        row((RecyclerView) screen.findViewById(R.id.myRecy), 0).findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        // The share action starts a chooser; the real send intent is the one carried in its
        // EXTRA_INTENT.
        Intent sent = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.contains("active.html?id=1"));
        // The link names the event by id but must not contain the session token stored in
        // share_data.
        assertFalse(link, link.contains(SPUtils.getInstance("share_data").getString("token")));
    }

    @Test
    public void tooFewPointsOffersTheRecharge() throws Exception {
        openWithPoints("13920000006", 5);
        confirmDownload();
        // The recharge dialog appears only after the server answers, so the test waits for its
        // point view rather than reading it at once.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.point) != null);
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertEquals("需要20积分", text(recharge.findViewById(R.id.point).getRootView(), R.id.point));
        recharge.findViewById(R.id.charge).performClick();
        assertEquals(ChargeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opening ChargeActivity spends nothing: the balance stays at 5.
        assertEquals(5, user.get("points").getAsInt());
    }
}
