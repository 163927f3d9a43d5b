/*
 * Abstract source of PlantApi and UserApi; getInstance lazily builds one shared
 * RetrofitApiFactory, and clearing the public instance field forces a fresh factory on the next
 * call.
 */
package com.bosch.de.pt.euserapp.api;

import android.content.Context;

import com.bosch.de.pt.euserapp.api.retrofit.RetrofitApiFactory;

/**
 * Factory to create APIs.
 */
public abstract class ApiFactory {

    public static ApiFactory instance;

    public abstract PlantApi getPlantApi();

    public abstract UserApi getUserApi();

    public static ApiFactory getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitApiFactory(context);
        }

        return instance;
    }

}
