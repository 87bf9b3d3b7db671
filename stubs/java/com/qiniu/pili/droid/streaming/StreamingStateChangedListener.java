/* Plain stand-in for Qiniu PLDroid media streaming (com.qiniu.pili.droid.streaming), which no registry serves: the real one needs a camera and an RTMP streaming server, so this one only reports the states a session reaches without them. Written from this app's calls only. */
package com.qiniu.pili.droid.streaming;

/** Told each state the session reaches, on the main thread. */
public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
