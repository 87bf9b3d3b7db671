/*
 * Seven no-argument hooks named for lifecycle stages, from onCreate to onReStart.
 */
package com.brivatia.industry.interfaces;

public interface LifeCycleListener {
    void onCreate();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onStart();
    void onReStart();
}
