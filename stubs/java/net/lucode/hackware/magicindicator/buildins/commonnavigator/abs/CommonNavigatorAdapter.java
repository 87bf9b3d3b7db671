/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: written from this app's calls only. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies the tabs and the indicator of a CommonNavigator. */
public abstract class CommonNavigatorAdapter {

    /** Number of tabs. */
    public abstract int getCount();

    /** Creates the title view of tab index; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** Creates the indicator (a View), or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
