/*
 * Result callback: subclasses must implement onSuccess, while onFailure and onResult default to
 * doing nothing.
 */
package com.brivatia.industry.interfaces;

import android.content.Intent;

public abstract class ActivityResultCallback {
    public abstract void onSuccess(Intent data);
    public void onFailure() {};
    public void onResult(int resultCode, Intent data) {};
}
