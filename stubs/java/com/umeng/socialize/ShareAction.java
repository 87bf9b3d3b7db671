/* Plain stand-in for Umeng U-Share (com.umeng.socialize), a share/sign-in service which no registry serves: sharing goes through Android's share sheet and sign-in reports that it is not available. Written from this app's calls only. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share: share() hands the link's title, description and URL to Android's share sheet,
 * where the user picks the app to share with.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        // This stub ignores the thumbnail from getThumbImage(), whereas U-Share attaches it to the
        // shared link.
        if (activity == null || web == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        append(text, web.getTitle());
        append(text, web.getDescription());
        append(text, web.toUrl());

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (web.getTitle() != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The platform here only names the chooser title. U-Share opens that platform itself.
        String chooserTitle = platform != null ? "分享到" + platform.getName() : "分享";
        try {
            activity.startActivity(Intent.createChooser(send, chooserTitle));
        } catch (ActivityNotFoundException e) {
            // no app on the device can receive a share
        }
    }

    private static void append(StringBuilder text, String part) {
        if (part == null || part.isEmpty()) {
            return;
        }
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(part);
    }
}
