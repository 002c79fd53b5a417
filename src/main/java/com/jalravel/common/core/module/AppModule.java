package com.jalravel.common.core.module;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * App-level module: holds the Application and provides the OkHttpClient every request goes
 * through. The client sends the session id the app keeps in MMKV ("sessionId", written at login)
 * as the header "sessionId".
 */
@Module
public class AppModule {

    /** Name of the MMKV key and of the HTTP header that carry the session id. */
    public static final String SESSION_ID = "sessionId";

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Read on every request, so a login or logout takes effect at once.
                    String sessionId = MMKV.defaultMMKV().decodeString(SESSION_ID);
                    if (sessionId != null && !sessionId.isEmpty()) {
                        request = request.newBuilder().header(SESSION_ID, sessionId).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }
}
