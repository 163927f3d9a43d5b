/*
 * Kinds of failure a BoschError can carry, covering network, database, image and user problems.
 */
package com.bosch.de.pt.euserapp.errors;

public enum ErrorCode {
    CAST_ERROR,
    INTERRUPTED_ERROR,
    IMAGE_MISSING_ERROR,
    HTTP_ERROR,
    UNKNOWN_ERROR,
    NO_INTERNET,
    GCM_REG_ID_ERROR,
    DATABASE_ERROR, PORTAL_UNDER_MAINTENANCE,
    NULL_USER
}
