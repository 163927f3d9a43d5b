/*
 * Declares an assembler class with no fields or methods.
 */
package com.bosch.de.pt.euserapp.assemblers;

public class UserAssembler {
}
