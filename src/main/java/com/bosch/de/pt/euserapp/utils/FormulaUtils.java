/*
 * Static numeric helpers: temperature derating of a nominal power, a ratio expressed as a
 * percentage, a percent-range label, and conversion of values between reporting periods and an
 * hourly rate.
 */
package com.bosch.de.pt.euserapp.utils;

import com.bosch.de.pt.euserapp.periods.ServerPeriods;

public class FormulaUtils {

    public static double applyTemperatureDerating(double powerNominal, double temperature, double temperatureCoefficient) {
        double referenceTemperature = 25d;

        // Works out to 1 + (25 - temperature) * 0.004, e.g. 35 degrees gives 1 - 0.04 = 0.96 and
        // 15 degrees gives 1.04.
        double derating = 1d - (referenceTemperature - temperature) * -0.004d;

        // Nominal power is divided by 1000 before scaling, so 5000 with coefficient 1 at 35
        // degrees returns 0.96 * 5 = 4.8.
        return derating * (powerNominal / 1000d * temperatureCoefficient) * 1d;
    }

    public static double calculatePercentage(double onehundredps, double nps) {

        final double factor = 1000d;

        // Scaling both inputs by 1000 cancels out in the ratio; it only moves the cutoff below, so
        // any nps below 0.25 in the caller's units returns 100.
        onehundredps *= factor;
        nps *= factor;

        if(nps < 250d) {
            return 100d;
        }
        if(nps != 0d) {
            // For example 0.5 and 1 become 500 and 1000, giving 500 / 1000 * 100 = 50.
            return (onehundredps / nps) * 100d;
        }else {
            return 0d;
        }
    }

    public static String formatPercentRange(int lower, int upper) {
        return lower + "-" + upper + "%";
    }

    public static double toHourlyRate(ServerPeriods interval, double value) {
        // Quarter hours are scaled by 4 per hour, months count as 30 days and years as 360 days.
        switch(interval) {
            case FIFTEEN_MINUTE:
                return value * 4d;
            case DAILY:
                return value / 24d;
            case MONTHLY:
                // A monthly value of 720 becomes 1 per hour.
                return value / (30d * 24d);
            case YEARLY:
                return value / (12d * 30d * 24d);
            // Periods other than the four listed yield 0.
            default:
                return 0;
        }
    }

    public static double fromHourlyRate(ServerPeriods interval, double value) {
        // Exact inverse of toHourlyRate, with the same month and year lengths.
        switch(interval) {
        case FIFTEEN_MINUTE:
            return value / 4d;
        case DAILY:
            return value * 24d;
        case MONTHLY:
            return value * (30d * 24d);
        case YEARLY:
            return value * (12d * 30d * 24d);
        default:
            return 0;
        }
    }
}
