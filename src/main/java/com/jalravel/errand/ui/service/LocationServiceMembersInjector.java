package com.jalravel.errand.ui.service;

import com.jalravel.errand.presenter.FeedbackPresenter;

import f.g_2;
import f.m.e_2;
import f.m.j_2;

import javax.inject.Provider;

/**
 * Writes the presenter straight into the field, so LocationService.presenter must not become
 * private.
 */
@e_2
public final class LocationServiceMembersInjector implements g_2<LocationService> {
    private final Provider<FeedbackPresenter> presenterProvider;

    public LocationServiceMembersInjector(Provider<FeedbackPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static g_2<LocationService> create(Provider<FeedbackPresenter> presenterProvider) {
        return new LocationServiceMembersInjector(presenterProvider);
    }

    @Override
    public void a(LocationService instance) {
        // A fresh presenter is taken from the provider on each injection.
        injectPresenter(instance, presenterProvider.get());
    }

    @j_2("com.jalravel.errand.ui.service.LocationService.presenter")
    public static void injectPresenter(LocationService instance, FeedbackPresenter presenter) {
        instance.presenter = presenter;
    }


}
