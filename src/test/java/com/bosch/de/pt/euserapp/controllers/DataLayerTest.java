/*
 * Checks the app's data layer against the stub back-end: access codes to plant tokens, tokens to
 * plants, period values, current data, status, image, chart targets, stored notifications and the
 * choice of environment. The helpers tokens and plant each start a request through the app's own
 * controllers, with a StubBackend.Result as the callback, and block on await until the answer or
 * error reaches the main looper. Every test gets a fresh server and fresh app singletons from the
 * StubBackend rule. Some tests also set process-wide state, such as the default locale or the
 * current plant, before calling into the app.
 */
package com.bosch.de.pt.euserapp.controllers;

import static com.bosch.de.pt.euserapp.testing.StubBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import app.plant.callbacks.LongerPeriodValuesWrapperCallback;
import app.plant.callbacks.PlantImageCallback;
import app.plant.callbacks.PlantMainDataCallback;
import app.plant.callbacks.PlantStatusCallback;
import app.plant.callbacks.PlantTokenListCallback;

import com.bosch.de.pt.euserapp.api.ApiRequestHandler;
import com.bosch.de.pt.euserapp.assemblers.LineChartAssembler;
import com.bosch.de.pt.euserapp.dao.helper.DatabaseHelper;
import com.bosch.de.pt.euserapp.charts.linechart.LineChartPoint;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.gcm.GcmDataContainer;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.FifteenMinutesPeriodValues;
import com.bosch.de.pt.euserapp.models.LongerPeriodValues;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantCurrentMainData;
import com.bosch.de.pt.euserapp.models.PlantNotification;
import com.bosch.de.pt.euserapp.models.PlantStatus;
import com.bosch.de.pt.euserapp.models.User;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.periods.ServerPeriods;
import com.bosch.de.pt.euserapp.testing.StubBackend;
import com.bosch.de.pt.euserapp.testing.StubBackend.Result;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Robolectric's application context, passed to every controller and API call.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Points the request handler at the environment for the access code, then asks for that code's
     * plant tokens through a UserController. It returns the list, or null when the server answered
     * with an error. The caller's Result keeps the error for inspection.
     */
    private List<String> tokens(String accessCode, Result<List<String>> result) {
        // The environment must be set before the request is made, because it selects the host that
        // the request goes to.
        ApiRequestHandler.getInstance().setEnvironment(accessCode, context);
        UserController controller = new UserController(new User(accessCode), context);
        controller.userService.requestPlantTokens(new PlantTokenListCallback(controller, result), controller.context);
        return result.await().value.get();
    }

    /**
     * Fetches a plant by token through the static PlantController.getPlant and waits for it; the
     * result is null if the server answered with an error.
     */
    private Plant plant(String token) {
        Result<Plant> plant = new Result<>();
        PlantController.getPlant(plant, token, context);
        return plant.await().value.get();
    }

    @Test
    public void accessCodeGivesItsPlantTokensOrTheServersError() {
        assertEquals(List.of("PLANT-ROOF-01", "PLANT-BARN-02"), tokens("P100-2000-3000", new Result<>()));

        Result<List<String>> unknown = new Result<>();
        // An access code the stub does not know comes back as an HTTP error carrying status 500,
        // not as an empty list.
        tokens("P999-0000-0000", unknown);
        assertEquals(ErrorCode.HTTP_ERROR, unknown.error.get().getErrorCode());
        assertEquals(500, unknown.error.get().getHttpCode());

        // The maintenance flag on the shared stub server changes every later answer in this test,
        // so a code that worked above now fails with the maintenance error.
        backend.server.maintenance = true;
        Result<List<String>> maintenance = new Result<>();
        tokens("P100-2000-3000", maintenance);
        assertEquals(ErrorCode.PORTAL_UNDER_MAINTENANCE, maintenance.error.get().getErrorCode());
    }

    @Test
    public void plantTokenGivesThePlant() {
        Plant plant = plant("PLANT-ROOF-01");
        assertEquals("Roof Weinstadt", plant.getName());
        assertEquals("Weinstadt", plant.getAddress().getCity());
        assertEquals("Maier", plant.getOwnerLastName());
        assertEquals(9.8, plant.kWp, 0);
        assertTrue(plant.havingBattery);
        assertEquals("Europe/Berlin", plant.getTimeZone());
        assertTrue(plant.getInverterType().contains("mcr2"));
        assertEquals("Solar module c-Si M60", plant.getModulType());
        assertTrue(plant.getFirstSampleDate().before(plant.getLastSampleDate()));
        assertTrue(plant.getProducedEnergy() > 0);
    }

    @Test
    public void periodValuesCurrentValuesStatusAndImage() {
        Plant plant = plant("PLANT-ROOF-01");
        PlantController controller = new PlantController(plant, context);
        // the app passes plant-local wall time as device dates
        Calendar day = Calendar.getInstance();
        // clear() also resets the hour, minute and second, so the day starts at local midnight.
        day.clear();
        day.set(2021, Calendar.JUNE, 21);

        Result<List<FifteenMinutesPeriodValues>> samples = new Result<>();
        Date start = new Date(day.getTimeInMillis());
        // The end is one second before the next midnight, so the range covers one day of
        // quarter-hours only: 24 × 4 = 96 samples.
        controller.getFifteenMinutesValues(samples, start, new Date(start.getTime() + 24 * 3600 * 1000L - 1000));
        List<FifteenMinutesPeriodValues> values = samples.await().value.get();
        assertEquals(96, values.size());
        double dayProduced = 0;
        for (FifteenMinutesPeriodValues v : values) {
            dayProduced += v.getProducedEnergy();
        }
        assertTrue(dayProduced > 5);

        Result<List<LongerPeriodValues>> daily = new Result<>();
        controller.plantApi.getDailyValues(new LongerPeriodValuesWrapperCallback(controller, daily), start,
                new Date(start.getTime() + 6 * 24 * 3600 * 1000L), plant);
        List<LongerPeriodValues> week = daily.await().value.get();
        assertEquals(7, week.size());
        // The first daily value must match the sum of that day's 96 quarter-hour samples to within
        // 0.01.
        assertEquals(dayProduced, week.get(0).getProducedEnergy(), 0.01);

        // a device that writes its digits in another script asks for the same week
        Locale device = Locale.getDefault();
        // Switching the default locale to one with non-Latin digits checks that the same week
        // request still returns seven days. The finally block restores the device locale even if
        // the request fails, so later tests keep the original locale.
        Locale.setDefault(Locale.forLanguageTag("hi-IN-u-nu-deva"));
        Result<List<LongerPeriodValues>> localDigits = new Result<>();
        try {
            controller.plantApi.getDailyValues(new LongerPeriodValuesWrapperCallback(controller, localDigits), start,
                    new Date(start.getTime() + 6 * 24 * 3600 * 1000L), plant);
            localDigits.await();
        } finally {
            Locale.setDefault(device);
        }
        assertEquals(7, localDigits.value.get().size());

        Result<List<LongerPeriodValues>> monthly = new Result<>();
        day.set(2021, Calendar.JANUARY, 1);
        Date january = new Date(day.getTimeInMillis());
        day.set(2021, Calendar.DECEMBER, 31);
        controller.plantApi.getMonthlyValues(new LongerPeriodValuesWrapperCallback(controller, monthly), january,
                new Date(day.getTimeInMillis()), plant);
        // A range from the first day of the year to the last day of the year gives one value per
        // month.
        assertEquals(12, monthly.await().value.get().size());

        Result<List<LongerPeriodValues>> yearly = new Result<>();
        // The range ends at the current time, so the expected count follows the clock: one value
        // per year, counting both the fixed start year and the current year.
        controller.getLongerPeriodValues(yearly, plant.getFirstSampleDate(), new Date());
        List<LongerPeriodValues> years = yearly.await().value.get();
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 2020 + 1, years.size());
        double total = 0;
        for (LongerPeriodValues year : years) {
            total += year.getProducedEnergy();
        }
        // The sum of all yearly values must match the plant's lifetime total to within 1.
        assertEquals(plant.getProducedEnergy(), total, 1);

        Result<PlantCurrentMainData> current = new Result<>();
        controller.plantApi.getCurrentMainData(new PlantMainDataCallback(controller, current), plant);
        assertTrue(current.await().value.get().isHavingBattery());

        Result<PlantStatus> status = new Result<>();
        controller.plantApi.getPlantStatus(new PlantStatusCallback(controller, status), plant);
        assertEquals(PlantStatus.ALARM, status.await().value.get());

        Result<Bitmap> image = new Result<>();
        controller.plantApi.getPlantImage(new PlantImageCallback(controller, image), plant);
        assertEquals(48, image.await().value.get().getWidth());
    }

    @Test
    public void aMonthsTargetGrowsWithTheKwpAndItsPerformanceRatioIsTheProductionAgainstIt() {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2021, Calendar.JUNE, 1);
        Date first = new Date(day.getTimeInMillis());
        day.set(2021, Calendar.JUNE, 30);
        double[] targets = new double[2];
        String[] tokens = {"PLANT-ROOF-01", "PLANT-BARN-02"};
        for (int i = 0; i < tokens.length; i++) {
            Plant plant = plant(tokens[i]);
            // The shared current plant is switched on each pass, so it matches the plant given to
            // the assembler.
            PlantManager.setCurrentPlant(plant);
            PlantController controller = new PlantController(plant, context);
            Result<List<LongerPeriodValues>> daily = new Result<>();
            controller.plantApi.getDailyValues(new LongerPeriodValuesWrapperCallback(controller, daily), first,
                    new Date(day.getTimeInMillis()), plant);
            List<LongerPeriodValues> month = daily.await().value.get();
            LineChartAssembler<LongerPeriodValues> assembler = new LineChartAssembler<>(context, month, plant,
                    ServerPeriods.DAILY, LocalPeriods.ONE_MONTH);
            // Both charts come from the same assembler and have one point per day, so index d
            // lines up across the month's values, the target points and the performance points.
            List<LineChartPoint> target = assembler.getReferencePowerLineChart().getPoints();
            List<LineChartPoint> performance = assembler.getPerformanceLineChart().getPoints();
            for (int d = 0; d < month.size(); d++) {
                targets[i] += target.get(d).getY();
                // Performance is production as a percentage of the day's target; for example, 30
                // produced against a target of 40 gives 75.
                assertEquals(100 * month.get(d).getProducedEnergy() / target.get(d).getY(), performance.get(d).getY(), 0.01);
            }
        }
        // The first plant's target must be positive, because the ratio below divides by it.
        assertTrue(targets[0] > 0);
        // 24.5 kWp against 9.8 kWp
        assertEquals(2.5, targets[1] / targets[0], 0.01);
    }

    @Test
    public void notificationsAreStoredCountedMarkedReadAndDeleted() throws Exception {
        // Requesting the tokens registers the client; the test then waits for the push
        // registration id before it fetches notifications.
        tokens("P100-2000-3000", new Result<>());
        idleUntil(() -> GcmDataContainer.instance.getCurrentRegistrationId() != null);
        Plant plant = plant("PLANT-ROOF-01");
        PlantController controller = new PlantController(plant, context);

        Result<List<PlantNotification>> fetched = new Result<>();
        controller.getNotifications(fetched, context);
        assertEquals(2, fetched.await().value.get().size());

        DatabaseController database = new DatabaseController(context);
        // The message count covers unread notifications only: marking one read drops it to 1, and
        // deleting the other drops it to 0. The read notification remains stored, which the row
        // count of 1 confirms.
        assertEquals(2, database.getMessageCount(plant));
        List<PlantNotification> stored = database.notificationDao.findByPlant(plant);
        stored.get(0).setUnread(false);
        database.notificationDao.update(stored.get(0));
        assertEquals(1, database.getMessageCount(plant));
        database.notificationDao.delete(stored.get(1));
        assertEquals(0, database.getMessageCount(plant));
        assertEquals(1, database.notificationDao.findByPlant(plant).size());

        // each notification goes to a client once
        Result<List<PlantNotification>> again = new Result<>();
        controller.getNotifications(again, context);
        assertTrue(again.await().value.get().isEmpty());

        // a new database version starts with an empty table
        DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        // onUpgrade is called directly, from version 1 to 2, on the live helper, and the table
        // must be empty afterwards.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);
        assertTrue(database.notificationDao.findByPlant(plant).isEmpty());
    }

    @Test
    public void environmentFollowsTheAccessCodesFirstLetter() {
        // The rule sets the API URL property to point at the stub. Clearing it here lets the first
        // letter of the access code pick the real host.
        System.clearProperty("euserapp.apiUrl");
        ApiRequestHandler handler = ApiRequestHandler.getInstance();
        handler.setEnvironment("H200-2000-3000", context);
        // Codes starting with H, and the guest code, use the beta host. Q uses the quality host,
        // and P uses the production host, which must not be the loopback address.
        assertTrue(handler.getApiUrl().startsWith("https://beta."));
        handler.setEnvironment("GUEST-ACCESS-CODE", context);
        assertTrue(handler.getApiUrl().startsWith("https://beta."));
        handler.setEnvironment("Q1", context);
        assertTrue(handler.getApiUrl().startsWith("https://quality."));
        handler.setEnvironment("P1", context);
        assertTrue(handler.getApiUrl().startsWith("https://www."));
        assertFalse(handler.getApiUrl().contains("127.0.0.1"));
    }
}
