/*
 * Empty class; refreshRegistrationId hands a new instance to each GcmRegistrationTask.
 */
package com.bosch.de.pt.euserapp.gcm;

public class GcmHandler {
}
