package com.jalravel.common.base;

/**
 * The server's answer envelope: {"code":int,"message":String,"data":T}. Gson fills the fields by
 * name. code is compared with BaseConstant.SUCCESS / NOT_LOGIN.
 */
public class BaseBean<T> {

    private int code;

    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
