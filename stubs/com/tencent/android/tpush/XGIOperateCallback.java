// Stand-in for Tencent push (TPNS, not served): only the members this app calls.
package com.tencent.android.tpush;

/**
 * Result of an asynchronous push operation (register, bind account).
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
