/*
 * Runs a background refresh loop for plant data on the IntentService worker thread. While the
 * static running flag stays true, each pass takes the current plant and computes the start and end
 * of its local day. It then requests the plant itself, its daily, fifteen-minute and current
 * values, and the notifications of every plant in the list. After each pass it broadcasts
 * REFRESHED_ALL_PLANT and sleeps. Results come back through callbacks that are handed this
 * service.
 */
package com.bosch.de.pt.euserapp.service;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;

import app.plant.callbacks.LongerPeriodValuesCallback;
import app.plant.callbacks.PlantMainDataCallback;
import app.service.callbacks.CurrentPlantCallback;
import app.service.callbacks.CurrentValuesCallback;
import app.service.callbacks.DailyValuesCallback;
import app.service.callbacks.NotificationsRefreshCallback;
import app.service.callbacks.SampleValuesCallback;

import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.controllers.NotificationSaveCallback;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.utils.DateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class MainService
        extends IntentService
{

    public static final String  TAG     = MainService.class.getSimpleName();
    public static volatile boolean running; // While false, onHandleIntent leaves its refresh loop.
    /**
     * Replaced on each pass that finds a current plant; the daily and current value callbacks
     * created in that pass are built on this controller.
     */
    public           PlantController plantController;

    public MainService()
    {
        super("MainService");
    }

    public static void setRunning(boolean running)
    {
        MainService.running = running;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Set on each creation, so a new instance loops again even if the flag was cleared before.
        setRunning(true);
    }

    @Override
    public void onHandleIntent(Intent intent)
    {
        // The loop does not return while running stays true, so this one intent keeps the single
        // worker thread busy and any intent queued later waits behind it.
        while (running && getApplicationContext() != null)
        {
            Plant plant = PlantManager.getCurrentPlant();
            if (plant != null)
            {
                plantController = new PlantController(plant, this);
                Calendar calendar = new GregorianCalendar();

                // Shifts now so that the device-zone fields read as the plant zone's wall clock;
                // zeroing the time fields below then gives midnight in the plant's zone.
                Date time = DateUtils.inTimeZone(calendar.getTime(), plant.getTimeZone());
                calendar.setTime(time);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                // dateFrom is that midnight and dateTo one calendar day later, for example 00:00
                // on the 5th to 00:00 on the 6th.
                Date dateFrom = calendar.getTime();
                Calendar c = new GregorianCalendar();
                c.setTime(dateFrom);
                c.add(Calendar.DATE, 1);
                Date dateTo = c.getTime();

                PlantController.getPlant(new CurrentPlantCallback(this), PlantManager.getCurrentPlant()
                        .getToken(), this);
                plantController.plantApi.getDailyValues(new LongerPeriodValuesCallback(plantController,
                        new DailyValuesCallback(this)), dateFrom, dateTo, plantController.plant);
                plantController.getFifteenMinutesValues(new SampleValuesCallback(this), dateFrom, dateTo);
                plantController.plantApi.getCurrentMainData(new PlantMainDataCallback(plantController,
                        new CurrentValuesCallback(this)), plantController.plant);
                List<Plant> plantList = PlantManager.getPlants();
                // one callback shared by all plants of the list
                NotificationsRefreshCallback refreshCallback = new NotificationsRefreshCallback(
                        MainService.this, plantList);
                for (Plant plant1 : plantList)
                {
                    // A controller per plant, so each notification request is made with that
                    // plant's own data.
                    PlantController profile1Controller = new PlantController(plant1, this);
                    profile1Controller.plantApi.getNotifications(new NotificationSaveCallback(
                            profile1Controller, MainService.this, refreshCallback), profile1Controller.plant);
                }
            }
            // Sent on every pass, even when there is no current plant.
            broadCastAction(this, BroadCastReceiverKeys.REFRESHED_ALL_PLANT.name());

            // refresh every eight minutes
            try
            {
                // 480,000 ms is 8 × 60 × 1000. An interrupt only cuts the sleep short, after which
                // the loop checks running again.
                Thread.sleep(480_000);
            } catch (InterruptedException e)
            {
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        super.onStartCommand(intent, flags, startId);

        // START_STICKY asks the system to recreate the service after it is killed. The loop never
        // reads the intent, so a restart with a null intent still runs it.
        return Service.START_STICKY;
    }

    /**
     * Sends an intent that carries only the action string, with no extras and no target component,
     * so any receiver registered for that action gets it.
     */
    public static void broadCastAction(MainService service, String action)
    {
        Intent intent = new Intent();
        intent.setAction(action);
        service.sendBroadcast(intent);
    }

    /**
     * The extra is stored under a key equal to the action itself, so receivers read it back by the
     * action name. A null extra yields a bare broadcast, the same as broadCastAction.
     */
    public static <T extends Serializable> void broadcastWithExtra(MainService service, String action,
                    T extra)
    {
        Intent intent = new Intent();
        intent.setAction(action);
        if (extra != null)
        {
            intent.putExtra(action, extra);
        }
        service.sendBroadcast(intent);
    }

}
