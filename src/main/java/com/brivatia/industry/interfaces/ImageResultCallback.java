/*
 * Image-result hooks: beforeCamera, onSuccess receiving a File, and onFailure with no details.
 */
package com.brivatia.industry.interfaces;

import java.io.File;

public interface ImageResultCallback {
    void beforeCamera();
    void onSuccess(File file);
    void onFailure();
}
