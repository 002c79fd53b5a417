package com.jalravel.errand.common.bean;

/** Answer of getWeChatPrepay; the app reads only its code. */
public class WeiChatPrepayBean {
}
