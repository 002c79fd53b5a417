/*
 * Subcomponent that installs TripModule and fills the injectable members of eight trip-flow
 * activities, from creating and paying for an order to picking up, carrying and finishing.
 */
package com.jalravel.errand.inject.component;

import com.jalravel.common.app.AppScope;
import com.jalravel.errand.di.module.TripModule;
import com.jalravel.errand.ui.activity.CarryPassengerActivity;
import com.jalravel.errand.ui.activity.CreateOrderActivity;
import com.jalravel.errand.ui.activity.ErrandOrderDetailActivity;
import com.jalravel.errand.ui.activity.FinishOrderActivity;
import com.jalravel.errand.ui.activity.PayActivity;
import com.jalravel.errand.ui.activity.PickPassengerActivity;
import com.jalravel.errand.ui.activity.SelectLocationActivity;
import com.jalravel.errand.ui.activity.WaitingPassengerActivity;
import dagger.Subcomponent;

/**
 * Scoped like TripModule's provider, so within one component instance the same PlainView binding
 * reaches every trip activity injected through it.
 */
@AppScope
@Subcomponent(modules = {TripModule.class})
public interface TripComponent {

    // Dagger selects among these eight overloads by the argument's static type, so a subclass
    // passed here only has the members declared on WaitingPassengerActivity and its supertypes
    // filled.
    void inject(WaitingPassengerActivity waitingPassengerActivity);

    void inject(CarryPassengerActivity carryPassengerActivity);

    void inject(ErrandOrderDetailActivity errandOrderDetailActivity);

    void inject(PayActivity payActivity);

    void inject(FinishOrderActivity finishOrderActivity);

    void inject(SelectLocationActivity selectLocationActivity);

    void inject(PickPassengerActivity pickPassengerActivity);

    // Fields of CreateOrderActivity stay unset until this runs with the instance, so call it
    // before the activity reads them.
    void inject(CreateOrderActivity createOrderActivity);

}
