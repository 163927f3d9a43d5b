/*
 * Parses a JSON string into an object of a given class off the main thread and hands the outcome
 * to a TypedCallback, imitating a network call. The background step waits a random 0 to 399
 * milliseconds, parses with Jackson and wraps either the value or an error in an
 * AsyncOperationResult. onPostExecute then calls exactly one of onResult or onError.
 */
package com.bosch.de.pt.euserapp.api.mock;

import android.os.AsyncTask;

import com.bosch.de.pt.euserapp.callbacks.AsyncOperationResult;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Random;

/**
 * Util for mock apis.
 *
 * @param <T>
 *            the expected return type of the parsed JSON
 */
public class MockUtils<T> {

    /**
     * Method which reads the response string for JSON and parses it with jackson mapper into a given class.
     * @param callback the callback
     * @param classType the class type of the expected entity
     * @param json   the response JSON as string
     */
    public void readJsonAsync(final TypedCallback<T> callback, final Class<T> classType, final String json) {
        new AsyncTask<Void, Void, AsyncOperationResult<T>>() {

            protected AsyncOperationResult<T> doInBackground(Void... params) {
                ObjectMapper mapper = new ObjectMapper();
                AsyncOperationResult<T> operationResult;

                try {
                    // Simulate that the data was read from web
                    Thread.sleep(new Random().nextInt(400));

                    // Malformed JSON, or JSON whose fields don't fit classType, makes Jackson
                    // throw an IOException, which lands in the CAST_ERROR branch.
                    operationResult =
                            new AsyncOperationResult<>(null, mapper.readValue(json, classType));

                } catch (IOException e) {
                    operationResult =
                            new AsyncOperationResult<>(new BoschError(ErrorCode.CAST_ERROR), null);

                } catch (InterruptedException e) {
                    // An interrupt during the delay yields INTERRUPTED_ERROR and no parsed value.
                    operationResult = new AsyncOperationResult<>(
                            new BoschError(ErrorCode.INTERRUPTED_ERROR), null);
                }

                return operationResult;
            }

            protected void onPostExecute(AsyncOperationResult<T> result) {
                // A null error alone marks success, so the result is passed on even when it is
                // null.
                if (result.getError() == null) {
                    callback.onResult(result.getResult());
                } else {
                    callback.onError(result.getError());
                }
            }
        }.execute();
    }
}
