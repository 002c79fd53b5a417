// Stand-in for the Baidu Navi SDK (not served): IBaiduNaviManager, the navigation engine's start-up.
package com.baidu.navisdk.adapter;

import android.content.Context;

import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

public interface IBaiduNaviManager {
    interface INaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed(int errCode);
    }

    boolean isInited();

    void init(Context context, BNaviInitConfig config);

    void enableOutLog(boolean enable);

    String getCUID();
}
