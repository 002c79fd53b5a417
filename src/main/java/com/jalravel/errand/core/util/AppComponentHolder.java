package com.jalravel.errand.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalravel.errand.common.bean.SmallProgramBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the one WeChat API object of the app. DriverApp registers it with the placeholder app id
 * at start-up; MainActivity and the recharge screens register it again with the server's
 * wxAppid. The WX*EntryActivity callbacks read it through getWxApi().
 */
public final class AppComponentHolder {

    private static volatile AppComponentHolder instance;

    private IWXAPI wxApi;
    private String wxAppId;

    private AppComponentHolder() {
    }

    public static AppComponentHolder getInstance() {
        if (instance == null) {
            synchronized (AppComponentHolder.class) {
                if (instance == null) {
                    instance = new AppComponentHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the WeChat API for appId and registers the app with WeChat. An empty appId is
     * ignored, so the previous registration stays.
     */
    public synchronized void initWxApi(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        wxApi.registerApp(appId);
        wxAppId = appId;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    /**
     * True when the API is registered and the WeChat app is installed.
     */
    public boolean isWxInstalled() {
        return wxApi != null && wxApi.isWXAppInstalled();
    }

    /**
     * Opens the payment mini-program described by bean (its original id, page path and type).
     * The recharge id and the amount are added to the path's query; extData carries the bean as
     * Gson JSON plus "rechargeId" and "amount", and the mini-program answers in
     * WXLaunchMiniProgram.Resp.extMsg (handled by WXEntryActivity).
     *
     * @return whether the request was handed to WeChat
     */
    public boolean payWithMiniProgram(SmallProgramBean bean, String rechargeId, String amount) {
        if (wxApi == null || bean == null) {
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = bean.getUserName();
        String path = bean.getPath() == null ? "" : bean.getPath();
        String query = "rechargeId=" + (rechargeId == null ? "" : rechargeId)
                + "&amount=" + (amount == null ? "" : amount);
        req.path = path + (path.contains("?") ? "&" : "?") + query;
        req.miniprogramType = bean.getMiniprogramType();
        JsonObject json = new Gson().toJsonTree(bean).getAsJsonObject();
        json.addProperty("rechargeId", rechargeId);
        json.addProperty("amount", amount);
        req.extData = json.toString();
        return wxApi.sendReq(req);
    }
}
