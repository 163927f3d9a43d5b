package com.bosch.de.pt.euserapp.api;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.dtos.wrappers.PlantListWrapperDto;
import com.bosch.de.pt.euserapp.models.User;

/**
 * API user.
 *
 */
public interface UserApi {

    /**
     * Method to get all plants for the user.
     * @param callback to return the data taken from the response
     * @param user to get the DTO for
     */
    void getPlants(TypedCallback<PlantListWrapperDto> callback, User user);
}
