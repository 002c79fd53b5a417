/*
 * Declares a Dagger module with no bindings; Dagger can instantiate it itself because it has the
 * implicit no-arg constructor.
 */
package com.jalravel.errand.di.module;

import dagger.Module;

@Module
public class LocationModule {

}
