/*
 * Receives WeChat login and mini-program results and republishes them on EventBus. onCreate and
 * onNewIntent hand the current intent to the shared WeChat API, which calls back onReq or onResp.
 * Both callbacks finish the activity, so it lives for a single callback. Only ERR_OK responses are
 * forwarded, and the response type picks the event code and payload.
 */
package com.jalravel.errand.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.jalravel.common.event.EventMessage;
import com.jalravel.common.base.BaseConstant;
import com.jalravel.common.widget.toast.ToastHelper;
import com.jalravel.errand.core.util.AppComponentHolder;

import lib.log.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信授权
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentHolder.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent before it is handed to the API.
        setIntent(intent);
        AppComponentHolder.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any error or cancel code skips all posting and goes straight to finish.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) { // 微信登录回调
                // Login forwards the whole SendAuth.Resp, including its authorization code.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                LogUtil.log("-----code=" + resp.code);
                EventMessage msg = new EventMessage(9003);
                msg.setData(resp);
                EventBus.getDefault().post(msg);
            } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { // 小程序返回
                WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp)baseResp;
                String extraData =launchMiniProResp.extMsg;
                LogUtil.log("---extraData ---=" + extraData);
                try {
                    // A null extMsg becomes an empty string, which JSONObject rejects with a
                    // JSONException, so nothing is posted or shown; a missing code field reads as
                    // 0.
                    JSONObject json = new JSONObject(extraData != null ? extraData : "");
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    if (code == BaseConstant.SUCCESS) {
                        EventMessage message = new EventMessage(9007);
                        // On success the raw JSON string, not the parsed object, is sent as the
                        // payload.
                        message.setData(extraData);
                        EventBus.getDefault().post(message);
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.with(getApplicationContext()).setGravity(Gravity.CENTER, 0, 0)
                                    .show(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other response type forwards only its transaction string.
                EventMessage msg = new EventMessage(3000);
                msg.setData(baseResp.transaction);
                EventBus.getDefault().post(msg);
            }
        }
        finish();
    }

}
