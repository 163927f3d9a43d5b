/*
 * Implements PlantApi over HTTP with Retrofit: the constructor builds a RestAdapter from the
 * current API address, the given client and the shared Jackson converter, and each method turns
 * its arguments into one call on PlantRetrofitService. Every request carries the plant token and
 * the fixed platform value "android", and date ranges are formatted to strings first. Each
 * Retrofit callback passes a success body to onResult and routes failures through
 * RetrofitErrorHandler.dispatchError, so callers only deal with TypedCallback. The notification
 * and overview calls also read the current and old push registration ids from the shared
 * GcmDataContainer to choose which service overload to call.
 */
package com.bosch.de.pt.euserapp.api.retrofit;

import com.bosch.de.pt.euserapp.api.ApiRequestHandler;
import com.bosch.de.pt.euserapp.api.PlantApi;
import com.bosch.de.pt.euserapp.api.retrofit.service.PlantRetrofitService;
import com.bosch.de.pt.euserapp.api.retrofit.util.RetrofitErrorHandler;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.dtos.PlantCurrentMainDataDto;
import com.bosch.de.pt.euserapp.dtos.PlantImageDto;
import com.bosch.de.pt.euserapp.dtos.PlantOverviewDto;
import com.bosch.de.pt.euserapp.dtos.PlantStatusDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.FifteenMinutesValuesWrapperDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.LongerPeriodValuesWrapperDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.NotificationListWrapperDto;
import com.bosch.de.pt.euserapp.gcm.GcmDataContainer;
import com.bosch.de.pt.euserapp.models.Plant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Response;

/**
 * Implementation of plant api using Retrofit.
 *
 *
 */
public class PlantRetrofitApi implements PlantApi {

    public PlantRetrofitService service;
    /**
     * Read on every notification and overview call rather than at construction, so a registration
     * id that changes later is picked up without rebuilding this object.
     */
    public GcmDataContainer gcmDataContainer;

