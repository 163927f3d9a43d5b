/*
 * Error subtype whose constructor sets a null code and leaves httpCode zero.
 */
package com.bosch.de.pt.euserapp.errors;

public class BoschServiceError extends BoschError {

    protected BoschServiceError() {
        super(null);
    }
}
