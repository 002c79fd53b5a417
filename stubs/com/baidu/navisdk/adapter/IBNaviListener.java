// Stand-in for the Baidu Navi SDK (not served): IBNaviListener, guidance events (all optional; the stand-in's
// guidance never moves, so none is sent).
package com.baidu.navisdk.adapter;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.navisdk.ui.routeguide.model.RGLineItem;

import java.util.List;

public interface IBNaviListener {
    enum Action {
        show,
        update,
        hide
    }

    enum DayNightMode {
        DAY,
        NIGHT
    }

    enum MapStateMode {
        BROWSE,
        NAVI
    }

    default void onNaviGuideEnd() {
    }

    default void onHighWayInfoUpdate(Action action, BNHighwayInfo info) {
    }

    default void onArriveDestination() {
    }

    default void onArrivedWayPoint(int wayPointIndex) {
    }

    default void onSpeedUpdate(int currentSpeed, int speedLimit) {
    }

    default void onLocationChange(BNaviLocation location) {
    }

    default void onNotificationShow(String notification) {
    }

    default void onDayNightChanged(DayNightMode mode) {
    }

    default void onGuideInfoUpdate(BNaviInfo info) {
    }

    default void onViaListRemainInfoUpdate(Message remainInfo) {
    }

    default void onEnlargeMapUpdate(Action action, View view, String guideInfo, int mainGuidePos,
                                    String viaListGuideInfo, Bitmap bitmap) {
    }

    default void onLaneInfoUpdate(Action action, List<RGLineItem> lines) {
    }

    default void onRemainInfoUpdate(int timeInSec, int distanceInMeter) {
    }

    default void onRoadConditionInfoUpdate(double matchedRate, List<BNRoadCondition> result) {
    }

    default void onFastExitWayInfoUpdate(Action action, String name, int disInMeter, String icon) {
    }

    default void onYawingArriveViaPoint(int index) {
    }

    default void onRoadNameUpdate(String name) {
    }

    default void onMainSideBridgeUpdate(int state) {
    }

    default void onMapStateChange(MapStateMode mode) {
    }

    default void onYawingSuccess() {
    }

    default void onHeavyTraffic() {
    }

    default void onStartYawing(String flag) {
    }
}
