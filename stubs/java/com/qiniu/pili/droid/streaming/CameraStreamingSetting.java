/* Plain stand-in for Qiniu PLDroid media streaming (com.qiniu.pili.droid.streaming), which no registry serves: the real one needs a camera and an RTMP streaming server, so this one only reports the states a session reaches without them. Written from this app's calls only. */
package com.qiniu.pili.droid.streaming;

/** The camera settings of a session. */
public class CameraStreamingSetting {

    public enum CAMERA_FACING_ID {
        CAMERA_FACING_BACK,
        CAMERA_FACING_FRONT
    }

    public enum PREVIEW_SIZE_LEVEL {
        SMALL,
        MEDIUM,
        LARGE
    }

    public enum PREVIEW_SIZE_RATIO {
        RATIO_4_3,
        RATIO_16_9
    }

    private int cameraId;
    private boolean continuousFocusModeEnabled;
    private PREVIEW_SIZE_LEVEL prvSizeLevel = PREVIEW_SIZE_LEVEL.MEDIUM;
    private PREVIEW_SIZE_RATIO prvSizeRatio = PREVIEW_SIZE_RATIO.RATIO_16_9;

    /** An android.hardware.Camera.CameraInfo.CAMERA_FACING_* value. */
    public CameraStreamingSetting setCameraId(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
        this.continuousFocusModeEnabled = enabled;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        this.prvSizeLevel = level;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        this.prvSizeRatio = ratio;
        return this;
    }

    public int getCameraId() {
        return cameraId;
    }

    public boolean isContinuousFocusModeEnabled() {
        return continuousFocusModeEnabled;
    }

    public PREVIEW_SIZE_LEVEL getCameraPrvSizeLevel() {
        return prvSizeLevel;
    }

    public PREVIEW_SIZE_RATIO getCameraPrvSizeRatio() {
        return prvSizeRatio;
    }
}
