/*
 * Checked exception with only the default constructor, so no message or cause.
 */
package com.bosch.de.pt.euserapp.exceptions;

public class ConversionException extends Exception {
}
