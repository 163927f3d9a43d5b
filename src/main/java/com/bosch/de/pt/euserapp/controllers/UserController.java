package com.bosch.de.pt.euserapp.controllers;

import android.content.Context;

import app.euser.internal.common.support.controllers.UserControllerRequest;

import com.bosch.de.pt.euserapp.api.ApiFactory;
import com.bosch.de.pt.euserapp.api.UserApi;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.models.User;

/**
 * Controller for user specific tasks.
 */
public class UserController {

    public UserApi userApi;
    public User user;
    public Context context;
    // The controller serves its own requests.
    public final UserController userService = this;
    public final UserController requestHandler = this;

    public UserController(User user, Context context) {
        this.user = user;
        this.context = context;
        this.userApi = ApiFactory.getInstance(context).getUserApi();
    }

    /**
     * Requests the plant list of the user; the callback gets the plant list DTO.
     */
    public void getPlantTokens(TypedCallback callback, Context context) {
        this.userApi.getPlants(callback, this.user);
    }

    public void requestPlantTokens(TypedCallback callback, Context context) {
        getPlantTokens(callback, context);
    }

    public void execute(UserControllerRequest request, Context context) {
        request.run();
    }

}
