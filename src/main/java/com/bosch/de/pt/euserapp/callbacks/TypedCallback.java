package com.bosch.de.pt.euserapp.callbacks;

/**
 * Extend this callback to be able to let your caller
 * push in some type information back to you.
 *
 */
public abstract class TypedCallback<T> extends Callback {

    /**
     * What needs to be done as soon as the result is
     * available.
     * @param result The result delivered
     */
    public abstract void onResult(T result);

}
