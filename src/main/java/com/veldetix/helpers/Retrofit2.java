package com.veldetix.helpers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the web API at ConstantValues.ApiUrl, reading JSON with Gson.
 */
public class Retrofit2 {
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(ConstantValues.ApiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
