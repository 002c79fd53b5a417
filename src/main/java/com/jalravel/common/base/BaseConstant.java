package com.jalravel.common.base;

/**
 * Answer codes of the server (BaseBean.getCode()). Integer objects, because callers compare with
 * SUCCESS.intValue().
 */
public class BaseConstant {

    /** The request succeeded. */
    public static final Integer SUCCESS = 200;

    /** The session is missing or expired: the user must log in again. */
    public static final Integer NOT_LOGIN = 401;

    private BaseConstant() {
    }
}
