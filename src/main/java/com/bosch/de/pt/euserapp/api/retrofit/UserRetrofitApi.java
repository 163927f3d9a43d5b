/*
 * Implements UserApi over HTTP with Retrofit in the same way as PlantRetrofitApi. The constructor
 * binds UserRetrofitService to the API address current at construction time. getPlants sends the
 * user token, the platform value "android", the device language and, when present, the push
 * registration ids from GcmDataContainer. Success bodies go straight to the callback, and failures
 * go through RetrofitErrorHandler.
 */
package com.bosch.de.pt.euserapp.api.retrofit;

import com.bosch.de.pt.euserapp.api.ApiRequestHandler;
import com.bosch.de.pt.euserapp.api.UserApi;
import com.bosch.de.pt.euserapp.api.retrofit.service.UserRetrofitService;
import com.bosch.de.pt.euserapp.api.retrofit.util.RetrofitErrorHandler;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.dtos.wrappers.PlantListWrapperDto;
import com.bosch.de.pt.euserapp.gcm.GcmDataContainer;
import com.bosch.de.pt.euserapp.models.User;

import java.util.Locale;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Response;

/**
 * Implementation of user api using Retrofit.
 *
 */
public class UserRetrofitApi implements UserApi {

    public UserRetrofitService service;
    public GcmDataContainer gcmDataContainer;

    /**
     * Constructor for a new UserRetrofitApi.
     *
     * @param gcmDataContainer
     *          the gcm data container
     */
    public UserRetrofitApi(GcmDataContainer gcmDataContainer, Client client) {
        // The address is read once here, so this object keeps the address that was current when
        // the factory created it.
        RestAdapter adapter =
                new RestAdapter.Builder().setEndpoint(ApiRequestHandler.getInstance().getApiUrl())
                        .setClient(client)
                        .setConverter(RetrofitApiFactory.converter).build();

        this.service = adapter.create(UserRetrofitService.class);
        this.gcmDataContainer = gcmDataContainer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getPlants(final TypedCallback<PlantListWrapperDto> callback, User user) {
        // One callback serves all three overloads below, so success and failure handling stay the
        // same whichever ids are sent.
        Callback<PlantListWrapperDto> successCallback = new Callback<PlantListWrapperDto>() {
            @Override
            public void success(PlantListWrapperDto plantListWrapperDto, Response response) {
                callback.onResult(plantListWrapperDto);
            }

            @Override
            public void failure(RetrofitError error) {
                RetrofitErrorHandler.dispatchError(callback, error);
            }
        };

        // Only the language code is sent, for example "en" for an English locale.
        String currentLanguage = Locale.getDefault().getLanguage();
        String registrationId = this.gcmDataContainer.getCurrentRegistrationId();
        String oldRegistrationId = this.gcmDataContainer.getOldRegistrationId();
        // The same three-way choice as the plant overview: no current id sends none, a differing
        // non-empty old id is sent along with the current one, otherwise only the current id is
        // sent. For example, current "B" with old "A" sends both, and current "B" with old null
        // sends only "B".
        if (registrationId == null) {
            this.service.getPlants(user.getToken(), "android", currentLanguage, successCallback);
        } else {
            // The null and empty checks on the old id come after equals, which already returns
            // false for null, so a null old id still falls to the single-id call.
            if (!registrationId.equals(oldRegistrationId) && oldRegistrationId != null && !oldRegistrationId.isEmpty()) {
                this.service.getPlants(user.getToken(), "android", currentLanguage, registrationId, oldRegistrationId, successCallback);
            } else {
                this.service.getPlants(user.getToken(), "android", currentLanguage, registrationId, successCallback);
            }
        }

    }


}
