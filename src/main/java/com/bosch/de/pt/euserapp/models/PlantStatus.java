/*
 * Defines five plant status constants, whose declaration order sets their ordinal values.
 */
package com.bosch.de.pt.euserapp.models;

public enum PlantStatus {
    OK, ALARM, INFO, NOTICE, UNKNOWN
}
