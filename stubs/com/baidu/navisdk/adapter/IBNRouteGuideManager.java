// Stand-in for the Baidu Navi SDK (not served): IBNRouteGuideManager, the turn-by-turn guidance page.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.baidu.navisdk.adapter.struct.BNGuideConfig;

public interface IBNRouteGuideManager {
    View onCreate(Activity activity, BNGuideConfig config);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy(boolean isNaviEnd);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void setNaviListener(IBNaviListener listener);
}
