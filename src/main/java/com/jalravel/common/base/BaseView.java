package com.jalravel.common.base;

/**
 * Callbacks every presenter may call on its view: loading state, toasts, errors and the offline
 * case. The String arguments of onError / netDisconnection carry the request path that failed.
 */
public interface BaseView {

    void showLoading(String msg);

    void hideLoading();

    void showToast(String msg);

    void showToast(int msgResId);

    void onError(Throwable throwable);

    void onError(String path, Throwable throwable);

    void onError(String path, String message);

    /**
     * For paged lists: refresh tells a failed refresh from a failed next-page load.
     */
    void onError(String path, String message, Boolean refresh);

    void netDisconnection(String path);

    void netDisconnection(Boolean refresh);
}
