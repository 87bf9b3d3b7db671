/*
 * Throttles clicks with one timestamp shared by every caller, so an allowed click anywhere blocks
 * all clicks for 500 ms.
 */
package com.brivatia.industry.util;

/**
 * 防止连续点击：距上次允许的点击不足 500 毫秒时返回 false。
 */
public class ClickUtil {

    private static long sLastClickTime;

    public static boolean canClick() {
        long now = System.currentTimeMillis();
        // A call 300 ms after the last allowed one returns false and leaves the timestamp
        // unchanged.
        if (now - sLastClickTime < 500) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
