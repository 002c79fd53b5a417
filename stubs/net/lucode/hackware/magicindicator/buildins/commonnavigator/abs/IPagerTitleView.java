// Stand-in for MagicIndicator 1.7.0 (not served): one title of the CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** While scrolling away from this title; leavePercent goes 0 → 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** While scrolling to this title; enterPercent goes 0 → 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
