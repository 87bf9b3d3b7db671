/*
 * Android service whose only work is to initialise the MyHelper singleton, using the service as
 * its context, when the service is created.
 */
package com.brivatia.industry.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.brivatia.industry.base.MyHelper;

public class InitDataService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service must be started for its setup
        // to run.
        return null;
    }

    String[] perms={Manifest.permission.READ_CONTACTS};

    @Override
    public void onCreate() {
        super.onCreate();
        MyHelper.getInstance().init(this);
    }
}
