/*
 * Checks the installed version name against a given one and shows an update dialog whose confirm
 * button opens the download URL in a browser chooser. An in-app path also downloads the APK, shows
 * progress on the confirm button and starts the system installer. showDialog stores the URL and
 * the button in instance fields, so the instance downloadApk must run after it. The version name
 * is cached in a static field shared by all instances.
 */
package com.brivatia.industry.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.MainActivity;
import com.hyphenate.util.DateUtils;

import java.io.File;

public class VersionUtil {
    private static String sVersion;
    Dialog dialog;
    TextView submit;
    String version;
    String remark;
    String downloadUrl;

    /**
     * Treats an empty target or an unreadable installed version as already latest. Otherwise it
     * compares exact strings, so installed "1.2" against "1.2.0" counts as not latest.
     */
    public boolean isLatest(Context context, String version) {
        if (TextUtils.isEmpty(version)) {
            return true;
        }
        String v = getVersion(context);
        if (TextUtils.isEmpty(v)) {
            return true;
        }
        return v.equals(version);
    }

    /**
     * Stores the arguments for later use by downloadApk(Context), inflates the tip layout and puts
     * remark into its content view.
     */
    public void showDialog(Context context, String downloadUrl, String remark, String version) {
        this.downloadUrl = downloadUrl;
        this.remark = remark;
        this.version = version;
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_download_tip);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        TextView content = dialog.findViewById(R.id.content);
        content.setText(remark);
        submit = dialog.findViewById(R.id.btn_confirm);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.setEnabled(true);
                // With an empty URL no intent is built and only the invalid-address toast appears.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(downloadUrl);
                        intent.setData(uri);
                        // resolveActivity returns null when no installed app handles a VIEW of
                        // this URI; the user is then asked to install a browser instead of the
                        // start failing.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            intent.resolveActivity(context.getPackageManager());
                            // The chooser makes the user pick a browser even when a default one is
                            // set.
                            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        } else {
                            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "下载地址无效", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "下载地址无效", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();

    }

    /**
     * Depends on showDialog having run first, since downloadUrl and submit are only set there; it
     * passes the cached static version, not the instance field.
     */
    public void downloadApk(Context context) {
        downloadApk(context, downloadUrl, sVersion, submit);
    }

    public static void downloadApk(Context context, String downloadUrl, String version, TextView submit) {

        // Saves to a ChinaIndustry folder under external storage with a timestamped name, so each
        // download writes a new file.
        new DownloadUtil().download(downloadUrl,
                new File(Environment.getExternalStorageDirectory() + "/ChinaIndustry/"),
                "工业工程" + DateUtils.getTimestampStr() + ".apk",
                downloadUrl, new DownloadUtil.Callback() {
                    @Override
                    public void onSuccess(File file) {
                        // The authority string has to match a FileProvider declared for the app,
                        // or getUriForFile throws.
                        Uri apkUri = FileProvider.getUriForFile(context, "com.brivatia.industry.fileprovider", file);
                        Intent install = new Intent(Intent.ACTION_VIEW);// 调用系统安装程序
                        // Lets the installer read the file behind the content URI without broader
                        // storage access.
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 对目标应用临时授权该Uri所代表的文件
                        install.setDataAndType(apkUri,
                                "application/vnd.android.package-archive");

                        ((MainActivity) context).startActivityForResult(install, 111);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onProgress(int progress) {
                        // Shows the percent on the confirm button, for example progress 45 gives
                        // 下载中...45%.
                        submit.setText("下载中..." + progress + "%");
                        LogUtils.e("log--->", progress + "...");
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Only a short toast appears; the button keeps its last progress text and
                        // no retry is started.
                        ToastUtils.showShort("下载失败");
                    }
                });
    }


    /**
     * Reads versionName for the fixed package name once and caches it in the static field. If the
     * lookup fails the field stays empty, so the next call tries again, and null is returned
     * meanwhile.
     */
    public static String getVersion(Context context) {
        if (TextUtils.isEmpty(sVersion)) {
            try {
                sVersion = context.getPackageManager().getPackageInfo("com.brivatia.industry", 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sVersion;
    }
}
