package com.bosch.de.pt.euserapp.callbacks;

import com.bosch.de.pt.euserapp.errors.BoschError;

/**
 * An abstract base callback that is notified on errors.
 * Prefer {@link TypedCallback} when a result has to be delivered.
 *
 */
public abstract class Callback {

    /**
     * Defines the method to be executed
     * on error.
     * @param error The error that occurred
     */
    public abstract void onError(BoschError error);


}
