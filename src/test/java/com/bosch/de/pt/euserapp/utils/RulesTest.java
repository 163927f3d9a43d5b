/*
 * Tests formatting and formula rules in UnitUtils, FormulaUtils and PlantNotification, and checks
 * that server failures reach a caller with the right error code. The formatting tests set a
 * current plant with a currency, because the currency format depends on the plant that
 * PlantManager holds. The error test uses the StubBackend rule and then stops the server so that
 * the app sees a failed connection.
 */
package com.bosch.de.pt.euserapp.utils;

import static org.junit.Assert.assertEquals;

import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantNotification;
import com.bosch.de.pt.euserapp.periods.ServerPeriods;
import com.bosch.de.pt.euserapp.testing.StubBackend;
import com.bosch.de.pt.euserapp.testing.StubBackend.Result;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void valuesScaleToTheirUnitAndCurrenciesRound() {
        Plant plant = new Plant("PLANT-ROOF-01");
        plant.plantCurrency = "EUR";
        PlantManager.setCurrentPlant(plant);
        // Values scale to a larger or smaller unit: 1500 kWh shows as 1.50 MWh, and 0.5 kWh as 500
        // Wh. A currency value of 12.5 is shown rounded to 13, while 2.25 keeps both decimals.
        assertEquals("1.50 MWh", UnitUtils.formatValue(1500, " kWh"));
        assertEquals("500 Wh", UnitUtils.formatValue(0.5, " kWh"));
        assertEquals("13 €", UnitUtils.formatValue(12.5, " €"));
        assertEquals("2.25 €", UnitUtils.formatValue(2.25, " €"));
    }

    @Test
    public void energyAndPowerConvertByPeriodAndRatiosHaveAFloor() {
        // A quarter-hour value is multiplied by 4 to give an hourly rate, and divided by 4 to
        // convert back. For the daily period, the round trip must return the original 24.0.
        assertEquals(2.0, FormulaUtils.toHourlyRate(ServerPeriods.FIFTEEN_MINUTE, 0.5), 0);
        assertEquals(0.5, FormulaUtils.fromHourlyRate(ServerPeriods.FIFTEEN_MINUTE, 2.0), 0);
        assertEquals(24.0, FormulaUtils.fromHourlyRate(ServerPeriods.DAILY, FormulaUtils.toHourlyRate(ServerPeriods.DAILY, 24.0)), 1e-9);
        assertEquals(50.0, FormulaUtils.calculatePercentage(0.5, 1), 0);
        assertEquals(100.0, FormulaUtils.calculatePercentage(0.1, 0.2), 0);
        assertEquals("10-90%", FormulaUtils.formatPercentRange(10, 90));
    }

    @Test
    public void messagePartsFillTheirPlaceholdersAndUnknownOnesDrop() {
        PlantNotification notification = new PlantNotification();
        HashMap<Integer, String> parts = new HashMap<>();
        // A comma decimal separator is accepted, and the value is shown with two decimals.
        // Scientific notation is expanded, so 1.5E3 becomes 1500. Placeholder 18 has no part, so
        // it becomes empty and leaves the trailing space.
        parts.put(15, "3,14159");
        parts.put(16, "1.5E3");
        parts.put(17, "mcr2");
        notification.setMessageParts(parts);
        assertEquals("3.14 1500 mcr2 ", notification.fillMessageParts("{15} {16} {17} {18}"));
    }

    @Test
    public void serverErrorsReachTheCallerWithTheirCode() {
        Result<Plant> unknown = new Result<>();
        PlantController.getPlant(unknown, "PLANT-NONE", RuntimeEnvironment.getApplication());
        assertEquals(ErrorCode.HTTP_ERROR, unknown.await().error.get().getErrorCode());
        // An unknown token reaches the caller as an HTTP error with status 404.
        assertEquals(404, unknown.error.get().getHttpCode());

        // Once the server is stopped, the connection itself fails, which the app reports as no
        // internet.
        backend.server.stop();
        Result<Plant> offline = new Result<>();
        PlantController.getPlant(offline, "PLANT-ROOF-01", RuntimeEnvironment.getApplication());
        assertEquals(ErrorCode.NO_INTERNET, offline.await().error.get().getErrorCode());
    }
}
