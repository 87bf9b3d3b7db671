/* Plain stand-in for Umeng U-Share (com.umeng.socialize), a share/sign-in service which no registry serves: sharing goes through Android's share sheet and sign-in reports that it is not available. Written from this app's calls only. */
package com.umeng.socialize.bean;

/** The platforms a share or sign-in can target. */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间");

    private final String displayName;

    SHARE_MEDIA(String displayName) {
        this.displayName = displayName;
    }

    /** The platform's name as shown to the user. */
    public String getName() {
        return displayName;
    }
}
