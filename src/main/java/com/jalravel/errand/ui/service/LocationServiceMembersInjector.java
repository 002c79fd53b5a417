/*
 * Dagger-generated members injector that fills the presenter field of LocationService from a
 * Provider.
 */
package com.jalravel.errand.ui.service;

import com.jalravel.errand.presenter.FeedbackPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LocationServiceMembersInjector implements MembersInjector<LocationService> {
    private final Provider<FeedbackPresenter> presenterProvider;

    public LocationServiceMembersInjector(Provider<FeedbackPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LocationService> create(Provider<FeedbackPresenter> presenterProvider) {
        return new LocationServiceMembersInjector(presenterProvider);
    }

    /**
     * Takes a presenter from the provider on each call; whether that is a new instance depends on
     * the provider's scope.
     */
    @Override
    public void injectMembers(LocationService instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.jalravel.errand.ui.service.LocationService.presenter")
    public static void injectPresenter(LocationService instance, FeedbackPresenter presenter) {
        instance.presenter = presenter;
    }


}
