/*
 * Shares a web link through the Umeng share SDK: it builds a UMWeb with the given title,
 * description and an app drawable as thumbnail, then starts a ShareAction for the chosen platform.
 */
package com.brivatia.industry.util;

import android.app.Activity;

import com.brivatia.industry.R;
import com.hyphenate.util.DateUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {
    public static void share(Activity activity, SHARE_MEDIA shareMedia,
                             String title, String des) {

        // The timestamp appended as the query makes each shared link distinct.
        String url = "http://203.0.113.27/share/share.html?" + DateUtils.getTimestampStr();

        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(des);//描述
        web.setThumb(new UMImage(activity, R.drawable.go1));

        new ShareAction(activity)
                .setPlatform(shareMedia)//传入平台
                .withMedia(web)
                .share();
    }
}
