/*
 * Carries one user row between UserDao and the rest of the app. UserDao writes all six fields on
 * insert but updates only name or avatar afterwards.
 */
package com.jalravel.errand.common.db.bean;

/** The logged-in account as stored in the local "user" table (one row per user id). */
public class UserBean {
    /**
     * The primary key; it stays 0 if setUserId is not called. A second insert with the same id
     * replaces the whole first row.
     */
    private long userId;
    private String name;
    private String mobile;
    private String avatar;
    private String sessionId;
    private String password;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
