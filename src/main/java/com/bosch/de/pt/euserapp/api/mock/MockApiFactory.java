/*
 * Supplies mock APIs in place of the retrofit ones. Each getter creates its mock on first call and
 * stores it in a static field, so every MockApiFactory object hands out the same PlantMockApi and
 * UserMockApi.
 */
package com.bosch.de.pt.euserapp.api.mock;

import com.bosch.de.pt.euserapp.api.ApiFactory;
import com.bosch.de.pt.euserapp.api.PlantApi;
import com.bosch.de.pt.euserapp.api.UserApi;

/**
 * Implements the creation of mocked APIs.
 *
 */
public class MockApiFactory extends ApiFactory {

    // APIs
    public static PlantApi plantApi;
    public static UserApi userApi;

    /**
     * Provide a mock for the plant api.
     *
     * @return the plant api
     */
    @Override
    public PlantApi getPlantApi() {
        if (plantApi == null) {
            plantApi = new PlantMockApi();
        }
        return plantApi;
    }

    /**
     * Provide a mock for the user api.
     *
     * @return the user api
     */
    @Override
    public UserApi getUserApi() {
        if (userApi == null) {
            userApi = new UserMockApi();
        }
        return userApi;
    }
}
