/*
 * Robolectric tests of the SMS-code login screen against codes issued by the server. A correct
 * code closes the screen and stores the token, name and head image in the "share_data"
 * preferences. A wrong code keeps the screen open with the server's message. Empty fields are
 * refused on the screen before anything is sent.
 */
package com.brivatia.industry.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    private LoginActivity activity;

    @Before
    public void open() {
        // Clears the stored session before each test, so a token saved by an earlier test cannot
        // count as logged in.
        SPUtils.getInstance("share_data").clear();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs work posted by the click, so toasts and requests it starts are in place before
        // assertions.
        idle();
    }

    @Test
    public void logsInWithTheSmsCodeAndStoresTheSession() throws Exception {
        type(R.id.etno, "13900000002");
        click(R.id.gtcode);
        // The code can only be typed once the server has issued one for this number.
        waitFor(() -> server.smsCode("13900000002") != null);
        type(R.id.etcode, server.smsCode("13900000002"));
        click(R.id.login);

        waitFor(() -> activity.isFinishing());
        assertEquals("登录成功", toast());
        SPUtils session = SPUtils.getInstance("share_data");
        assertFalse(session.getString("token").isEmpty());
        // The name is "用户" followed by the phone number's last four digits, "0002" for this
        // number.
        assertEquals("用户0002", session.getString("name"));
        assertTrue(session.getString("head").endsWith("files/head.png"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        type(R.id.etno, "13900000003");
        click(R.id.gtcode);
        waitFor(() -> server.smsCode("13900000003") != null);
        // Picks a code that surely differs from the issued one: 111111 when the issued code is
        // 000000, and otherwise 000000.
        type(R.id.etcode, "000000".equals(server.smsCode("13900000003")) ? "111111" : "000000");
        click(R.id.login);

        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertTrue(SPUtils.getInstance("share_data").getString("token").isEmpty());
    }

    @Test
    public void emptyFieldsAreRefusedOnTheScreen() {
        click(R.id.gtcode);
        assertEquals("请输入正确的手机号码", toast());
        type(R.id.etno, "13900000004");
        click(R.id.login);
        assertEquals("请输入验证码", toast());
        // The typed number never asked for a code: the code button was tapped before any number
        // was entered, and the empty-code login was refused.
        assertNull(server.smsCode("13900000004"));
    }
}
