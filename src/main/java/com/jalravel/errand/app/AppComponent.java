package com.jalravel.errand.app;

import com.jalravel.common.app.BaseAppModule;
import com.jalravel.common.core.module.AppModule;
import com.jalravel.common.core.module.CommonModule;
import com.jalravel.common.core.module.ConfigModule;
import com.jalravel.errand.di.component.HistoryComponent;
import com.jalravel.errand.inject.component.ImprestComponent;
import com.jalravel.errand.inject.component.LoginComponent;
import com.jalravel.errand.inject.component.MainComponent;
import com.jalravel.errand.inject.component.NewsComponent;
import com.jalravel.errand.di.component.NotificationComponent;
import com.jalravel.errand.inject.component.OrderComponent;
import com.jalravel.errand.inject.component.PasswordComponent;
import com.jalravel.errand.di.component.RouteComponent;
import com.jalravel.errand.inject.component.SettingsComponent;
import com.jalravel.errand.inject.component.SplashComponent;
import com.jalravel.errand.di.component.TaskComponent;
import com.jalravel.errand.inject.component.TripComponent;
import com.jalravel.errand.inject.component.UserCenterComponent;
import com.jalravel.errand.di.component.WithdrawComponent;
import com.jalravel.errand.di.module.HistoryModule;
import com.jalravel.errand.di.module.ImprestModule;
import com.jalravel.errand.di.module.LoginModule;
import com.jalravel.errand.di.module.MainModule;
import com.jalravel.errand.di.module.NewsModule;
import com.jalravel.errand.di.module.NotificationModule;
import com.jalravel.errand.di.module.OrderModule;
import com.jalravel.errand.di.module.PasswordModule;
import com.jalravel.errand.di.module.RouteModule;
import com.jalravel.errand.di.module.SettingsModule;
import com.jalravel.errand.di.module.SplashModule;
import com.jalravel.errand.di.module.TaskModule;
import com.jalravel.errand.di.module.TripModule;
import com.jalravel.errand.di.module.UserCenterModule;
import com.jalravel.errand.di.module.WithdrawModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * App-wide singleton graph; NetworkModule supplies ErrandApi to every child component created
 * through it.
 */
@Singleton
@Component(modules = {BaseAppModule.class, AppModule.class, CommonModule.class, ConfigModule.class,
        NetworkModule.class})
public interface AppComponent {

  // Each factory method builds a child component from the module passed in. The method names do
  // not match the types they return (newOrderComponent returns SplashComponent, for example), so
  // callers must choose a method by its return type.
  MainComponent newAccountComponent(MainModule mainModule);

  LoginComponent newInviteComponent(LoginModule loginModule);

  SplashComponent newOrderComponent(SplashModule splashModule);

  UserCenterComponent newMessageComponent(UserCenterModule userCenterModule);

  PasswordComponent newProfileComponent(PasswordModule passwordModule);

  TripComponent newVehicleComponent(TripModule tripModule);

  NewsComponent newRouteComponent(NewsModule newsModule);

  RouteComponent newPaymentComponent(RouteModule routeModule);

  SettingsComponent newSettingsComponent(SettingsModule settingsModule);

  OrderComponent newCommentComponent(OrderModule orderModule);

  TaskComponent newTaskComponent(TaskModule taskModule);

  NotificationComponent newNotificationComponent(NotificationModule notificationModule);

  HistoryComponent newHistoryComponent(HistoryModule historyModule);

  WithdrawComponent newWithdrawComponent(WithdrawModule withdrawModule);

  ImprestComponent newWalletComponent(ImprestModule imprestModule);

}
