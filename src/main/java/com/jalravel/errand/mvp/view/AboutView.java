/*
 * Declares a view contract that adds no callbacks beyond BaseView; AboutActivity implements it.
 */
package com.jalravel.errand.mvp.view;

import com.jalravel.common.base.BaseView;

public interface AboutView extends BaseView {

}
