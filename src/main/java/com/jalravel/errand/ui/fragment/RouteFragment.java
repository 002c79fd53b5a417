package com.jalravel.errand.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRoutePlanManager;
import com.baidu.navisdk.adapter.struct.BNRouteDetail;
import com.jakewharton.rxbinding4.view.RxView;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.R;
import com.jalravel.errand.common.base.CommonFragment;
import com.jalravel.errand.ui.adapter.RouteAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The first page of NavigationActivity: plans the car route between the points the activity was
 * started with (extras startLatLng/startAddress/endLatLng/endAddress, and routePlan, the route index
 * chosen on the order screen), lists it with RouteAdapter, and on "start navigation" posts the
 * route index as EventMessage 1011 and hands on to NavigationFragment on the back stack, which
 * pops back here when guidance ends.
 */
public class RouteFragment extends CommonFragment {

    private static final int PLAN_NONE = 0;
    private static final int PLAN_RUNNING = 1;
    private static final int PLAN_SUCCESS = 2;
    private static final int PLAN_FAILED = 3;

    private AppCompatTextView mSummaryTv;
    private RecyclerView mRecyclerView;
    private AppCompatButton mStartNaviBtn;

    private LatLng startLatLng, endLatLng;
    private String startAddress, endAddress;
    /**
     * Index of the route picked on CarryPassengerActivity; 0 when none was picked or the extra is
     * absent (PickPassengerActivity sends none).
     */
    private int routeIndex;

    /**
     * Kept across view re-creation (coming back from NavigationFragment), so the route is planned
     * once per fragment.
     */
    private final List<BNRouteDetail> routeDetails = new ArrayList<>();
    private RouteAdapter routeAdapter;
    private int planState = PLAN_NONE;
    private String summary = "";

    private final Handler routePlanHandler = new Handler(Looper.getMainLooper(), this::onRoutePlanMessage);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = requireActivity().getIntent();
        if (intent != null) {
            startLatLng = intent.getParcelableExtra("startLatLng");
            startAddress = intent.getStringExtra("startAddress");
            endLatLng = intent.getParcelableExtra("endLatLng");
            endAddress = intent.getStringExtra("endAddress");
            routeIndex = Math.max(0, intent.getIntExtra("routePlan", 0));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route, container, false);
        mSummaryTv = view.findViewById(R.id.route_summary_tv);
        mRecyclerView = view.findViewById(R.id.route_recycler_view);
        mStartNaviBtn = view.findViewById(R.id.route_start_navigation_btn);
        initView();
        setListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSummaryTv = null;
        mRecyclerView = null;
        mStartNaviBtn = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        routePlanHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {
        routeAdapter = new RouteAdapter(new ArrayList<>(routeDetails));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(routeAdapter);
        if (planState == PLAN_NONE) {
            startRoutePlan();
        }
        showPlanState();
    }

    @Override
    protected void setListener() {
        RxView.clicks(mStartNaviBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> startNavigation())
                .isDisposed();
    }

    /**
     * Plans from the start point to the end point with the navigation SDK; the answer arrives on
     * routePlanHandler.
     */
    private void startRoutePlan() {
        if (startLatLng == null || endLatLng == null) {
            planState = PLAN_FAILED;
            summary = getString(R.string.route_no_location);
            return;
        }
        planState = PLAN_RUNNING;
        List<BNRoutePlanNode> nodes = new ArrayList<>();
        nodes.add(new BNRoutePlanNode.Builder()
                .latitude(startLatLng.latitude)
                .longitude(startLatLng.longitude)
                .name(startAddress)
                .description(startAddress)
                .coordinateType(BNRoutePlanNode.CoordinateType.BD09LL)
                .build());
        nodes.add(new BNRoutePlanNode.Builder()
                .latitude(endLatLng.latitude)
                .longitude(endLatLng.longitude)
                .name(endAddress)
                .description(endAddress)
                .coordinateType(BNRoutePlanNode.CoordinateType.BD09LL)
                .build());
        BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(nodes,
                IBNRoutePlanManager.RoutePlanPreference.ROUTE_PLAN_PREFERENCE_DEFAULT,
                new Bundle(), routePlanHandler);
    }

    private boolean onRoutePlanMessage(@NonNull Message msg) {
        switch (msg.what) {
            case IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_START:
                planState = PLAN_RUNNING;
                break;
            case IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_SUCCESS:
                planState = PLAN_SUCCESS;
                fillRouteDetails();
                break;
            case IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_FAILED:
            case IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_CANCELED:
                planState = PLAN_FAILED;
                summary = mContext != null ? mContext.getString(R.string.route_plan_failed) : "";
                break;
            default:
                return false;
        }
        showPlanState();
        return true;
    }

    /**
     * The navigation SDK hands back no step list here, so the rows are the two ends of the plan:
     * start, then end with the straight-line distance between them.
     */
    private void fillRouteDetails() {
        if (mContext == null) {
            return;
        }
        int distance = (int) Math.round(DistanceUtil.getDistance(startLatLng, endLatLng));
        String distanceText = distance < 1000
                ? mContext.getString(R.string.route_distance_m, distance)
                : String.format(Locale.SIMPLIFIED_CHINESE, mContext.getString(R.string.route_distance_km), distance / 1000.0);
        String from = TextUtils.isEmpty(startAddress) ? "" : startAddress;
        String to = TextUtils.isEmpty(endAddress) ? "" : endAddress;
        routeDetails.clear();
        routeDetails.add(new BNRouteDetail(R.mipmap.icon_start_address_point,
                mContext.getString(R.string.route_start, from), 0));
        routeDetails.add(new BNRouteDetail(R.mipmap.icon_end_address_point,
                mContext.getString(R.string.route_end, to), distance));
        summary = mContext.getString(R.string.route_summary, from, to, distanceText);
    }

    /**
     * Shows the plan state on the current view; does nothing while there is no view.
     */
    private void showPlanState() {
        if (mSummaryTv == null) {
            return;
        }
        if (planState == PLAN_RUNNING) {
            mSummaryTv.setText(R.string.route_planning);
        } else {
            mSummaryTv.setText(summary);
        }
        routeAdapter.setList(routeDetails);
        mStartNaviBtn.setEnabled(planState == PLAN_SUCCESS);
    }

    /**
     * Tells the order screen which route is driven (EventMessage 1011, the route index), then opens
     * the guidance page in this fragment's container; NavigationFragment pops it when guidance ends.
     */
    private void startNavigation() {
        if (planState != PLAN_SUCCESS || !isAdded()) {
            return;
        }
        EventMessage message = new EventMessage(1011);
        message.setData(routeIndex);
        EventBus.getDefault().post(message);

        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.navigation_fragment_content, new NavigationFragment(), "NavigationFragment")
                .addToBackStack("NavigationFragment")
                .commit();
    }

    @Override
    public void netDisconnection(Boolean refresh) {

    }

    @Override
    public void netDisconnection(String path) {

    }

    @Override
    public void onError(String path, String message) {

    }

    @Override
    public void onError(String path, String message, Boolean refresh) {

    }
}
