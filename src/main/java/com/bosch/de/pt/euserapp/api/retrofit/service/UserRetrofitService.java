package com.bosch.de.pt.euserapp.api.retrofit.service;

import com.bosch.de.pt.euserapp.dtos.wrappers.PlantListWrapperDto;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * User related server calls.
 */
public interface UserRetrofitService {

    /**
     * Requests a list of plants from the server.
     *
     * @param userToken - token of an active user session
     * @param clientType  - client type
     * @param language  - language of the application
     * @param callback - action which is called after success request, either with a PlantListWrapperDto object
     *                 or error object regarding to the API
     */
    @GET("/user/{userToken}/plantlist")
    void getPlants(@Path("userToken") String userToken,
                   @Query("clientType") String clientType,
                   @Query("language") String language,
                   Callback<PlantListWrapperDto> callback);

    /**
     * Requests a list of plants from the server.
     *
     * @param userToken - token of an active user session
     * @param clientType  - client type
     * @param language  - language of the application
     * @param clientToken - client token
     * @param callback - action which is called after success request, either with a PlantListWrapperDto object
     *                 or error object regarding to the API
     */
    @GET("/user/{userToken}/plantlist")
    void getPlants(@Path("userToken") String userToken,
                   @Query("clientType") String clientType,
                   @Query("language") String language,
                   @Query("clientToken") String clientToken,
                   Callback<PlantListWrapperDto> callback);

    /**
     * Requests a list of plants from the server.
     *
     * @param userToken - token of an active user session
     * @param clientType  - client type
     * @param language  - language of the application
     * @param clientToken - client token
     * @param staleClientToken - stale client token
     * @param callback - action which is called after success request, either with a PlantListWrapperDto object
     *                 or error object regarding to the API
     */
    @GET("/user/{userToken}/plantlist")
    void getPlants(@Path("userToken") String userToken,
                   @Query("clientType") String clientType,
                   @Query("language") String language,
                   @Query("clientToken") String clientToken,
                   @Query("staleClientToken") String staleClientToken,
                   Callback<PlantListWrapperDto> callback);
}
