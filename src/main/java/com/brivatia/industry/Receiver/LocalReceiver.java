/*
 * Listens for broadcasts whose action is exactly com.test.broadcast and answers each one by
 * starting the login screen in a new task, clearing every activity that task held.
 */
package com.brivatia.industry.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivatia.industry.ui.activity.LoginActivity;

public class LocalReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.test.broadcast".equals(intent.getAction())){
            context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
