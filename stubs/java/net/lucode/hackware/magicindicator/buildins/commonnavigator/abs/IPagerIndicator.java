/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: written from this app's calls only. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The marker a CommonNavigator draws under the selected tab; implementations are Views. */
public interface IPagerIndicator {

    /**
     * Gives the bounds of every tab (titleBounds) and of the text inside each tab (contentBounds),
     * in this indicator's coordinates.
     */
    void onPositionsChanged(List<Rect> titleBounds, List<Rect> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
