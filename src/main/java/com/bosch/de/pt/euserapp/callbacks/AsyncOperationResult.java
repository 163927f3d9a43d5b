/*
 * Pairs an error with a result of type T so one object can carry either outcome of an operation;
 * the constructor checks neither value, and both fields stay public and can be changed later.
 */
package com.bosch.de.pt.euserapp.callbacks;

import com.bosch.de.pt.euserapp.errors.BoschError;

public class AsyncOperationResult<T> {

    public BoschError error;
    public T result;

    public AsyncOperationResult(BoschError error, T result) {
        this.error = error;
        this.result = result;
    }

    public BoschError getError() {
        return error;
    }

    public T getResult() {
        return result;
    }

    public void setError(BoschError error) {
        this.error = error;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
