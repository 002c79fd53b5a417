/*
 * Receives WeChat payment results and turns each payment response into exactly one EventBus
 * message before closing. The API must handle the launching intent, in onCreate or onNewIntent,
 * for onResp to be called.
 */
package com.jalravel.errand.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.core.util.AppComponentHolder;

import lib.log.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //交给微信api处理，否则不会回调onResp方法
        AppComponentHolder.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Passes the new intent directly; setIntent above keeps getIntent in step with it.
        AppComponentHolder.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}
    
    @Override
    public void onResp(BaseResp resp) {
        LogUtil.log(TAG, "onPayFinish, errCode = " + resp.errCode);
        // Responses of any other type post nothing but still finish the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Each result maps to one of three payload-free codes; every error other than a user
            // cancel, including unknown codes, falls to default.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK: // 成功
                    EventMessage success = new EventMessage(9004);
                    EventBus.getDefault().post(success);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
                    EventMessage cancel = new EventMessage(9006);
                    EventBus.getDefault().post(cancel);
                    break;
                default: // 其他错误
                    EventMessage fail = new EventMessage(9005);
                    EventBus.getDefault().post(fail);
                    break;
            }
        }
        finish();
    }
}
