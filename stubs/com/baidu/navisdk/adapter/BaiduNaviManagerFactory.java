// Stand-in for the Baidu Navi SDK (not served): BaiduNaviManagerFactory hands out process-wide managers.
// init reports initStart / onAuthResult(0) / initSuccess (posted to the main looper) and then isInited();
// initTTS keeps its config; the map manager moves one plain FrameLayout between containers; route planning
// measures the straight line between the first and last node (30 km/h) and answers on the caller's Handler;
// the guidance page is a plain TextView with that summary, and sends onRemainInfoUpdate once.
package com.baidu.navisdk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

import java.util.List;
import java.util.UUID;

public class BaiduNaviManagerFactory {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final NaviManager NAVI = new NaviManager();
    private static final TtsManager TTS = new TtsManager();
    private static final MapManager MAP = new MapManager();
    private static final RoutePlanManager ROUTE_PLAN = new RoutePlanManager();
    private static final RouteGuideManager ROUTE_GUIDE = new RouteGuideManager();

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS;
    }

    public static IBNMapManager getMapManager() {
        return MAP;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE;
    }

    private static class NaviManager implements IBaiduNaviManager {
        private volatile boolean inited;
        private boolean outLog;
        private Context context;
        private String cuid;

        @Override
        public boolean isInited() {
            return inited;
        }

        @Override
        public void init(Context ctx, BNaviInitConfig config) {
            context = ctx == null ? null : ctx.getApplicationContext();
            final INaviInitListener listener = config == null ? null : config.getNaviInitListener();
            MAIN.post(() -> {
                if (listener != null) {
                    listener.initStart();
                    listener.onAuthResult(0, "success");
                }
                inited = true;
                if (listener != null) {
                    listener.initSuccess();
                }
            });
        }

        @Override
        public void enableOutLog(boolean enable) {
            outLog = enable;
        }

        @SuppressLint("HardwareIds")
        @Override
        public synchronized String getCUID() {
            if (cuid == null) {
                String androidId = context == null ? null
                        : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                cuid = (androidId != null && !androidId.isEmpty() ? androidId : UUID.randomUUID().toString().replace("-", ""))
                        .toUpperCase();
            }
            return cuid;
        }
    }

    private static class TtsManager implements IBNTTSManager {
        private BNTTsInitConfig config;

        @Override
        public void initTTS(BNTTsInitConfig config) {
            this.config = config;
        }

        @Override
        public boolean isTTSInited() {
            return config != null;
        }
    }

    private static class MapManager implements IBNMapManager {
        private View mapView;

        @Override
        public void attach(ViewGroup container) {
            if (container == null) {
                return;
            }
            if (mapView == null) {
                mapView = new FrameLayout(container.getContext().getApplicationContext());
            }
            if (mapView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mapView.getParent()).removeView(mapView);
            }
            container.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void detach(ViewGroup container) {
            if (container != null && mapView != null && mapView.getParent() == container) {
                container.removeView(mapView);
            }
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }
    }

    private static class RoutePlanManager implements IBNRoutePlanManager {
        int distance = -1;
        int duration;

        @Override
        public void routePlanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
            boolean ok = NAVI.isInited() && nodes != null && nodes.size() >= 2;
            if (ok) {
                BNRoutePlanNode a = nodes.get(0);
                BNRoutePlanNode b = nodes.get(nodes.size() - 1);
                distance = (int) Math.round(DistanceUtil.getDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                        new LatLng(b.getLatitude(), b.getLongitude())));
                duration = (int) Math.round(distance / (30.0 / 3.6));
            } else {
                distance = -1;
            }
            if (handler != null) {
                handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_START);
                handler.sendEmptyMessage(ok ? MSG_NAVI_ROUTE_PLAN_SUCCESS : MSG_NAVI_ROUTE_PLAN_FAILED);
            }
        }
    }

    private static class RouteGuideManager implements IBNRouteGuideManager {
        private IBNaviListener listener;

        @Override
        public View onCreate(Activity activity, BNGuideConfig config) {
            TextView view = new TextView(activity);
            final int distance = ROUTE_PLAN.distance;
            final int duration = ROUTE_PLAN.duration;
            if (distance >= 0) {
                view.setText("全程约" + distance + "米");
                MAIN.post(() -> {
                    if (listener != null) {
                        listener.onRemainInfoUpdate(duration, distance);
                    }
                });
            }
            return view;
        }

        /**
         * This and the lifecycle calls below do nothing in this stub, whereas the real guide
         * manager drives its navigation page through them.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy(boolean isNaviEnd) {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void setNaviListener(IBNaviListener listener) {
            this.listener = listener;
        }
    }
}
