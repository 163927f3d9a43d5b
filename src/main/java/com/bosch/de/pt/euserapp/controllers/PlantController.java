/*
 * Fetches a plant's data from the server through PlantApi and turns the DTO responses into model
 * objects before handing them to the caller's TypedCallback. Each instance is bound to one plant,
 * whose time zone is used to move request dates to UTC and to place response dates. Notifications
 * go through NotificationSaveCallback so they are stored first. API errors are forwarded
 * unchanged, and the static getPlant looks up a plant by token without needing an instance.
 */
package com.bosch.de.pt.euserapp.controllers;

import android.content.Context;

import com.bosch.de.pt.euserapp.api.ApiFactory;
import com.bosch.de.pt.euserapp.api.PlantApi;
import com.bosch.de.pt.euserapp.assemblers.PlantAssembler;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.dtos.FifteenMinutesPeriodValuesDto;
import com.bosch.de.pt.euserapp.dtos.PlantOverviewDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.FifteenMinutesValuesWrapperDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.LongerPeriodValuesWrapperDto;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.exceptions.ConversionException;
import com.bosch.de.pt.euserapp.models.FifteenMinutesPeriodValues;
import com.bosch.de.pt.euserapp.models.LongerPeriodValues;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantNotification;
import com.bosch.de.pt.euserapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Controller for plant specific tasks.
 *
 */
public class PlantController {

    /**
     * Read again inside the response handlers, so replacing it while a request is in flight
     * changes which plant the response is mapped to.
     */
    public Plant plant;
    public PlantApi plantApi;


    public PlantController(Plant plant, Context context) {
        this.plant = plant;
        this.plantApi = ApiFactory.getInstance(context).getPlantApi();
    }

    /**
     * This method gets the notifications of a plant from the API and saves them into the database
     *
     * @param callback
     */
    public void getNotifications(final TypedCallback<List<PlantNotification>> callback, final Context context) {
        // Saving and conversion are left to NotificationSaveCallback, which calls the given
        // callback only after the database write.
        plantApi.getNotifications(new NotificationSaveCallback(this, context, callback), plant);
    }

    /**
     * This method gets the fifteen minutes period values of a plant from the API
     *
     * @param callback  notifies the usage of this method
     * @param startDate the date where to start taking values
     * @param endDate   the date where the values end
     */
    public void getFifteenMinutesValues(final TypedCallback<List<FifteenMinutesPeriodValues>> callback, final Date startDate,
                                        final Date endDate) {
        // Both ends of the range are converted from the plant's time zone to UTC before the
        // request is made.
        Date startDateUTC = DateUtils.convertTimeZone(startDate, plant.getTimeZone(), "UTC");
        Date endDateUTC = DateUtils.convertTimeZone(endDate, plant.getTimeZone(), "UTC");

        plantApi.getSampleValues(new TypedCallback<FifteenMinutesValuesWrapperDto>() {
            @Override
            public void onResult(FifteenMinutesValuesWrapperDto samplesDwd) {
                Plant plant = PlantController.this.plant;
                List<FifteenMinutesPeriodValues> result;

                // A missing wrapper, sample list or plant is not treated as an error: the callback
                // still gets onResult, with an empty list.
                if (samplesDwd == null || samplesDwd.getSampleValues() == null || plant == null) {
                    result = new LinkedList<>();
                } else {
                    result = new ArrayList<>(samplesDwd.getSampleValues().size());
                    for (FifteenMinutesPeriodValuesDto samplesDto : samplesDwd.getSampleValues()) {
                        FifteenMinutesPeriodValues sample = new FifteenMinutesPeriodValues();
                        // Null entries are skipped, so the result can be shorter than the server
                        // list; for example, three samples with one null give two values.
                        if (samplesDto != null) {
                            sample.setCo2Saving(samplesDto.getCo2Saving());
                            sample.setConsumedEnergy(samplesDto.getConsumedEnergy());
                            // The sample date is placed in the plant's time zone through
                            // DateUtils.inTimeZone, the same zone the request dates were converted
                            // from.
                            sample.setDate(DateUtils.inTimeZone(samplesDto.getDate(), plant.getTimeZone()));
                            sample.setEarnings(samplesDto.getEarnings());
                            sample.setFeedInEnergy(samplesDto.getFeedInEnergy());
                            sample.setFeedInRefund(samplesDto.getFeedInRefund());
                            sample.setIrradiation(samplesDto.getIrradiation());
                            sample.setProducedEnergy(samplesDto.getProducedEnergy());
                            sample.setReceivedEnergy(samplesDto.getReceivedEnergy());
                            sample.setSelfConsumedEnergy(samplesDto.getSelfConsumedEnergy());
                            sample.setSelfConsumptionRefund(samplesDto.getSelfConsumptionRefund());
                            sample.setSoc(samplesDto.getSoc());
                            sample.setTemperature(samplesDto.getTemperature());
                            sample.setReceivedEnergyCost(samplesDto.getReceivedEnergyCost());
                            result.add(sample);
                        }
                    }
                }
                callback.onResult(result);
            }

            @Override
            public void onError(BoschError boschError) {
                callback.onError(boschError);
            }
        }, startDateUTC, endDateUTC, plant);
    }

