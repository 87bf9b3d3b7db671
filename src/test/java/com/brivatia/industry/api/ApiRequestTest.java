/*
 * Calls ApiRequest directly, collecting each response in a Result observer and waiting until it
 * holds either a value or an error. A request that needs a session, sent without a stored token,
 * fails with HTTP 401 and starts the login screen from the application. A login SMS code is bound
 * to the phone it was sent to and can be used only once.
 */
package com.brivatia.industry.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.AppTest;
import com.brivatia.industry.bean.LoginBean;
import com.brivatia.industry.bean.LoginSBean;
import com.brivatia.industry.bean.PointBean;
import com.brivatia.industry.bean.SmsBean;
import com.brivatia.industry.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest extends AppTest {

    /** Keeps what the request delivered. */
    static class Result<T> implements Observer<T> {
        /**
         * value holds the last onNext item and error holds onError's throwable; done() is true
         * once either is set.
         */
        T value;
        Throwable error;

        boolean done() {
            return value != null || error != null;
        }

        /**
         * Both the subscription and completion are ignored, so a stream that completes with no
         * item never counts as done and waitFor keeps waiting.
         */
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }

        @Override
        public void onComplete() {
        }
    }

    @Test
    public void anAuthPathWithoutTheTokenIsRefusedAndOpensLogin() throws Exception {
        // Removes the token from the share_data preferences so the request goes out with no
        // session.
        SPUtils.getInstance("share_data").remove("token");
        Result<PointBean> points = new Result<>();
        ApiRequest.getMyPoints(points);
        waitFor(points::done);

        assertEquals(401, ((HttpException) points.error).code());
        // The login screen is started from the application context, not from an activity, so it is
        // read from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private LoginSBean login(String phone, String code) throws Exception {
        LoginBean bean = new LoginBean();
        bean.setPhone(phone);
        bean.setCode(code);
        Result<LoginSBean> result = new Result<>();
        ApiRequest.login(result, bean);
        waitFor(result::done);
        return result.value;
    }

    @Test
    public void anSmsCodeLogsInOnlyItsOwnPhoneAndOnlyOnce() throws Exception {
        Result<SmsBean> sms = new Result<>();
        ApiRequest.getSms(sms, 0, "13900000005");
        waitFor(sms::done);
        // Reads the code the server issued for this phone, as a user would from the SMS.
        String code = server.smsCode("13900000005");

        // The right code used for a different phone is refused.
        assertEquals("验证码错误", login("13900000006", code).msg);
        assertEquals(200, login("13900000005", code).code);
        // Reusing a code that has already logged in is refused, so each code works once.
        assertEquals("验证码错误", login("13900000005", code).msg);
    }
}
