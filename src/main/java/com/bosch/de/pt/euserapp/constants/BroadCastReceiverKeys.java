package com.bosch.de.pt.euserapp.constants;

/**
 * Enum with keys for broadcast receivers intent
 *
 */
public enum BroadCastReceiverKeys {

    /**
     * Key to send sample values
     */
    SAMPLE_VALUES,

    /**
     * Key to send daily values
     */
    DAILY_VALUES,

    /**
     * Key to send current values
     */
    CURRENT_VALUES,

    /**
     * Key to signal that notifications were refreshed
     */
    NOTIFICATIONS_REFRESHED,

    /**
     * Key to signal that the plant was refreshed
     */
    REFRESHED_ALL_PLANT

}
