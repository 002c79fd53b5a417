// Stand-in for Tencent push (TPNS, not served): only the members this app calls.
package com.tencent.android.tpush;

/**
 * A clicked notification. The app only receives it and reads nothing from it.
 */
public class XGPushClickedResult {
}
