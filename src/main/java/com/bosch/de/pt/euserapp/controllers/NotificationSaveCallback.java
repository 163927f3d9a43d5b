/*
 * Sits between the notifications request and the caller's callback. A server response is converted
 * into PlantNotification objects for the controller's current plant and stored through the shared
 * notification DAO, and only then handed to the wrapped callback. Conversion and database failures
 * become BoschError codes, and server errors pass through unchanged.
 */
package com.bosch.de.pt.euserapp.controllers;

import android.content.Context;

import com.bosch.de.pt.euserapp.assemblers.NotificationAssembler;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.dao.DaoFactory;
import com.bosch.de.pt.euserapp.dao.ormlite.OrmLiteDaoFactory;
import com.bosch.de.pt.euserapp.dtos.wrappers.NotificationListWrapperDto;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.exceptions.ConversionException;
import com.bosch.de.pt.euserapp.models.PlantNotification;

import java.sql.SQLException;
import java.util.List;

/**
 * This class extends TypedCallback to save the notifications into the
 * database after retrieving them from server.
 */
public class NotificationSaveCallback extends TypedCallback<NotificationListWrapperDto> {

    public final PlantController controller;
    public final Context context;
    public final TypedCallback<List<PlantNotification>> callback;

    public NotificationSaveCallback(PlantController controller, Context context, TypedCallback<List<PlantNotification>> callback) {
        this.controller = controller;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(NotificationListWrapperDto notificationListWrapperDto) {
        try {
            // Uses controller.plant as it is when the response arrives, not as it was when the
            // request was sent.
            List<PlantNotification> plantNotifications = NotificationAssembler.toPlantNotifications(notificationListWrapperDto, controller.plant);
            // This is the same lazy creation of the shared factory as in DatabaseController, so
            // saving works even if no DatabaseController was built yet.
            if (DaoFactory.instance == null) {
                DaoFactory.instance = new OrmLiteDaoFactory(context.getApplicationContext());
            }
            DaoFactory.instance.getNotificationDao().saveAll(plantNotifications);
            // Runs only after saveAll succeeds; if saving throws SQLException the caller gets
            // DATABASE_ERROR and never sees the list.
            callback.onResult(plantNotifications);
        } catch (SQLException e) {
            callback.onError(new BoschError(ErrorCode.DATABASE_ERROR));
        } catch (ConversionException e) {
            callback.onError(new BoschError(ErrorCode.CAST_ERROR));
        }
    }

    @Override
    public void onError(BoschError error) {
        callback.onError(error);
    }
}
