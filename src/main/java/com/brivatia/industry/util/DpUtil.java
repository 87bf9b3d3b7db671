/*
 * Converts dp to pixels using the screen density, rounded to the nearest pixel.
 */
package com.brivatia.industry.util;

import android.content.Context;

public class DpUtil {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
