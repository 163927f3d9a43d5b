package com.bosch.de.pt.euserapp.api.retrofit.service;

import com.bosch.de.pt.euserapp.dtos.PlantCurrentMainDataDto;
import com.bosch.de.pt.euserapp.dtos.PlantImageDto;
import com.bosch.de.pt.euserapp.dtos.PlantOverviewDto;
import com.bosch.de.pt.euserapp.dtos.PlantStatusDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.FifteenMinutesValuesWrapperDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.LongerPeriodValuesWrapperDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.NotificationListWrapperDto;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Plant related server calls.
 */
public interface PlantRetrofitService {

    /**
     * Get the Overview ing a plant with all its modules.
     *
     * @param plantToken  - token of the plant
     * @param clientType  - client type
     * @param language    - language of the application
     * @param callback    - action which is called after success request, either with a PlantOverviewDto object
     *                    or error object regarding to the API
     */
    @GET("/plant/{plantToken}/overview")
    void getPlantOverviewByToken(@Path("plantToken") String plantToken,
                                 @Query("clientType") String clientType,
                                 @Query("language") String language,
                                 Callback<PlantOverviewDto> callback);

    /**
     * Get the Overview ing a plant with all its modules.
     *
     * @param plantToken       - token of the plant
     * @param clientType       - client type
     * @param language         - language of the application
     * @param clientToken      - client token
     * @param callback         - action which is called after success request, either with a PlantOverviewDto
     *                         object or error object regarding to the API
     */
    @GET("/plant/{plantToken}/overview")
    void getPlantOverviewByToken(@Path("plantToken") String plantToken,
                                 @Query("clientType") String clientType,
                                 @Query("language") String language,
                                 @Query("clientToken") String clientToken,
                                 Callback<PlantOverviewDto> callback);

    /**
     * Requests Overview of a plant from the server.
     *
     * @param plantToken       - token of the plant
     * @param clientType       - client type
     * @param language         - language of the application
     * @param staleClientToken - stale client token
     * @param clientToken      - client token
     * @param callback         - action which is called after success request, either with a PlantOverviewDto object
     *                         or error object regarding to the API
     */
    @GET("/plant/{plantToken}/overview")
    void getPlantOverviewByToken(@Path("plantToken") String plantToken,
                                 @Query("clientType") String clientType,
                                 @Query("language") String language,
                                 @Query("clientToken") String clientToken,
                                 @Query("staleClientToken") String staleClientToken,
                                 Callback<PlantOverviewDto> callback);


    /**
     * Requests PlantImageDto of a plant from the server.
     *
     * @param plantToken - token of the plant
     * @param clientType - client type
     * @param callback   - action which is called after success request, either with a PlantImageDto object
     *                   or error object regarding to the API
     */
    @GET("/plant/{plantToken}/image")
    void getPlantImage(@Path("plantToken") String plantToken,
                       @Query("clientType") String clientType,
                       Callback<PlantImageDto> callback);

    /**
     * Requests 15MinutesPeriodValues from the server.
     *
     * @param plantToken - token of the plant
     * @param clientType - client type
     * @param startDate  - start requested date
     * @param endDate    - end requested date
     * @param callback   - action which is called after success request, either with a FifteenMinutesValuesWrapperDto
     *                   object or error object regarding to the API
     */
    @GET("/plant/{plantToken}/samples/{startDate}/{endDate}")
    void getSampleValue(@Path("plantToken") String plantToken,
                        @Path("startDate") String startDate,
                        @Path("endDate") String endDate,
                        @Query("clientType") String clientType,
                        Callback<FifteenMinutesValuesWrapperDto> callback);

    /**
     * Requests DailyValues from the server.
     *
     * @param plantToken - token of the plant
     * @param clientType - client type
     * @param startDate  - start requested date
     * @param endDate    - end requested date
     * @param callback   - action which is called after success request, either with a
     *                   LongerPeriodValuesWrapperDto object or error object regarding to the API
     */
    @GET("/plant/{plantToken}/daily/{startDate}/{endDate}")
    void getDailyValues(@Path("plantToken") String plantToken,
                        @Path("startDate") String startDate,
                        @Path("endDate") String endDate,
                        @Query("clientType") String clientType,
                        Callback<LongerPeriodValuesWrapperDto> callback);

    /**
     * Requests MonthlyValues from the server.
     *
     * @param plantToken - token of the plant
     * @param clientType - client type
     * @param startDate  - start requested date
     * @param endDate    - end requested date
     * @param callback   - action which is called after success request, either with a
     *                   LongerPeriodValuesWrapperDto object or error object regarding to the API
     */
    @GET("/plant/{plantToken}/monthly/{startDate}/{endDate}")
    void getMonthlyValues(@Path("plantToken") String plantToken,
                          @Path("startDate") String startDate,
                          @Path("endDate") String endDate,
                          @Query("clientType") String clientType,
                          Callback<LongerPeriodValuesWrapperDto> callback);

    /**
     * Requests YearlyValues from the server.
     *
     * @param plantToken - token of the plant
     * @param clientType - client type
     * @param startDate  - start requested date
     * @param endDate    - end requested date
     * @param callback   - action which is called after success request, either with a
     *                   LongerPeriodValuesWrapperDto object or error object regarding to the API
     */
    @GET("/plant/{plantToken}/yearly/{startDate}/{endDate}")
    void getYearlyValues(@Path("plantToken") String plantToken,
                         @Path("startDate") String startDate,
                         @Path("endDate") String endDate,
                         @Query("clientType") String clientType,
                         Callback<LongerPeriodValuesWrapperDto> callback);

    /**
     * Requests Current data of a plant from the server.
     *
     * @param plantToken - token of the plant
     * @param clientType - client type
     * @param callback   - action which is called after success request, either with
     *                   PlantCurrentMainDataDto object or error object regarding to the API
     */
    @GET("/plant/{plantToken}/current")
    void getCurrentMainData(@Path("plantToken") String plantToken,
                            @Query("clientType") String clientType,
                            Callback<PlantCurrentMainDataDto> callback);

    /**
     * Requests plant status data from the server.
     *
     * @param plantToken - token of the plant
     * @param clientType - client type
     * @param callback   - action which is called after success request, either with
     *                   PlantStatusDto object or error object regarding to the API
     */
    @GET("/plant/{plantToken}/status")
    void getPlantStatus(@Path("plantToken") String plantToken,
                        @Query("clientType") String clientType,
                        Callback<PlantStatusDto> callback);

    /**
     * Requests Notifications from the server.
     *
     * @param plantToken  - token of the plant
     * @param clientType  - client type
     * @param clientToken - client token
     * @param callback    - action which is called after success request, either with a NotificationListWrapperDto
     *                    object or error object regarding to the API
     */
    @GET("/plant/{plantToken}/notifications")
    void getNotifications(@Path("plantToken") String plantToken,
                          @Query("clientType") String clientType,
                          @Query("clientToken") String clientToken,
                          Callback<NotificationListWrapperDto> callback);
}
