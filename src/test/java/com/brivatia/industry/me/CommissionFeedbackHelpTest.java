/*
 * Drives the referral, recommendation, commission, withdrawal, customer-service and feedback
 * screens under Robolectric, each test first logging in as a fixed phone number. Screens are built
 * directly or followed from the intent the previous screen started, and loads are awaited with
 * waitFor before view text, toasts and started intents are checked. Results are also checked
 * against the server's stored records: a user's roomMoney and the feedbacks list. Withdrawal
 * checks in ExtractActivity compare the typed amount with the balance cached in SPUtils under
 * roomMoney, which MyCommissionActivity writes. The tests therefore wait for that cache before
 * withdrawing, and one test removes it on purpose.
 */
package com.brivatia.industry.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.ExtractActivity;
import com.brivatia.industry.ui.activity.FeedbackActivity;
import com.brivatia.industry.ui.activity.HelpInfoActivity;
import com.brivatia.industry.ui.activity.MyCommissionActivity;
import com.brivatia.industry.ui.activity.MyPromotionActivity;
import com.brivatia.industry.ui.activity.RecommendActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

/** Referrals, recommending, commission with withdrawal, feedback, customer service. */
@RunWith(RobolectricTestRunner.class)
public class CommissionFeedbackHelpTest extends MeTestBase {

    /**
     * This account expects exactly two referral rows, read through MeTestBase.row, which lays the
     * list out so findViewByPosition returns a view.
     */
    @Test
    public void listsMyReferralsAndRecommendsByQrCodeAndShare() throws Exception {
        login("13901000001");
        MyPromotionActivity referrals = Robolectric.buildActivity(MyPromotionActivity.class).setup().get();
        RecyclerView rv = referrals.findViewById(R.id.rv);
        // The adapter is filled only after the server answers, so the count is polled rather than
        // read once.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("王芳", text(row(rv, 0), R.id.tv_name));
        assertEquals("13901000003", text(row(rv, 1), R.id.tv_phone));

        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        ImageView qr = recommend.findViewById(R.id.iv_qr);
        // The QR image is set later, so the test waits until the view holds a BitmapDrawable
        // before reading its bitmap.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The bitmap's ARGB pixels are copied row by row, with the stride equal to the width, into
        // one flat array; a 300 by 300 image fills 90,000 ints. ZXing's RGBLuminanceSource reads
        // that layout.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String invitation = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded text must be the invite URL followed by the suffix 9001 that belongs to this
        // login.
        assertEquals(RecommendActivity.INVITE_URL + "9001", invitation);

        click(recommend, R.id.tv_share);
        // The share button starts a chooser, and the intent actually sent is wrapped inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(recommend).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("/share/share.html"));
    }

    @Test
    public void withdrawsCheckedAmountsFromTheCommission() throws Exception {
        login("13901000001");
        ActivityController<MyCommissionActivity> controller = Robolectric.buildActivity(MyCommissionActivity.class).setup();
        MyCommissionActivity commission = controller.get();
        // The expected balance is the server's own string, so the screen must show it with the
        // same formatting.
        String before = user("13901000001").get("roomMoney").getAsString();
        waitFor(() -> text(commission, R.id.roomMoney).equals(before));
        // ExtractActivity validates against this cached copy, so the test waits for the cache as
        // well as the label before opening it.
        waitFor(() -> SPUtils.getInstance().getString("roomMoney").equals(before));

        click(commission, R.id.tv_extract);
        ExtractActivity extract = next(commission, ExtractActivity.class);
        assertEquals(before, text(extract, R.id.roomMoney));
        // The checks run in a fixed order: account, then name, then amount. Each step fills one
        // field, and the next click reports the next missing one.
        click(extract, R.id.tv_send);
        assertEquals("请输入支付宝账号", toast());
        type(extract, R.id.alipay, "liming@example.com");
        click(extract, R.id.tv_send);
        assertEquals("请输入支付宝姓名", toast());
        type(extract, R.id.alipayName, "李明");
        click(extract, R.id.tv_send);
        assertEquals("请输入提现金额", toast());
        // One more than the balance is typed, so 35.50 becomes 36.50. It must be refused, and the
        // server balance must stay unchanged.
        type(extract, R.id.images, new BigDecimal(before).add(BigDecimal.ONE).toPlainString());
        click(extract, R.id.tv_send);
        assertEquals("提现金额大于可提现金额", toast());
        assertEquals(before, user("13901000001").get("roomMoney").getAsString());

        type(extract, R.id.images, "20");
        click(extract, R.id.tv_send);
        waitFor(extract::isFinishing);
        assertEquals("提交成功", toast());
        // This is the expected stored balance, the old one minus 20 written with two decimals, so
        // 35.50 gives 15.50.
        String after = new BigDecimal(before).subtract(new BigDecimal("20")).setScale(2).toPlainString();
        assertEquals(after, user("13901000001").get("roomMoney").getAsString());
        // Pausing and resuming makes the commission screen fetch the balance again, so the label
        // catches up with the server.
        controller.pause().resume();
        waitFor(() -> text(commission, R.id.roomMoney).equals(after));
    }

