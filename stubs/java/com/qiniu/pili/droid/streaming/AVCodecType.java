/* Plain stand-in for Qiniu PLDroid media streaming (com.qiniu.pili.droid.streaming), which no registry serves: the real one needs a camera and an RTMP streaming server, so this one only reports the states a session reaches without them. Written from this app's calls only. */
package com.qiniu.pili.droid.streaming;

/** Which encoders a session uses. */
public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
