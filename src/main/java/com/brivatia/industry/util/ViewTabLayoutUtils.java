/*
 * Sets an equal left and right margin, given in dp, on each tab view of a TabLayout. The work is
 * posted so it runs after the tab strip has been built.
 */
package com.brivatia.industry.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout 的标签间距：每个标签左右各留 marginDp
 */
public class ViewTabLayoutUtils {

    public static void reflex(final TabLayout tabLayout, final int marginDp) {
        // The runnable reads the tabs that exist when it runs, so tabs added after that keep their
        // old margins.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The first child of the TabLayout is taken as the strip, and each of its children
                // as one tab with LinearLayout params.
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                // Converts dp to px and truncates: 8 dp at density 2.75 gives 22.0, which becomes
                // 22 px.
                int margin = (int) (marginDp * tabLayout.getResources().getDisplayMetrics().density);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tab.setLayoutParams(params);
                }
            }
        });
    }
}
