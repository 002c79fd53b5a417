// Stand-in for MagicIndicator 1.7.0 (not served): moves the attached indicators to a selected
// index when the app switches fragments itself (no pager).
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private static final int SCROLL_STATE_IDLE = 0;

    private final List<MagicIndicator> magicIndicators = new ArrayList<>();
    private int lastSelectedIndex;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        magicIndicators.add(magicIndicator);
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicators.add(magicIndicator);
        select(magicIndicator, lastSelectedIndex);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    /**
     * Ignores smooth, so indicators jump straight to the index, while MagicIndicator's own helper
     * animates the move when smooth is true.
     */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        lastSelectedIndex = selectedIndex;
        for (MagicIndicator magicIndicator : magicIndicators) {
            select(magicIndicator, selectedIndex);
        }
    }

    public int getLastSelectedIndex() {
        return lastSelectedIndex;
    }

    private static void select(MagicIndicator magicIndicator, int index) {
        magicIndicator.onPageSelected(index);
        magicIndicator.onPageScrolled(index, 0f, 0);
        magicIndicator.onPageScrollStateChanged(SCROLL_STATE_IDLE);
    }
}
