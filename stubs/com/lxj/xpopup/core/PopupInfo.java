// Stand-in for XPopup 2.x (not served): the options a XPopup.Builder collects for its popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public boolean enableDrag = true;
    public boolean isDestroyOnDismiss = false;
    public int maxWidth;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
}
