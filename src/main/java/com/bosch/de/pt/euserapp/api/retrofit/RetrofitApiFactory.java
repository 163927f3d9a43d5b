/*
 * Builds the retrofit-backed PlantApi and UserApi. The constructor makes sure the shared
 * GcmDataContainer singleton exists, creating it from the context if needed, and keeps a reference
 * so both APIs read the same registration ids. Each getter builds its API once per factory, each
 * with its own OkHttp client from createClient, while the static Jackson converter is shared by
 * every adapter.
 */
package com.bosch.de.pt.euserapp.api.retrofit;

import android.content.Context;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import com.bosch.de.pt.euserapp.api.ApiFactory;
import com.bosch.de.pt.euserapp.api.PlantApi;
import com.bosch.de.pt.euserapp.api.UserApi;
import com.bosch.de.pt.euserapp.api.retrofit.converter.JacksonConverter;
import com.bosch.de.pt.euserapp.api.retrofit.util.SSLSocketFactoryForBetaServer;
import com.bosch.de.pt.euserapp.gcm.GcmDataContainer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ssl.SSLSocketFactory;

import retrofit.client.OkClient;
import retrofit.converter.Converter;

/**
 * Factory for Retrofit APIs.
 *
 */

public class RetrofitApiFactory extends ApiFactory {

    // APIs
    public PlantApi plantApi;
    public UserApi userApi;
    /**
     * Used by createClient for the cache directory and by the constructor for the
     * GcmDataContainer, so it must be set before either API is requested.
     */
    public Context context;
    public GcmDataContainer gcmDataContainer;
    public static Converter converter = new JacksonConverter(new ObjectMapper());

    /**
     * Constructor the the retrofit API Factory.
     * @param context
     *          the application context used to initialize the gcm data container
     */
    public RetrofitApiFactory(Context context) {
        super();
        this.context = context;
        // Created only when no container exists yet, so one set up earlier is reused rather than
        // replaced.
        if (GcmDataContainer.instance == null) {
            GcmDataContainer.instance = new GcmDataContainer(context);
        }
        this.gcmDataContainer = GcmDataContainer.instance;

    }

    public final OkClient createClient() {

        final OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
        okHttpClient.setReadTimeout(7L, TimeUnit.MINUTES);
        okHttpClient.setConnectTimeout(15L, TimeUnit.SECONDS);
        // The cache holds up to 5 * 1024 * 1024 = 5,242,880 bytes; every createClient call makes a
        // new client over the same directory.
        okHttpClient.setCache(new Cache(this.context.getCacheDir(), 5 * 1024 * 1024));

        try {
            okHttpClient.setSslSocketFactory(new SSLSocketFactoryForBetaServer());
        } catch (Exception e) {
        }

        return new OkClient(okHttpClient);
    }

    @Override
    public PlantApi getPlantApi() {
        // Built on first request only; a new factory from setEnvironment starts with null APIs and
        // so picks up the new address.
        if (this.plantApi == null) {
            this.plantApi = new PlantRetrofitApi(this.gcmDataContainer, createClient());
        }
        return this.plantApi;
    }

    @Override
    public UserApi getUserApi() {
        if (this.userApi == null) {
            this.userApi = new UserRetrofitApi(this.gcmDataContainer, createClient());
        }
        return this.userApi;
    }

}
