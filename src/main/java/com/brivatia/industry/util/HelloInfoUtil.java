/*
 * Shows a LemonHelloInfoUtils prompt asking the user to log in. Pressing its confirm button opens
 * LoginActivity from the given activity.
 */
package com.brivatia.industry.util;

import android.app.Activity;
import android.content.Intent;

import com.brivatia.industry.ui.activity.LoginActivity;

/**
 * 未登录（HTTP 401）时的登录提示：确定后打开登录页。
 */
public class HelloInfoUtil {

    public static void HelloInfo(Activity activity) {
        LemonHelloInfoUtils info = new LemonHelloInfoUtils(activity);
        info.setTitle("提示");
        info.setContent("您还未登录，请先登录");
        info.setDetermine("去登录");
        info.setOnLemonHelloAction(new LemonHelloInfoUtils.OnLemonHelloAction() {
            @Override
            public void onClick() {
                // Starts the login screen on top of the current activity, which stays in the back
                // stack.
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }

            // Cancel takes no action here.
            @Override
            public void cancel() {
            }
        });
        info.showLemonHelloInfo();
    }
}
