/*
 * Checks the account screens reached from SettingActivity against the user record stored by the
 * test server. The profile test fills every FixPersonActivity field, including pickers and a head
 * picture upload, and saves. It then pauses and resumes settings and reopens the profile to see
 * the values come back. The phone test requests an SMS code, is refused with a wrong code, and
 * then moves the same user id to the new number. The binding tests use WxOrPhoneActivity: the
 * phone can't be unbound once WeChat is gone, and unbinding the phone blanks the number shown.
 */
package com.brivatia.industry.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.FixPersonActivity;
import com.brivatia.industry.ui.activity.FixPhoneActivity;
import com.brivatia.industry.ui.activity.SettingActivity;
import com.brivatia.industry.ui.activity.WxOrPhoneActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** Settings: the profile, the phone change by SMS code, the WeChat and phone binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest extends MeTestBase {

    @Test
    public void editsTheProfileWhichShowsOnReopening() throws Exception {
        login("13901000005");
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        // Waits until the settings screen has stored this user's phone in SPUtils, so its data has
        // loaded before the click.
        waitFor(() -> SPUtils.getInstance().getString("phone").equals("13901000005"));
        click(settings.get(), R.id.ll_person);
        FixPersonActivity person = next(settings.get(), FixPersonActivity.class);
        assertEquals("13901000005", text(person, R.id.tv_phone));

        // An empty name is refused with a toast.
        type(person, R.id.name, "");
        click(person, R.id.base_right_bt);
        assertEquals("请输入用户名", toast());

        type(person, R.id.name, "周伟");
        click(person, R.id.ll2);
        // Picks the second option, which the screen shows as "女" (female).
        pick(1);
        assertEquals("女", text(person, R.id.sexy));
        click(person, R.id.ll3);
        Dialog dates = ShadowDialog.getLatestDialog();
        // The picker is closed with its current date, so only the yyyy-MM-dd shape is checked, and
        // the value is kept to compare with the save.
        dates.findViewById(R.id.tv_finish).performClick();
        String birth = text(person, R.id.birth);
        assertTrue(birth.matches("\\d{4}-\\d{2}-\\d{2}"));
        click(person, R.id.ll_address);
        PopupWindow address = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Accepts the address picker's current choice; the area only has to be non-trivial and
        // free of a "null" part.
        address.getContentView().findViewById(R.id.tv_right).performClick();
        String area = text(person, R.id.tv_area);
        assertTrue(area.length() > 2 && !area.contains("null"));
        type(person, R.id.ed_company, "无锡重工");
        type(person, R.id.ed_position, "工艺工程师");
        type(person, R.id.ed_mail, "zhouwei@example.com");

        click(person, R.id.head);
        pickPicture(person, "head-13901000005.png");
        // Waits for the upload, so the save carries the uploaded picture's url.
        waitForUpload(person);

        click(person, R.id.base_right_bt);
        waitFor(() -> "保存成功".equals(toast()));
        JsonObject saved = user("13901000005");
        assertEquals("周伟", saved.get("name").getAsString());
        assertEquals("女", saved.get("sex").getAsString());
        assertEquals(birth, saved.get("birthDate").getAsString());
        // The screen shows province, city and area joined with no separator.
        assertEquals(area, saved.get("province").getAsString() + saved.get("city").getAsString() + saved.get("area").getAsString());
        assertEquals("zhouwei@example.com", saved.get("mail").getAsString());
        assertTrue(saved.get("imageUrl").getAsString().contains("head-13901000005.png"));

        person.finish();
        // Pausing and resuming settings makes it refresh, which writes the new name into SPUtils.
        settings.pause().resume();
        waitFor(() -> SPUtils.getInstance().getString("name").equals("周伟"));
        click(settings.get(), R.id.ll_person);
        FixPersonActivity reopened = next(settings.get(), FixPersonActivity.class);
        assertEquals("周伟", text(reopened, R.id.name));
        assertEquals(area, text(reopened, R.id.tv_area));
    }

    @Test
    public void changesThePhoneBySmsCodeAndTheNewPhoneLogsIn() throws Exception {
        login("13901000006");
        int id = user("13901000006").get("id").getAsInt();
        FixPhoneActivity phone = Robolectric.buildActivity(FixPhoneActivity.class).setup().get();
        // A seven-digit number is refused before any code is requested.
        type(phone, R.id.etno, "1390100");
        click(phone, R.id.gtcode);
        assertEquals("请输入正确的手机号码", toast());

        type(phone, R.id.etno, "13901000007");
        click(phone, R.id.gtcode);
        // server.smsCode reads the code the server issued for the new number.
        waitFor(() -> server.smsCode("13901000007") != null);
        type(phone, R.id.etcode, "wrong");
        click(phone, R.id.confirm);
        waitFor(() -> "验证码错误".equals(toast()));
        // After the wrong code the account is still found under the old number.
        assertNotNull(user("13901000006"));

        type(phone, R.id.etcode, server.smsCode("13901000007"));
        click(phone, R.id.confirm);
        waitFor(phone::isFinishing);
        assertEquals("更换成功", toast());
        // The same user id now sits under the new phone.
        assertEquals(id, user("13901000007").get("id").getAsInt());

        // Logging in with the new number reaches that same account.
        login("13901000007");
        assertEquals(id, user("13901000007").get("id").getAsInt());
    }

    @Test
    public void showsTheBindingsUnbindsWeChatAndWeChatSignInIsNotAvailable() throws Exception {
        login("13901000004");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.ll_bind);
        WxOrPhoneActivity binding = next(settings, WxOrPhoneActivity.class);
        waitFor(() -> text(binding, R.id.tv_phone).equals("13901000004"));
        // This user starts with both bindings, so the WeChat unbind button shows and the WeChat
        // bind button tv_sexy1 is hidden.
        assertEquals("陈静的微信", text(binding, R.id.tv_wxName));
        assertEquals(View.VISIBLE, binding.findViewById(R.id.tv_bd1).getVisibility());
        assertEquals(View.GONE, binding.findViewById(R.id.tv_sexy1).getVisibility());

        click(binding, R.id.tv_bd1);
        confirmDialog();
        // After unbinding, the bind button comes back.
        waitFor(() -> binding.findViewById(R.id.tv_sexy1).getVisibility() == View.VISIBLE);
        assertEquals("解除成功", toast());
        // The server record has lost wxName.
        assertTrue(!user("13901000004").has("wxName"));
        assertEquals("", text(binding, R.id.tv_wxName));

        // with one way to log in left, the phone can't be unbound
        click(binding, R.id.tv_bd2);
        assertEquals("无法解除绑定", toast());

        click(binding, R.id.tv_sexy1);
        confirmDialog();
        // Binding WeChat again only shows an unavailable message, and no wxName is stored.
        assertTrue(toast().contains("sign-in is not available"));
        assertTrue(!user("13901000004").has("wxName"));
    }

    @Test
    public void unbindingThePhoneTakesTheNumberOffTheScreen() throws Exception {
        login("13901000012");
        // Adding wxName gives this user a second binding, so the phone is allowed to be unbound.
        user("13901000012").addProperty("wxName", "郑的微信");
        WxOrPhoneActivity binding = Robolectric.buildActivity(WxOrPhoneActivity.class).setup().get();
        waitFor(() -> text(binding, R.id.tv_phone).equals("13901000012"));
        click(binding, R.id.tv_bd2);
        confirmDialog();
        // tv_sexy2 becoming visible marks the phone as unbound.
        waitFor(() -> binding.findViewById(R.id.tv_sexy2).getVisibility() == View.VISIBLE);
        assertEquals("解除成功", toast());
        // The phone number is blanked on the screen.
        assertEquals("", text(binding, R.id.tv_phone));
    }
}
