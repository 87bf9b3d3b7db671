/* Plain stand-in for Qiniu PLDroid media streaming (com.qiniu.pili.droid.streaming), which no registry serves: the real one needs a camera and an RTMP streaming server, so this one only reports the states a session reaches without them. Written from this app's calls only. */
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * A streaming session without a camera or a server to push to. It reports its states to the
 * StreamingStateChangedListener on the main thread: resume() gives PREPARING then READY,
 * startStreaming() gives CONNECTING then IOERROR (no RTMP server can be reached), and pause()
 * gives SHUTDOWN. destroy() ends the session for good: it reports nothing more.
 */
public class MediaStreamingManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final GLSurfaceView previewView;
    private final AVCodecType codecType;
    private CameraStreamingSetting cameraSetting;
    private StreamingProfile profile;
    private StreamingStateChangedListener stateListener;
    private StreamingSessionListener sessionListener;
    private StreamStatusCallback statusCallback;
    private AudioSourceCallback audioSourceCallback;
    private CameraStreamingSetting.CAMERA_FACING_ID facing;
    private boolean ready;

    public MediaStreamingManager(Context context, GLSurfaceView previewView, AVCodecType codecType) {
        this.context = context;
        this.previewView = previewView;
        this.codecType = codecType;
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        this.cameraSetting = setting;
        this.profile = profile;
        if (setting != null) {
            facing = setting.getCameraId() == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                    : CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        this.sessionListener = listener;
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
        this.statusCallback = callback;
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
        this.audioSourceCallback = callback;
    }

    /** Starts the (absent) camera preview: PREPARING, then READY. */
    public boolean resume() {
        synchronized (this) {
            ready = true;
        }
        report(StreamingState.PREPARING);
        report(StreamingState.READY);
        return true;
    }

    /** Stops the session: SHUTDOWN. */
    public void pause() {
        synchronized (this) {
            ready = false;
        }
        report(StreamingState.SHUTDOWN);
    }

    /** Releases the session: it is no longer ready and its listener hears nothing more. */
    public void destroy() {
        synchronized (this) {
            ready = false;
        }
        stateListener = null;
    }

    /**
     * Tries to push to the profile's publish URL: CONNECTING, then IOERROR since no RTMP server
     * can be reached. Returns false when the session is not ready (not resumed, or paused).
     */
    public boolean startStreaming() {
        synchronized (this) {
            if (!ready) {
                return false;
            }
        }
        report(StreamingState.CONNECTING);
        report(StreamingState.IOERROR);
        return true;
    }

    /** Records the wanted facing; returns false since there is no camera to switch. */
    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID id) {
        this.facing = id;
        return false;
    }

    private void report(final StreamingState state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StreamingStateChangedListener listener = stateListener;
                if (listener != null) {
                    listener.onStateChanged(state, null);
                }
            }
        });
    }
}
