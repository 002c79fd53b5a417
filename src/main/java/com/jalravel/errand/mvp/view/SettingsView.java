/*
 * Declares a view contract that adds no callbacks beyond BaseView.
 */
package com.jalravel.errand.mvp.view;

import com.jalravel.common.base.BaseView;

public interface SettingsView extends BaseView {

}
