package com.bosch.de.pt.euserapp.controllers;

import android.content.Context;

import com.bosch.de.pt.euserapp.api.ApiFactory;
import com.bosch.de.pt.euserapp.api.UserApi;
import com.bosch.de.pt.euserapp.models.User;

/**
 * Controller for user specific tasks.
 */
public class UserController {

    public UserApi userApi;
    public User user;

    public UserController(User user, Context context) {
        this.user = user;
        // Only stores the user and the API; this class makes no requests itself.
        this.userApi = ApiFactory.getInstance(context).getUserApi();
    }

}
