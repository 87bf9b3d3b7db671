/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: written from this app's calls only. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One tab title of a CommonNavigator; implementations are Views. */
public interface IPagerTitleView {

    /** Called when the tab at index becomes the selected page. */
    void onSelected(int index, int totalCount);

    /** Called when the tab at index stops being the selected page. */
    void onDeselected(int index, int totalCount);

    /**
     * Called while the pager scrolls: selectedFraction is 1 when this tab's page fills the pager,
     * 0 when it is off screen, and in between while sliding.
     */
    void onSelectionFraction(int index, int totalCount, float selectedFraction);
}
