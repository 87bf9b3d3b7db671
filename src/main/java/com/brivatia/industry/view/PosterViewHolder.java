/*
 * Event poster overlay. setData fills the cover, title, time range and address, builds a QR code
 * from a share link carrying the event id, and keeps that id for the file name. The save button
 * renders the poster view into a bitmap and writes it as a PNG under the app's files directory,
 * asking for the storage permission first if it is missing. The close button detaches the overlay.
 */
package com.brivatia.industry.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.ActiveDelBean;
import com.brivatia.industry.util.ZxingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 活动海报：封面、标题、时间、地点和活动链接的二维码，可保存为图片
 */
public class PosterViewHolder extends AbsViewHolder {

    private ImageView pic;
    private ImageView qr;
    private TextView title;
    private TextView date;
    private TextView address;
    /**
     * Event id from the last setData call. It is 0 before that, so a poster saved without data is
     * named poster_0.png.
     */
    private int id;

    public PosterViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        pic = findViewById(R.id.poster_pic);
        qr = findViewById(R.id.poster_qr);
        title = findViewById(R.id.poster_title);
        date = findViewById(R.id.poster_date);
        address = findViewById(R.id.poster_address);
        findViewById(R.id.poster_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFromParent();
            }
        });
        findViewById(R.id.poster_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the permission is missing, nothing is saved on this tap. Request code 100
                // is the value the activity's result callback has to match.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    saveMyBitmap();
                } else {
                    // 授权结果回到 Activity 的 onRequestPermissionsResult，再由它保存
                    ActivityCompat.requestPermissions((Activity) mContext,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
            }
        });
    }

    public void show() {
        addToParent();
    }

    /**
     * Every line below reads bean.data, so it must be non-null whenever bean is.
     */
    public void setData(Context context, ActiveDelBean bean) {
        if (bean == null) {
            return;
        }
        id = bean.data.getId();
        Glide.with(context).load(bean.data.getCoverImg()).into(pic);
        title.setText(bean.data.getTitle());
        // Start and end are joined with a tilde, as in 09:00~17:00.
        date.setText(bean.data.getStartTime() + "~" + bean.data.getEndTime());
        address.setText(bean.data.getActivityAddress());
        // The link embeds the event id, so each event gets its own code.
        ZxingUtils.createQRcodeImage("https://share.example/active.html?id=" + id + "&shsj", qr);
    }

    /**
     * 把海报画成图片，存到应用的文件目录
     */
    public void saveMyBitmap() {
        View poster = findViewById(R.id.poster);
        // Width and height are kept at 1 or more because Bitmap.createBitmap rejects zero sizes,
        // which a poster not yet laid out would have; such a poster saves as a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(poster.getWidth(), 1), Math.max(poster.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // Draws the poster as it stands now, so a cover that Glide has not finished loading is
        // missing from the image.
        poster.draw(new Canvas(bitmap));
        // One file per event id, so saving the same event again overwrites it.
        File file = new File(mContext.getFilesDir(), "poster_" + id + ".png");
        // try-with-resources closes the stream whether or not the write succeeds. An IOException,
        // including failure to open the file, shows the failure toast instead of crashing.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ToastUtils.showShort("海报已保存");
        } catch (IOException e) {
            ToastUtils.showShort("保存失败");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.poster_layout;
    }
}