    /**
     * This method gets the yearly values of a plant from the API
     */
    public void getLongerPeriodValues(final TypedCallback<List<LongerPeriodValues>> callback, Date startDate,
                                      Date endDate) {
        // Widens the range to whole calendar years and keeps the time of day, using the device's
        // default time zone, not the plant's. For example, a start of 17 May 2019 becomes 1
        // January 2019, and an end of 2 March 2021 becomes 31 December 2021.
        Calendar calendar = Calendar.getInstance();  // creates calendar
        calendar.setTime(startDate);               // sets calendar time/date
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startDate = calendar.getTime();

        // The same Calendar is reused, and setTime replaces every field, so nothing from the start
        // date carries into the end date.
        calendar.setTime(endDate);               // sets calendar time/date
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        endDate = calendar.getTime();

        plantApi.getYearlyValues(new TypedCallback<LongerPeriodValuesWrapperDto>() {
            @Override
            public void onResult(LongerPeriodValuesWrapperDto longerPeriodValuesWrapperDto) {
                List<LongerPeriodValues> result = PlantAssembler.toLongerPeriodValuesList(longerPeriodValuesWrapperDto,
                        plant);
                // Only the first element's date is moved to 1 January of its year; the other
                // entries keep the dates the assembler gave them. An empty list skips this step
                // and is still delivered through onResult.
                if (!result.isEmpty()) {
                    // update date to rounded year
                    Calendar calendar = Calendar.getInstance();  // creates calendar
                    calendar.setTime(result.get(0).getDate());               // sets calendar time/date
                    calendar.set(Calendar.MONTH, Calendar.JANUARY);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    result.get(0).setDate(calendar.getTime());
                }
                callback.onResult(result);
            }

            @Override
            public void onError(BoschError boschError) {
                callback.onError(boschError);
            }
        }, startDate, endDate, plant);
    }

    /**
     * Static because it needs no PlantController instance. It builds its own PlantApi, sends the
     * token, and passes the same token to PlantAssembler.fromOverviewDto together with the
     * response.
     */
    public static void getPlant(final TypedCallback<Plant> callback, final String token, Context context) {
        PlantApi plantApi = ApiFactory.getInstance(context).getPlantApi();
        plantApi.getPlantOverviewByToken(new TypedCallback<PlantOverviewDto>() {
            @Override
            public void onResult(PlantOverviewDto plantOverviewDto) {
                try {
                    callback.onResult(PlantAssembler.fromOverviewDto(token, plantOverviewDto));
                } catch (ConversionException e) {
                    // A response that cannot be converted is reported as CAST_ERROR instead of
                    // reaching onResult.
                    callback.onError(new BoschError(ErrorCode.CAST_ERROR));
                }
            }

            @Override
            public void onError(BoschError error) {
                callback.onError(error);
            }
        }, token);
    }
}
