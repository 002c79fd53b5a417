// Stand-in for the Baidu bike/walk navigation SDK (not served): IBRouteGuidanceListener (all callbacks optional).
package com.baidu.mapapi.bikenavi.adapter;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;

/**
 * Each callback here defaults to an empty body; the SDK's interface declares them all abstract.
 */
public interface IBRouteGuidanceListener {
    default void onRouteGuideIconUpdate(Drawable icon) {
    }

    default void onRouteGuideKind(RouteGuideKind kind) {
    }

    default void onRoadGuideTextUpdate(CharSequence first, CharSequence second) {
    }

    default void onRemainDistanceUpdate(CharSequence remainDistance) {
    }

    default void onRemainTimeUpdate(CharSequence remainTime) {
    }

    default void onGpsStatusChange(CharSequence text, Drawable icon) {
    }

    default void onRouteFarAway(CharSequence text, Drawable icon) {
    }

    default void onRoutePlanYawing(CharSequence text, Drawable icon) {
    }

    default void onReRouteComplete() {
    }

    default void onArriveDest() {
    }

    default void onVibrate() {
    }

    default void onGetRouteDetailInfo(BikeRouteDetailInfo info) {
    }
}
