/* Plain stand-in for Umeng U-Share (com.umeng.socialize), a share/sign-in service which no registry serves: sharing goes through Android's share sheet and sign-in reports that it is not available. Written from this app's calls only. */
package com.umeng.socialize.media;

import android.content.Context;

/** An image attached to a share: a drawable resource or an image URL. */
public class UMImage {
    private final Context context;
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.resId = 0;
        this.url = url;
    }

    public int getResId() {
        return resId;
    }

    public String getUrl() {
        return url;
    }
}
