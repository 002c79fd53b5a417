// Stand-in for the Baidu Navi SDK (not served): IBNMapManager, the shared navigation map view.
package com.baidu.navisdk.adapter;

import android.view.ViewGroup;

public interface IBNMapManager {
    void attach(ViewGroup container);

    void detach(ViewGroup container);

    void onResume();

    void onPause();
}
