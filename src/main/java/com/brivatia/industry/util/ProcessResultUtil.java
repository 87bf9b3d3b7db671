/*
 * Attaches a headless ProcessFragment to an activity and routes permission requests and for-result
 * activity launches through it, so their outcomes come back through the fragment. Construct it
 * first, delegate calls to it, and call release when done to pass cleanup on to the fragment.
 */
package com.brivatia.industry.util;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brivatia.industry.interfaces.ActivityResultCallback;
import com.brivatia.industry.ui.fragment.ProcessFragment;

public class ProcessResultUtil {

  protected ProcessFragment mFragment;

  public ProcessResultUtil(FragmentActivity manager) {
    mFragment = new ProcessFragment();
    // commit() is asynchronous, so the fragment is attached on a later main-thread pass. Calls
    // made right after construction may reach it before it is attached.
    manager.getSupportFragmentManager().beginTransaction().add(mFragment, "ProcessFragment").commit();
  }

  public void requestPermissions(String[] permissions, Runnable runnable) {
    mFragment.requestPermissions(permissions, runnable);
  }

  public void startActivityForResult(Intent intent, ActivityResultCallback activityResultCallback) {
    mFragment.startActivityForResult(intent, activityResultCallback);
  }

  public void release() {
    if (mFragment != null) {
      mFragment.release();
    }
  }

}
