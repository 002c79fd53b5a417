package com.jalravel.common.base;

/**
 * Every presenter releases its subscriptions in onDestroy.
 */
public interface BasePresenter {

    void onDestroy();
}
