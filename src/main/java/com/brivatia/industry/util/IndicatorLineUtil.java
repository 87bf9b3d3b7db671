/*
 * A placeholder hook: setIndicator takes a tab layout and two dip insets but has an empty body, so
 * calling it changes nothing.
 */
package com.brivatia.industry.util;

import com.google.android.material.tabs.TabLayout;

public class IndicatorLineUtil {
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
    }
}
