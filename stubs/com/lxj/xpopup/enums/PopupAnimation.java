// Stand-in for XPopup 2.x (not served): the popup animation names (kept as an option only).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    TranslateFromBottom,
    ScrollAlphaFromBottom
}
