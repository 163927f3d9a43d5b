/*
 * Runnable that calls requestPlantTokens on the controller's userService with the controller's
 * context. It adapts the typed result to the stored raw callback. Success is turned into an empty
 * list, and errors are passed on unchanged, so the caller learns whether the request worked but
 * gets no data.
 */
package app.euser.internal.common.support.controllers;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.controllers.UserController;
import com.bosch.de.pt.euserapp.dtos.wrappers.PlantListWrapperDto;
import com.bosch.de.pt.euserapp.errors.BoschError;

import java.util.Collections;

/**
 * Sends the device's registration ids to the back-end. They travel with the user's plant list
 * request; the plant list itself is not used, only errors reach the callback's retry.
 */
public class UserControllerRequest implements Runnable {

    public final UserController controller;

    public final TypedCallback callback;

    public UserControllerRequest(UserController controller, TypedCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        controller.userService.requestPlantTokens(new TypedCallback<PlantListWrapperDto>() {
            @Override
            public void onResult(PlantListWrapperDto result) {
                // Every success gives the same empty list, whatever the result holds.
                callback.onResult(Collections.emptyList());
            }

            @Override
            public void onError(BoschError error) {
                callback.onError(error);
            }
        }, controller.context);
    }
}
