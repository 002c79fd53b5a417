// Stand-in for XPopup 2.x (not served).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
