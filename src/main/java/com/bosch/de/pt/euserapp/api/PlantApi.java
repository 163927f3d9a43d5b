package com.bosch.de.pt.euserapp.api;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.dtos.PlantCurrentMainDataDto;
import com.bosch.de.pt.euserapp.dtos.PlantImageDto;
import com.bosch.de.pt.euserapp.dtos.PlantOverviewDto;
import com.bosch.de.pt.euserapp.dtos.PlantStatusDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.FifteenMinutesValuesWrapperDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.LongerPeriodValuesWrapperDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.NotificationListWrapperDto;
import com.bosch.de.pt.euserapp.models.Plant;

import java.util.Date;

/**
 * API plants.
 * 
 */
public interface PlantApi {

    /**
     * Method to get the overview of a plant by its token.
     * 
     * @param callback
     *            to return the data taken from the response
     * @param token
     *            of the plant to get the DTO for
     */
    void getPlantOverviewByToken(TypedCallback<PlantOverviewDto> callback, String token);

    /**
     * Method to get values with a time interval of 15 minutes.
     * 
     * @param callback
     *            to return the data taken from the response
     * @param startDate
     *            of the measurements
     * @param endDate
     *            of the measurements
     * @param plant
     *            to filter for
     */
    void getSampleValues(TypedCallback<FifteenMinutesValuesWrapperDto> callback, Date startDate,
                               Date endDate, Plant plant);

    /**
     * Method to get values with a time interval of 1 day.
     * 
     * @param startDate
     *            of the measurements
     * @param endDate
     *            of the measurements
     * @param callback
     *            to return the data taken from the response
     */
    void getDailyValues(TypedCallback<LongerPeriodValuesWrapperDto> callback, Date startDate,
                              Date endDate, Plant plant);

    /**
     * Method to get values with a time interval of 1 month.
     * 
     * @param callback
     *            to return the data taken from the response
     * @param startDate
     *            of the measurements
     * @param endDate
     *            of the measurements
     */
    void getMonthlyValues(TypedCallback<LongerPeriodValuesWrapperDto> callback, Date startDate,
                                Date endDate, Plant plant);

    /**
     * Method to get values with a time interval of 1 year.
     * 
     * @param callback
     *            to return the data taken from the response
     * @param startDate
     *            of the measurements
     * @param endDate
     *            of the measurements
     */
    void getYearlyValues(TypedCallback<LongerPeriodValuesWrapperDto> callback, Date startDate,
                               Date endDate, Plant plant);

    /**
     * Method to get the plant status.
     * 
     * @param callback
     *            to return the data taken from the response
     * @param plant
     *            to get the status for
     */
    void getPlantStatus(TypedCallback<PlantStatusDto> callback, Plant plant);

    /**
     * Method to get the current main data of a plant.
     * 
     * @param callback
     *            to return the data taken from the response
     * @param plant
     *            to filter for
     */
    void getCurrentMainData(TypedCallback<PlantCurrentMainDataDto> callback, Plant plant);

    /**
     * Method to get thumbnail of a plant.
     * 
     * @param callback
     *            to return the data taken from the response
     * @param plant
     *            to filter for
     */
    void getPlantImage(TypedCallback<PlantImageDto> callback, Plant plant);

    /**
     * Method to get notifications of a plant.
     * 
     * @param callback
     *            to return the data taken from the response
     * @param plant
     *            to filter for
     */
    void getNotifications(TypedCallback<NotificationListWrapperDto> callback,
                                Plant plant);
}
