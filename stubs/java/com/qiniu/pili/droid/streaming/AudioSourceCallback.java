/* Plain stand-in for Qiniu PLDroid media streaming (com.qiniu.pili.droid.streaming), which no registry serves: the real one needs a camera and an RTMP streaming server, so this one only reports the states a session reaches without them. Written from this app's calls only. */
package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

/** Given each recorded audio buffer (never called here: there is no microphone capture). */
public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer srcBuffer, int size, long tsInNanoTime, boolean isEof);
}
