/* Plain stand-in for Umeng U-Share (com.umeng.socialize), a share/sign-in service which no registry serves: sharing goes through Android's share sheet and sign-in reports that it is not available. Written from this app's calls only. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Told how a sign-in with a platform went, on the main thread. */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
