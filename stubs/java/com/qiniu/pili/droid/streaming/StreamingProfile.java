/* Plain stand-in for Qiniu PLDroid media streaming (com.qiniu.pili.droid.streaming), which no registry serves: the real one needs a camera and an RTMP streaming server, so this one only reports the states a session reaches without them. Written from this app's calls only. */
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

/** The encoding settings and publish address of a session. */
public class StreamingProfile {

    public enum H264Profile {
        BASELINE,
        MAIN,
        HIGH
    }

    public enum EncoderRCModes {
        QUALITY_PRIORITY,
        BITRATE_PRIORITY
    }

    public static class AudioProfile {
        public final int sampleRate;
        public final int reqBitrate;

        public AudioProfile(int sampleRate, int reqBitrate) {
            this.sampleRate = sampleRate;
            this.reqBitrate = reqBitrate;
        }
    }

    public static class VideoProfile {
        public final int reqFps;
        public final int reqBitrate;
        public final int maxKeyFrameInterval;
        public final H264Profile h264Profile;

        public VideoProfile(int reqFps, int reqBitrate, int maxKeyFrameInterval, H264Profile h264Profile) {
            this.reqFps = reqFps;
            this.reqBitrate = reqBitrate;
            this.maxKeyFrameInterval = maxKeyFrameInterval;
            this.h264Profile = h264Profile;
        }
    }

    public static class AVProfile {
        public final VideoProfile videoProfile;
        public final AudioProfile audioProfile;

        public AVProfile(VideoProfile videoProfile, AudioProfile audioProfile) {
            this.videoProfile = videoProfile;
            this.audioProfile = audioProfile;
        }
    }

    /** Figures of a running stream. */
    public static class StreamStatus {
        public int videoFps;
        public int audioFps;
        public long totalAVBitrate;

        @Override
        public String toString() {
            return "StreamStatus{videoFps=" + videoFps + ", audioFps=" + audioFps
                    + ", totalAVBitrate=" + totalAVBitrate + "}";
        }
    }

    private AVProfile avProfile;
    private int videoQuality;
    private int audioQuality;
    private int encodingSizeLevel;
    private EncoderRCModes encoderRCMode = EncoderRCModes.QUALITY_PRIORITY;
    private String publishUrl;

    /**
     * These setters only store their values and no encoder here reads them, whereas PLDroid
     * configures its video and audio encoders from them.
     */
    public StreamingProfile setAVProfile(AVProfile avProfile) {
        this.avProfile = avProfile;
        return this;
    }

    public StreamingProfile setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    public StreamingProfile setAudioQuality(int audioQuality) {
        this.audioQuality = audioQuality;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int encodingSizeLevel) {
        this.encodingSizeLevel = encodingSizeLevel;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        this.encoderRCMode = mode;
        return this;
    }

    /** The RTMP address to publish to; it must parse as a URI. */
    public StreamingProfile setPublishUrl(String publishUrl) throws URISyntaxException {
        // The URL is only checked to parse and is then stored; this stub's session never connects
        // to it, unlike PLDroid, which publishes the stream to this address once streaming starts.
        if (publishUrl != null) {
            new URI(publishUrl);
        }
        this.publishUrl = publishUrl;
        return this;
    }

    public AVProfile getAVProfile() {
        return avProfile;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public int getAudioQuality() {
        return audioQuality;
    }

    public int getEncodingSizeLevel() {
        return encodingSizeLevel;
    }

    public EncoderRCModes getEncoderRCMode() {
        return encoderRCMode;
    }

    public String getPublishUrl() {
        return publishUrl;
    }
}
