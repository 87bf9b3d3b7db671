/*
 * Places a phone call only after the user confirms a dialog that shows the number. On confirm it
 * builds an ACTION_CALL intent with a tel: URI and starts it if CALL_PHONE is granted; otherwise
 * it only requests that permission.
 */
package com.brivatia.industry.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 通用工具类
 */
public class ContentUtils {

    //拨打电话
    public static void diallPhone(final Activity activity, final String phoneNum) {
        // Nothing is dialed until onConfirmClick runs, and the prompt shows phoneNum as passed,
        // even when it is null or empty.
        DialogUitls.showSimpleDialogNew(activity, "联系商家", "确定", "取消", "正在拨打:" + phoneNum, false,false, new DialogUitls.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // 注：需要 android.permission.CALL_PHONE 权限
                try {
                    Uri data;
                    if (!TextUtils.isEmpty(phoneNum)) {
                        data = Uri.parse("tel:" + phoneNum);
                    } else {
                        data = Uri.parse("tel:" + phoneNum);
                    }
                    intent.setData(data);
                    //检查权限
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without the permission, only the request with code 1 is issued and this
                        // intent is dropped, so the user must confirm again after granting.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},1);
                    }else {
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any exception from building or starting the call, for example no app able to
                    // handle it, is printed and reported with a long toast.
                    e.printStackTrace();
                    ToastUtils.showLong("拨号失败");
                }
            }
        });
    }

}
