/*
 * Hosts a navigation map and a route fragment. onCreate binds the views, attaches the navigation
 * SDK's shared map view into mMapContainer, adds a RouteFragment into a separate container and
 * wires the back button. The map manager follows the activity lifecycle: it is paused in onPause,
 * resumed in onResume and detached from the container in onDestroy, so each attach is paired with
 * a detach.
 */
package com.jalravel.errand.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.jakewharton.rxbinding4.view.RxView;
import com.jalravel.errand.R;
import com.jalravel.errand.common.base.CommonActivity;
import com.jalravel.errand.ui.fragment.RouteFragment;

public class NavigationActivity extends CommonActivity {

    @BindView(R.id.navigation_map_container)
    FrameLayout mMapContainer;
    @BindView(R.id.navigation_back)
    AppCompatImageView mBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, since mMapContainer is null until then.
        BaiduNaviManagerFactory.getMapManager().attach(mMapContainer);
        initView();
        setListener();
    }

    @Override
    protected void initView() {
        addRouteFragment();
    }

    @Override
    protected void setListener() {
        // The back icon closes the activity.
        RxView.clicks(mBack).subscribe(unit -> finish()).isDisposed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaiduNaviManagerFactory.getMapManager().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mapview 恢复地图绘制、继续接收地图相关事件
        BaiduNaviManagerFactory.getMapManager().onResume();
    }



    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void netDisconnection(String path) {

    }

    @Override
    public void onError(String url, String msg) {

    }

    @Override
    public void onError(String url, String msg, Boolean isRefresh) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view from this container, pairing the attach in onCreate.
        BaiduNaviManagerFactory.getMapManager().detach(mMapContainer);
    }

    @Override
    public void onBackPressed() {
        // Any exception thrown while handling back is printed and swallowed, so the activity stays
        // open instead of crashing.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addRouteFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag("RouteFragment") != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag lets the fragment be found later by findFragmentByTag. commit is asynchronous,
        // so the fragment is attached after onCreate returns, not immediately.
        transaction.add(R.id.navigation_fragment_content, new RouteFragment(), "RouteFragment");
        transaction.commit();
    }
}
