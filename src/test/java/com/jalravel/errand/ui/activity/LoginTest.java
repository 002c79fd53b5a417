package com.jalravel.errand.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jalravel.errand.AppTestSupport;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: log in with mobile and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    @Test
    public void loginOpensMainAndStoresSession() {
        Intent main = loginAs("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MMKV mmkv = MMKV.defaultMMKV();
        assertEquals(true, mmkv.decodeBool("isLogin"));
        assertEquals("rider_driver_id_1", mmkv.decodeString("alias"));
    }
}