    /**
     * Constructor for a new PlantRetrofitApi.
     *
     * @param gcmDataContainer
     *          the GCM data container to access the registration id
     */
    public PlantRetrofitApi(GcmDataContainer gcmDataContainer, Client client) {
        // The endpoint is read once here; a later address change through ApiRequestHandler reaches
        // only objects built after it, which is why setEnvironment rebuilds the factory.
        RestAdapter adapter =
                new RestAdapter.Builder().setEndpoint(ApiRequestHandler.getInstance().getApiUrl())
                        .setClient(client)
                        .setConverter(RetrofitApiFactory.converter).build();

        this.service = adapter.create(PlantRetrofitService.class);
        this.gcmDataContainer = gcmDataContainer;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void getMonthlyValues(final TypedCallback<LongerPeriodValuesWrapperDto> callback, Date startDate,
                                 Date endDate, Plant plant) {
        // Monthly, daily and yearly requests send only the calendar date, taken in the device's
        // default time zone since the formatter is not given another one; the US locale keeps the
        // digits in ASCII whatever the device locale is.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // plant must not be null, since its token is read before any request is made.
        this.service.getMonthlyValues(plant.getToken(), formatter.format(startDate), formatter.format(endDate), "android", new Callback<LongerPeriodValuesWrapperDto>() {
            @Override
            public void success(LongerPeriodValuesWrapperDto longerPeriodValuesWrapperDto, Response response) {
                callback.onResult(longerPeriodValuesWrapperDto);
            }

            @Override
            public void failure(RetrofitError error) {
                // All methods here hand failures to the same handler, so error behaviour is
                // changed in one place.
                RetrofitErrorHandler.dispatchError(callback, error);
            }
        });

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getPlantStatus(final TypedCallback<PlantStatusDto> callback, Plant plant) {
        // Status, image and current main data need only the token and the platform value, with no
        // dates or ids.
        this.service.getPlantStatus(plant.getToken(), "android", new Callback<PlantStatusDto>() {
            @Override
            public void success(PlantStatusDto plantStatusDto, Response response) {
                callback.onResult(plantStatusDto);
            }

            @Override
            public void failure(RetrofitError error) {
                RetrofitErrorHandler.dispatchError(callback, error);
            }
        });
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void getPlantImage(final TypedCallback<PlantImageDto> callback, Plant plant) {
        this.service.getPlantImage(plant.getToken(), "android", new Callback<PlantImageDto>() {
            @Override
            public void success(PlantImageDto plantImageDto, Response response) {
                callback.onResult(plantImageDto);
            }

            @Override
            public void failure(RetrofitError error) {
                RetrofitErrorHandler.dispatchError(callback, error);
            }
        });
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void getNotifications(final TypedCallback<NotificationListWrapperDto> callback, Plant plant) {
        // Built before the ids are checked because the two network branches share it; the third
        // branch never uses it.
        Callback<NotificationListWrapperDto> successCallback = new Callback<NotificationListWrapperDto>() {
            @Override
            public void success(NotificationListWrapperDto notificationListWrapperDto, Response response) {
                callback.onResult(notificationListWrapperDto);
            }

            @Override
            public void failure(RetrofitError error) {
                RetrofitErrorHandler.dispatchError(callback, error);
            }
        };
        // Both ids are read once up front so the branch choice and the request use the same
        // values.
        String registrationId = this.gcmDataContainer.getCurrentRegistrationId();
        String oldRegistrationId = this.gcmDataContainer.getOldRegistrationId();
        // A non-null current id is sent even when it is empty; the old id serves only when the
        // current one is null, and then it must also be non-empty.
        if (registrationId != null) {
            this.service.getNotifications(plant.getToken(), "android", registrationId, successCallback);
        } else if (oldRegistrationId != null && !oldRegistrationId.isEmpty()) {
            this.service.getNotifications(plant.getToken(), "android", oldRegistrationId, successCallback);
        } else {
            // With no usable id the caller still gets a success with an empty list, delivered
            // right away on the calling thread instead of through Retrofit.
            NotificationListWrapperDto notificationListWrapperDto = new NotificationListWrapperDto();
            notificationListWrapperDto.setNotificationDtoList(new LinkedList<>());
            callback.onResult(notificationListWrapperDto);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getYearlyValues(final TypedCallback<LongerPeriodValuesWrapperDto> callback, Date startDate,
                                Date endDate, Plant plant) {
        // Same date-only format as the monthly and daily requests, so a yearly range is given as
        // two calendar days.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.service.getYearlyValues(plant.getToken(), formatter.format(startDate), formatter.format(endDate), "android", new Callback<LongerPeriodValuesWrapperDto>() {
            @Override
            public void success(LongerPeriodValuesWrapperDto longerPeriodValuesWrapperDto, Response response) {
                callback.onResult(longerPeriodValuesWrapperDto);
            }

            @Override
            public void failure(RetrofitError error) {
                RetrofitErrorHandler.dispatchError(callback, error);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getPlantOverviewByToken(final TypedCallback<PlantOverviewDto> callback, String token) {
        Callback<PlantOverviewDto> successCallback = new Callback<PlantOverviewDto>() {
            @Override
            public void success(PlantOverviewDto plantOverviewDto, Response response) {
                callback.onResult(plantOverviewDto);
            }

            @Override
            public void failure(RetrofitError error) {
                RetrofitErrorHandler.dispatchError(callback, error);
            }
        };

        // Only the language code of the default locale is sent, for example "de" for a German
        // locale, not the country part.
        String currentLanguage = Locale.getDefault().getLanguage();
        String registrationId = this.gcmDataContainer.getCurrentRegistrationId();
        String oldRegistrationId = this.gcmDataContainer.getOldRegistrationId();
        // Three overloads: with no current id the request carries none; otherwise both ids go when
        // they differ and the old one is non-empty, else only the current one. For example,
        // current "B" with old "A" sends both, while current "A" with old "A", null or empty sends
        // only "A".
        if (registrationId == null) {
            this.service.getPlantOverviewByToken(token, "android", currentLanguage, successCallback);
        } else {
            // equals returns false for a null old id, so it is the later null check that keeps a
            // null old id out of the two-id call.
            if (!registrationId.equals(oldRegistrationId) && oldRegistrationId != null && !oldRegistrationId.isEmpty()) {
                this.service.getPlantOverviewByToken(token, "android", currentLanguage, registrationId, oldRegistrationId, successCallback);
            } else {
                this.service.getPlantOverviewByToken(token, "android", currentLanguage, registrationId, successCallback);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getSampleValues(final TypedCallback<FifteenMinutesValuesWrapperDto> callback, Date startDate,
                                      Date endDate, Plant plant) {
        // Fifteen-minute samples need the time of day, so this format adds hours, minutes and
        // seconds, with no zone offset, in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        // The service method here is getSampleValue, singular, unlike the interface method that
        // calls it.
        this.service.getSampleValue(plant.getToken(), formatter.format(startDate), formatter.format(endDate), "android", new Callback<FifteenMinutesValuesWrapperDto>() {
            @Override
            public void success(FifteenMinutesValuesWrapperDto fifteenMinutesValuesWrapperDto, Response response) {
                callback.onResult(fifteenMinutesValuesWrapperDto);
            }

            @Override
            public void failure(RetrofitError error) {
                RetrofitErrorHandler.dispatchError(callback, error);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDailyValues(final TypedCallback<LongerPeriodValuesWrapperDto> callback, Date startDate,
                               Date endDate, Plant plant) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.service.getDailyValues(plant.getToken(), formatter.format(startDate), formatter.format(endDate), "android", new Callback<LongerPeriodValuesWrapperDto>() {
            @Override
            public void success(LongerPeriodValuesWrapperDto longerPeriodValuesWrapperDto, Response response) {
                callback.onResult(longerPeriodValuesWrapperDto);
            }

            @Override
            public void failure(RetrofitError error) {
                RetrofitErrorHandler.dispatchError(callback, error);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getCurrentMainData(final TypedCallback<PlantCurrentMainDataDto> callback, Plant plant) {
        // Like the status call, only the token and the platform value are sent; the body goes to
        // the callback unchanged.
        this.service.getCurrentMainData(plant.getToken(), "android", new Callback<PlantCurrentMainDataDto>() {
            @Override
            public void success(PlantCurrentMainDataDto plantCurrentMainDataDto, Response response) {
                callback.onResult(plantCurrentMainDataDto);
            }

            @Override
            public void failure(RetrofitError error) {
                RetrofitErrorHandler.dispatchError(callback, error);
            }
        });
    }

}
