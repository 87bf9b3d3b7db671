/*
 * A GLSurfaceView with only the XML-inflation constructor, used as the camera preview surface for
 * streaming. It adds no behavior of its own.
 */
package com.brivatia.industry.widgets;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * 推流的摄像头预览（MyLiveDetailsActivity 交给 MediaStreamingManager）。
 */
public class CameraPreviewFrameView extends GLSurfaceView {

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
