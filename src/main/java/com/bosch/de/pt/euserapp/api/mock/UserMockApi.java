/*
 * Mock UserApi that ignores the given user and always answers with the same two-entry plant list
 * parsed from a fixed JSON string. Parsing runs in the background step of an AsyncTask and the
 * outcome reaches the callback in onPostExecute, the same flow as MockUtils but without its random
 * delay.
 */
package com.bosch.de.pt.euserapp.api.mock;

import android.os.AsyncTask;

import com.bosch.de.pt.euserapp.api.UserApi;
import com.bosch.de.pt.euserapp.callbacks.AsyncOperationResult;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.dtos.wrappers.PlantListWrapperDto;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.models.User;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Mock of the UserApi.
 * 
 */
public class UserMockApi implements UserApi {

    /**
     * Derived from the User class, so the tag is the simple name of User rather than of this
     * class.
     */
    public static final String TAG = User.class.getSimpleName();

    /**
     * {@inheritDoc}
     */
    @Override
    public void getPlants(final TypedCallback<PlantListWrapperDto> callback, final User user) {
        new AsyncTask<Void, Void, AsyncOperationResult<PlantListWrapperDto>>() {

            protected AsyncOperationResult<PlantListWrapperDto> doInBackground(Void... params) {
                ObjectMapper mapper = new ObjectMapper();

                AsyncOperationResult<PlantListWrapperDto> result;

                try {
                    // The JSON keys contain spaces, so they map onto PlantListWrapperDto only if
                    // its fields are bound to those exact names; if not, Jackson throws and the
                    // callback receives CAST_ERROR.
                    result = new AsyncOperationResult<>(null, mapper.readValue(
                            "{\"plantlist\":[{\"datalogger serial\":\"0000000000001\",\"plant token\":\"PLANT-TOKEN-0001\"},"
                                    + "{\"datalogger serial\":\"0000000000002\",\"plant token\":\"PLANT-TOKEN-0002\"}]}",
                            PlantListWrapperDto.class));

                } catch (IOException e) {
                    result =
                            new AsyncOperationResult<>(new BoschError(ErrorCode.CAST_ERROR), null);
                }

                return result;
            }

            protected void onPostExecute(AsyncOperationResult<PlantListWrapperDto> result) {
                // Exactly one of onResult or onError runs, on the thread that AsyncTask uses for
                // onPostExecute.
                if (result.getError() == null) {
                    callback.onResult(result.getResult());
                } else {
                    callback.onError(result.getError());
                }
            }
        }.execute();

    }

}
