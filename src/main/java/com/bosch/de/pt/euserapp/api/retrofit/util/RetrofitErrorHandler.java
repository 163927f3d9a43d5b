/*
 * Turns a Retrofit failure into a BoschError and passes it to the app callback's onError exactly
 * once. The error code is chosen from the failure kind and, for HTTP failures, from the response
 * status.
 */
package com.bosch.de.pt.euserapp.api.retrofit.util;

import com.bosch.de.pt.euserapp.callbacks.Callback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;

import java.net.HttpURLConnection;

import retrofit.RetrofitError;

public class RetrofitErrorHandler {

    @SuppressWarnings("unchecked")
    public static void dispatchError(Callback callback, RetrofitError retrofitError) {
        BoschError boschError = null;
        // The kinds are checked in order: NETWORK gives NO_INTERNET, CONVERSION gives CAST_ERROR,
        // HTTP depends on the status, and any other kind gives UNKNOWN_ERROR.
        if (retrofitError.getKind().equals(RetrofitError.Kind.NETWORK)) {
            boschError = new BoschError(ErrorCode.NO_INTERNET);
        } else if (retrofitError.getKind().equals(RetrofitError.Kind.CONVERSION)) {
            boschError = new BoschError(ErrorCode.CAST_ERROR);
        } else if (retrofitError.getKind().equals(RetrofitError.Kind.HTTP)) {

            // Status 503 maps to PORTAL_UNDER_MAINTENANCE. Any other status, e.g. 404, becomes
            // HTTP_ERROR carrying 404; it is dispatched right here and the method returns, so it
            // never reaches the final onError call.
            if (retrofitError.getResponse().getStatus() == HttpURLConnection.HTTP_UNAVAILABLE) {
                boschError = new BoschError(ErrorCode.PORTAL_UNDER_MAINTENANCE);
            } else {
                boschError = new BoschError(ErrorCode.HTTP_ERROR, retrofitError.getResponse().getStatus());
                callback.onError(boschError);
                return;
            }
        } else {
            boschError = new BoschError(ErrorCode.UNKNOWN_ERROR);
        }
        callback.onError(boschError);
    }

}
