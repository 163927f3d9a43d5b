/*
 * Pairs an ErrorCode with an optional HTTP status; the getters return both fields, which are also
 * public.
 */
package com.bosch.de.pt.euserapp.errors;

public class BoschError {

    public ErrorCode errorCode;
    public int httpCode;

    /**
     * httpCode stays at its default of zero here.
     */
    public BoschError(final ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public BoschError(final ErrorCode errorCode, final int httpCode) {
        this.errorCode = errorCode;
        this.httpCode = httpCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
