/* Stand-in for youth Banner 1.4 (com.youth.banner), which no registry serves: written from this app's calls only. */
package com.youth.banner;

/** Constants for Banner.setBannerStyle and Banner.setIndicatorGravity. */
public class BannerConfig {
    /** Banner style: no indicator. */
    public static final int NOT_INDICATOR = 0;
    /** Banner style: a row of round dots. */
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator gravity: dots on the left. */
    public static final int LEFT = 5;
    /** Indicator gravity: dots centred. */
    public static final int CENTER = 6;
    /** Indicator gravity: dots on the right. */
    public static final int RIGHT = 7;
}
