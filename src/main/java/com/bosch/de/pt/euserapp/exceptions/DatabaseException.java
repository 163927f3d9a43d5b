/*
 * Unchecked database failure, built either empty or with a message and cause.
 */
package com.bosch.de.pt.euserapp.exceptions;

public class DatabaseException extends RuntimeException {

    public DatabaseException() {
    }

    public DatabaseException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }
}
