/*
 * Receives callbacks from the Tencent XG push SDK and turns two of them into EventBus posts:
 * pass-through text messages and shown notifications. Both are keyed by a JSON custom content
 * string with a module_type field. Registration, unregistration and tag results are only logged,
 * and the account, attribute, tag-query and click callbacks do nothing. Posted events carry
 * integer codes chosen by module and, for text messages, by action. Some cases also post a holder
 * object wrapping the same push data, so subscribers of either type receive it.
 */
package com.jalravel.errand.ui.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.jalravel.common.event.EventMessage;
import com.jalravel.errand.bean.PushShowedResultHolder;
import com.jalravel.errand.bean.PushTextMessageHolder;

import lib.log.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息接收器，继承自XGPushBaseReceiver。
 */
public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Used as the tag for every LogUtil call in this class.
     */
    public static final String TAG = "MessageReceiver";

    /**
     * 反注册的回调
     * errorCode 错误码，"0"表示注销成功，其余表示注销失败
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // A null context returns before logging, so nothing is recorded for this callback.
        if (context == null) {
            return;
        }
        String text;
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        LogUtil.log(TAG, text);
        showResult(context, text);
    }


    /**
     * 注册的回调
     * errorCode 错误码，"0"表示注册成功，其余表示注册失败
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // A null result object also skips the log, even on success, because the success text reads
        // its token.
        if (context == null || message == null) {
            return;
        }
        String text;
        if (errorCode == 0) {
            text = "注册成功1. token：" + message.getToken();
        } else {
            // On failure, the result object is joined into the text through its toString.
            text = message + "注册失败，错误码：" + errorCode;
        }
        LogUtil.log(TAG, text);
        showResult(context, text);
    }

    /**
     * 设置账号的回调
     */
    @Override
    public void onSetAccountResult(Context context, int errorCode, String accountName) {
    }

    /**
     * 删除账号的回调
     */
    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String accountName) {
    }

    /**
     * 设置标签的回调
     * errorCode 错误码，0表示成功，其余表示失败
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text;
        if (errorCode == 0) {
            // tagName is quoted as given, and string concatenation prints a null tag as "null".
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        LogUtil.log(TAG, text);
        showResult(context, text);
    }

    /**
     * 删除标签的回调
     * errorCode 错误码，0表示删除成功，其余表示删除失败
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text;
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        LogUtil.log(TAG, text);
        showResult(context, text);
    }

    /**
     * 设置属性的回调
     */
    @Override
    public void onSetAttributeResult(Context context, int errorCode, String attributeName) {
    }

    /**
     * 删除属性的回调
     */
    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String attributeName) {
    }


    /**
     * 注册/反注册/标签/消息/通知等回调的反馈结果，当前不做处理
     */
    private void showResult(Context context, String text) {
    }

    /**
     * 查询标签的回调
     */
    @Override
    public void onQueryTagsResult(Context context, int errorCode, String message, String tagInfo) {
    }

    /**
     * 消息透传的回调
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Requires a non-null message, because toString is called here before any check; unlike
        // the other callbacks, there is no null guard.
        String messageText = "收到消息:" + message.toString();
        String text = message.getCustomContent();//自定义消息内容
        // Missing or empty custom content skips dispatch, but the received message is still logged
        // below.
        if (text != null && text.length() != 0) {
            try {
                JSONObject js = new JSONObject(text);
                // org.json isNull is true both for an absent key and for a JSON null value, so
                // either one skips dispatch.
                if (!js.isNull("module_type")) {
                    String customValStr = js.getString("module_type");
                    // 按模块类型和 action 发送对应的事件
                    switch (customValStr) {
                        case "daijia":
                            if (!js.isNull("action")) {
                                String actionStr = js.getString("action");
                                switch (actionStr) {
                                    // A daijia refresh sends two posts in this order: an
                                    // EventMessage with code 1016 carrying the raw message, then a
                                    // PushTextMessageHolder wrapping the same message.
                                    case "refresh":
                                        EventMessage eventMessage = new EventMessage(1016);
                                        eventMessage.setData(message);
                                        EventBus.getDefault().post(eventMessage);

                                        PushTextMessageHolder holder = new PushTextMessageHolder(message);
                                        EventBus.getDefault().post(holder);
                                        break;
                                }
                                LogUtil.log(TAG, "get custom value:" + actionStr);
                            }
                            break;
                        case "paotui":
                            if (!js.isNull("action")) {
                                String actionStr = js.getString("action");
                                switch (actionStr) {
                                    // A paotui refresh mirrors the daijia refresh with code 1018.
                                    // The other two paotui actions post only an EventMessage, with
                                    // no holder.
                                    case "refresh":
                                        EventMessage eventMessage = new EventMessage(1018);
                                        eventMessage.setData(message);
                                        EventBus.getDefault().post(eventMessage);
                                        PushTextMessageHolder holder = new PushTextMessageHolder(message);
                                        EventBus.getDefault().post(holder);

                                        break;
                                    case "trans_refresh":
                                        EventMessage transMessage = new EventMessage(1028);
                                        transMessage.setData(message);
                                        EventBus.getDefault().post(transMessage);
                                        break;
                                    case "cancel_refresh":
                                        EventMessage cancelEventMessage = new EventMessage(1029);
                                        cancelEventMessage.setData(message);
                                        EventBus.getDefault().post(cancelEventMessage);
                                        break;
                                }
                                LogUtil.log(TAG, "get custom value:" + actionStr);
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is printed and swallowed, and any events posted before the
                // failure stay posted.
                e.printStackTrace();
            }
        }
        // Runs for every text message, whether or not an event was posted.
        LogUtil.log(TAG, messageText);
        showResult(context, messageText);
    }

    /**
     * 通知被展示的通知监听
     */
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        // Unlike onTextMessage, a null context or result returns early with no log.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so neither one reaches the JSON parser.
        if (!TextUtils.isEmpty(notifiShowedRlt.getCustomContent())) {
            try {
                JSONObject js = new JSONObject(notifiShowedRlt.getCustomContent());
                if (!js.isNull("module_type")) {
                    String customValStr = js.getString("module_type");
                    // Here the module type is logged and no action field is read, so every shown
                    // notification of a known module posts its event.
                    LogUtil.log(TAG, "get custom value:" + customValStr);
                    switch (customValStr) {
                        case "daijia":
                            // daijia posts code 1014 and then a PushShowedResultHolder. paotui
                            // below follows the same shape with code 1019.
                            EventMessage eventMessage = new EventMessage(1014);
                            eventMessage.setData(notifiShowedRlt);
                            EventBus.getDefault().post(eventMessage);

                            PushShowedResultHolder holder = new PushShowedResultHolder(notifiShowedRlt);
                            EventBus.getDefault().post(holder);

                            break;
                        case "paotui":
                            EventMessage ptMessage = new EventMessage(1019);
                            ptMessage.setData(notifiShowedRlt);
                            EventBus.getDefault().post(ptMessage);
                            PushShowedResultHolder ptHolder = new PushShowedResultHolder(notifiShowedRlt);
                            EventBus.getDefault().post(ptHolder);
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Built from the result's toString for every shown notification, including ones whose
        // custom content failed to parse.
        String text = "您有1条新消息, 通知被展示 ， " + notifiShowedRlt.toString();
        showResult(context, text);
        // The push channel is added only to the log line, not to the text passed above.
        LogUtil.log(TAG, text + ", PushChannel:" + notifiShowedRlt.getPushChannel());
    }

    /**
     * 通知被点击的回调
     */
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
    }
}
