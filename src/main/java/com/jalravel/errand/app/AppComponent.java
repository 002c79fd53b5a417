/*
 * Declares the app-wide Dagger graph. It is a singleton-scoped component assembled from the base
 * app, core, common, config, HTTP and network modules. It also has one plus method per feature
 * area, and each returns a child subcomponent built around the module passed in. Subcomponents see
 * this graph's bindings, such as the ErrandApi and base URL from NetworkModule, alongside their
 * own module's bindings.
 */
package com.jalravel.errand.app;

import com.jalravel.common.app.BaseAppModule;
import com.jalravel.common.core.module.AppModule;
import com.jalravel.common.core.module.CommonModule;
import com.jalravel.common.core.module.ConfigModule;
import com.jalravel.common.network.module.HttpModule;
import com.jalravel.errand.inject.component.ErrandMapComponent;
import com.jalravel.errand.inject.component.ImprestComponent;
import com.jalravel.errand.inject.component.IncomeComponent;
import com.jalravel.errand.inject.component.LocationServiceComponent;
import com.jalravel.errand.inject.component.LoginComponent;
import com.jalravel.errand.inject.component.MainComponent;
import com.jalravel.errand.inject.component.NewsComponent;
import com.jalravel.errand.inject.component.OrderComponent;
import com.jalravel.errand.inject.component.PasswordComponent;
import com.jalravel.errand.inject.component.RechargeComponent;
import com.jalravel.errand.inject.component.SettingsComponent;
import com.jalravel.errand.inject.component.SplashComponent;
import com.jalravel.errand.inject.component.TripComponent;
import com.jalravel.errand.inject.component.UserCenterComponent;
import com.jalravel.errand.inject.component.WithdrawComponent;
import com.jalravel.errand.di.module.ErrandMapModule;
import com.jalravel.errand.di.module.ImprestModule;
import com.jalravel.errand.di.module.IncomeModule;
import com.jalravel.errand.di.module.LocationModule;
import com.jalravel.errand.di.module.LoginModule;
import com.jalravel.errand.di.module.MainModule;
import com.jalravel.errand.di.module.NewsModule;
import com.jalravel.errand.di.module.OrderModule;
import com.jalravel.errand.di.module.PasswordModule;
import com.jalravel.errand.di.module.RechargeModule;
import com.jalravel.errand.di.module.SettingsModule;
import com.jalravel.errand.di.module.SplashModule;
import com.jalravel.errand.di.module.TripModule;
import com.jalravel.errand.di.module.UserCenterModule;
import com.jalravel.errand.di.module.WithdrawModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {BaseAppModule.class, AppModule.class, CommonModule.class, ConfigModule.class,
        HttpModule.class, NetworkModule.class})
public interface AppComponent {

  // One factory per screen subcomponent, chosen by the module type passed in
  // (DaggerErrandAppComponent implements them).
  MainComponent plus(MainModule mainModule);

  // Every plus call returns a new subcomponent, so two calls give two separate sets of
  // subcomponent-scoped objects.
  LoginComponent plus(LoginModule loginModule);

  SplashComponent plus(SplashModule splashModule);

  UserCenterComponent plus(UserCenterModule userCenterModule);

  PasswordComponent plus(PasswordModule passwordModule);

  TripComponent plus(TripModule tripModule);

  NewsComponent plus(NewsModule newsModule);

  // This is the only pair whose names differ: the location-service subcomponent takes a
  // LocationModule.
  LocationServiceComponent plus(LocationModule locationModule);

  SettingsComponent plus(SettingsModule settingsModule);

  OrderComponent plus(OrderModule orderModule);

  ErrandMapComponent plus(ErrandMapModule errandMapModule);

  IncomeComponent plus(IncomeModule incomeModule);

  RechargeComponent plus(RechargeModule rechargeModule);

  WithdrawComponent plus(WithdrawModule withdrawModule);

  ImprestComponent plus(ImprestModule imprestModule);

}
