/*
 * Starts the application under Robolectric and checks that it is a DriverApp with its component
 * built. It then checks that, with all permissions granted, the splash screen's next started
 * screen is LoginActivity. That same intent is then used to build and set up the login screen, to
 * show it can start.
 */
package com.jalravel.errand.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalravel.common.app.DaggerApplication;
import com.jalravel.errand.AppTestSupport;
import com.jalravel.errand.app.DriverApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app process starts with its Dagger graph, and the launcher routes a new install to login. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends AppTestSupport {

    @Test
    public void newInstallReachesLogin() {
        assertTrue(app() instanceof DriverApp);
        assertNotNull(DriverApp.getInstance().getComponent());
        grantAllPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The print only records which screen was reached; the test asserts nothing after it.
        System.out.println("Reached screen: " + login.getClass().getSimpleName());
    }
}
