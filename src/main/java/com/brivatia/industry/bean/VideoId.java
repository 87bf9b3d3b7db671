package com.brivatia.industry.bean;

/**
 * 只带视频 id 的请求体
 */
public class VideoId {
    /**
     * Sent as the request body. There is no getter, so only serialization reads it.
     */
    private int id;

    public VideoId(int id) {
        this.id = id;
    }
}
