package com.jalravel.common.core.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit of the app: the graph's OkHttpClient (session header), the graph's base
 * URL, Gson for the JSON bodies and RxJava 3 for the Observable return types of ErrandApi.
 */
public class RetrofitManager {

    private final Retrofit retrofit;

    public RetrofitManager(OkHttpClient client, String baseUrl) {
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
