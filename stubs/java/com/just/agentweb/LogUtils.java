/* Stand-in for AgentWeb's LogUtils (com.just.agentweb), which no registry serves: written from this app's calls only. */
package com.just.agentweb;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    /** Logs msg at error level under tag. */
    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
