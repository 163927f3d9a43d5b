/*
 * Answers every PlantApi call with a fixed JSON string. MockUtils.readJsonAsync parses the string
 * into the requested DTO class and delivers it to the callback. The strings are built by
 * concatenation, so inserted values must not break the JSON. Each series call returns one entry
 * dated at startDate.
 */
package com.bosch.de.pt.euserapp.api.mock;

import com.bosch.de.pt.euserapp.api.PlantApi;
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
 * Mock of the PlantApi.
 *
 */
public class PlantMockApi implements PlantApi {

    /**
     * JSON object spliced raw into the overview for both the plant address and the owner address.
     */
    public static final String ADDRESS = "{\"city\":\"Stuttgart\",\"number\":\"1\",\"street\":\"Solarweg\",\"zipcode\":\"70173\"}";

    /**
     * {@inheritDoc}
     */
    @Override
    public void getPlantOverviewByToken(TypedCallback<PlantOverviewDto> callback, String token) {
        // The token goes unescaped into a JSON string, so it must not contain quotes or
        // backslashes.
        new MockUtils<PlantOverviewDto>().readJsonAsync(callback, PlantOverviewDto.class,
                "{\"plant name\":\"Mock plant " + token + "\",\"plant address\":" + ADDRESS + ",\"owner address\":" + ADDRESS
                        + ",\"kWp\":9.8,\"has battery\":true,\"battery capacity\":6.0,\"plant currency symbol\":\"EUR\","
                        + "\"inverter type\":\"mcr1,mcr2,mcr1\",\"module type\":\"m250\",\"plant timezone\":\"Europe/Berlin\","
                        + "\"first sample date\":1420070400000,\"last sample date\":1620777600000}");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getSampleValues(TypedCallback<FifteenMinutesValuesWrapperDto> callback, Date startDate, Date endDate, Plant plant) {
        // startDate.getTime() is written in epoch milliseconds as a JSON number. A null startDate
        // throws NullPointerException before the callback is reached.
        new MockUtils<FifteenMinutesValuesWrapperDto>().readJsonAsync(callback, FifteenMinutesValuesWrapperDto.class,
                "{\"sample values\":[{\"date\":" + startDate.getTime() + ",\"produced energy\":0.5,\"consumed energy\":0.3,\"soc\":40}]}");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDailyValues(TypedCallback<LongerPeriodValuesWrapperDto> callback, Date startDate, Date endDate, Plant plant) {
        // Only the array key and the fixed totals differ between the daily, monthly and yearly
        // answers.
        new MockUtils<LongerPeriodValuesWrapperDto>().readJsonAsync(callback, LongerPeriodValuesWrapperDto.class,
                "{\"daily values\":[{\"date\":" + startDate.getTime() + ",\"produced energy\":21.0,\"consumed energy\":12.0}]}");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getMonthlyValues(TypedCallback<LongerPeriodValuesWrapperDto> callback, Date startDate, Date endDate, Plant plant) {
        // Monthly totals are thirty times the daily ones: 21.0 × 30 = 630.0 and 12.0 × 30 = 360.0.
        new MockUtils<LongerPeriodValuesWrapperDto>().readJsonAsync(callback, LongerPeriodValuesWrapperDto.class,
                "{\"monthly values\":[{\"date\":" + startDate.getTime() + ",\"produced energy\":630.0,\"consumed energy\":360.0}]}");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getYearlyValues(TypedCallback<LongerPeriodValuesWrapperDto> callback, Date startDate, Date endDate, Plant plant) {
        // The entry is again dated at startDate, whatever the period.
        new MockUtils<LongerPeriodValuesWrapperDto>().readJsonAsync(callback, LongerPeriodValuesWrapperDto.class,
                "{\"yearly values\":[{\"date\":" + startDate.getTime() + ",\"produced energy\":7600.0,\"consumed energy\":4300.0}]}");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getPlantStatus(TypedCallback<PlantStatusDto> callback, Plant plant) {
        // The status is always the fixed text ok.
        new MockUtils<PlantStatusDto>().readJsonAsync(callback, PlantStatusDto.class, "{\"status\":\"ok\"}");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getCurrentMainData(TypedCallback<PlantCurrentMainDataDto> callback, Plant plant) {
        // battery percent 40 matches the soc of 40 in getSampleValues, and has battery is true as
        // in the overview.
        new MockUtils<PlantCurrentMainDataDto>().readJsonAsync(callback, PlantCurrentMainDataDto.class,
                "{\"battery percent\":40,\"consumedPower\":0.9,\"feedInPower\":1.2,\"module percent\":55,\"powerAC\":2.1,"
                        + "\"powerDC\":2.2,\"receivedPower\":0.0,\"has battery\":true,\"grid ok\":true}");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getPlantImage(TypedCallback<PlantImageDto> callback, Plant plant) {
        // The image is JSON null, so screens using this mock must cope with a plant that has no
        // image.
        new MockUtils<PlantImageDto>().readJsonAsync(callback, PlantImageDto.class, "{\"plantimage\":null}");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getNotifications(TypedCallback<NotificationListWrapperDto> callback, Plant plant) {
        // Dated with the current time on each call, so the notification always looks new. Its
        // parts object is empty.
        new MockUtils<NotificationListWrapperDto>().readJsonAsync(callback, NotificationListWrapperDto.class,
                "{\"notifications\":[{\"id\":\"unknown\",\"type\":\"notice\",\"date\":" + new Date().getTime() + ",\"parts\":{}}]}");
    }
}