    @Test
    public void aNewAccountHasTheBalance0AndCannotWithdraw() throws Exception {
        login("13901000010");
        MyCommissionActivity commission = Robolectric.buildActivity(MyCommissionActivity.class).setup().get();
        // A fresh account shows 0.00 both on screen and in the SPUtils cache.
        waitFor(() -> text(commission, R.id.roomMoney).equals("0.00"));
        waitFor(() -> SPUtils.getInstance().getString("roomMoney").equals("0.00"));
        click(commission, R.id.tv_extract);
        ExtractActivity extract = next(commission, ExtractActivity.class);
        type(extract, R.id.alipay, "new@example.com");
        type(extract, R.id.alipayName, "新用户");
        type(extract, R.id.images, "5");
        // Any positive amount, here 5, is above a 0.00 balance, so it is refused and the screen
        // stays open.
        click(extract, R.id.tv_send);
        assertEquals("提现金额大于可提现金额", toast());
        assertFalse(extract.isFinishing());
    }

    @Test
    public void refusesAnAmountThatIsNoNumberAndWithdrawsNothingBeforeTheBalanceIsRead() throws Exception {
        login("13901000010");
        // With the cached balance removed, ExtractActivity opened directly has no balance to
        // compare against.
        SPUtils.getInstance().remove("roomMoney");
        ExtractActivity extract = Robolectric.buildActivity(ExtractActivity.class).setup().get();
        type(extract, R.id.alipay, "new@example.com");
        type(extract, R.id.alipayName, "新用户");
        // A lone "." passes the empty check but is no number, so the invalid-amount toast appears
        // instead of the over-balance one.
        type(extract, R.id.images, ".");
        click(extract, R.id.tv_send);
        assertEquals("请输入正确的提现金额", toast());
        type(extract, R.id.images, "5");
        click(extract, R.id.tv_send);
        // With no cached balance, even 5 is treated as more than is available.
        assertEquals("提现金额大于可提现金额", toast());
        assertFalse(extract.isFinishing());
    }

    @Test
    public void showsCustomerServiceAndCopiesItsWeChatId() throws Exception {
        login("13901000008");
        HelpInfoActivity help = Robolectric.buildActivity(HelpInfoActivity.class).setup().get();
        // The WeChat id arrives from the server, so its label is polled.
        waitFor(() -> text(help, R.id.weChat).equals("industry_service"));
        click(help, R.id.tv_copy);
        assertEquals("已复制到粘贴板", toast());
        ClipboardManager clipboard = (ClipboardManager) help.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied id must be the text of the first item in the clipboard's primary clip.
        assertEquals("industry_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sendsFeedbackWithTypeTextAndPictureAndRefusesItWithoutThem() throws Exception {
        login("13901000008");
        // The size taken before the test lets later checks prove that refused sends stored
        // nothing.
        int count = server.list("feedbacks").size();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.ed_desc, "下载的资料打不开");
        click(feedback, R.id.tv_send);
        assertEquals("请选择问题类型", toast());

        click(feedback, R.id.tv_problemType);
        // Row 0 of the problem-type picker is shown as 功能异常 and sent as problemType 1 (see below),
        // so picker indexes are one less than the stored codes.
        pick(0);
        assertEquals("功能异常", text(feedback, R.id.tv_problemType));
        // The description is cleared to reach the empty-description check now that a type is
        // chosen.
        type(feedback, R.id.ed_desc, "");
        click(feedback, R.id.tv_send);
        assertEquals("问题描述不能为空", toast());
        assertEquals(count, server.list("feedbacks").size());

        type(feedback, R.id.ed_desc, "下载的资料打不开");
        // addpic starts the image picker, and pickPicture answers it with a three-byte file in the
        // cache directory.
        click(feedback, R.id.addpic);
        pickPicture(feedback, "screen-13901000008.png");
        click(feedback, R.id.tv_send);
        // Sending while the picture is still uploading is refused, and the server list keeps its
        // old size.
        assertEquals("图片上传中，请稍候", toast());
        assertEquals(count, server.list("feedbacks").size());
        // Upload completion is seen only through the screen's non-empty mPath list.
        waitForUpload(feedback);
        click(feedback, R.id.tv_send);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());
        // The new feedback is appended, so it sits at index count of the server list.
        JsonObject sent = server.list("feedbacks").get(count).getAsJsonObject();
        assertEquals("下载的资料打不开", sent.get("desc").getAsString());
        assertEquals(1, sent.get("problemType").getAsInt());
        // The stored picture name ends in .jpg even though the picked file was a .png.
        assertTrue(sent.get("images").getAsString().endsWith(".jpg"));
    }
}
