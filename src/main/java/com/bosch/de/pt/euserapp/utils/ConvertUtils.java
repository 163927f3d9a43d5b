/*
 * Helpers for chart data: folding fifteen-minute samples into hourly ones, converting dp to
 * pixels, and mapping a local display period to a server sampling period. groupByFourQuarters
 * walks the samples in order and hands each run of up to four to combineValues. combineValues sums
 * the amounts and averages the state of charge, irradiation and temperature.
 */
package com.bosch.de.pt.euserapp.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import com.bosch.de.pt.euserapp.models.FifteenMinutesPeriodValues;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.periods.ServerPeriods;

import java.util.ArrayList;
import java.util.List;

public class ConvertUtils
{

    /**
     * Groups strictly by position, not by timestamp, so each group covers one clock hour only if
     * the input starts on a full hour and has no gaps. Ten samples give groups of 4, 4 and 2, so
     * three results.
     */
    public static List<FifteenMinutesPeriodValues> groupByFourQuarters(List<FifteenMinutesPeriodValues> data)
    {
        List<FifteenMinutesPeriodValues> combinedValues = new ArrayList<>();
        List<FifteenMinutesPeriodValues> oneHourPeriod = new ArrayList<>();
        for (FifteenMinutesPeriodValues value : data)
        {
            oneHourPeriod.add(value);
            if (oneHourPeriod.size() == 4)
            {
                combinedValues.add(combineValues(oneHourPeriod));
                // Clearing reuses the list; combineValues has already added the sums into a new
                // object, so earlier results keep their values.
                oneHourPeriod.clear();
            }
        }
        // leftover
        if (oneHourPeriod.size() != 0)
        {
            combinedValues.add(combineValues(oneHourPeriod));
        }
        return combinedValues;
    }

    /**
     * Adds every field of every sample into a new object. An empty list returns that new object
     * with no date set.
     */
    public static FifteenMinutesPeriodValues combineValues(List<FifteenMinutesPeriodValues> data)
    {
        FifteenMinutesPeriodValues combined = new FifteenMinutesPeriodValues();
        for (FifteenMinutesPeriodValues sample : data)
        {
            combined.setIrradiation(combined.getIrradiation() + sample.getIrradiation());
            combined.setTemperature(combined.getTemperature() + sample.getTemperature());
            combined.setFeedInRefund(combined.getFeedInRefund() + sample.getFeedInRefund());
            combined.setProducedEnergy(combined.getProducedEnergy() + sample.getProducedEnergy());
            combined.setFeedInEnergy(combined.getFeedInEnergy() + sample.getFeedInEnergy());
            combined.setEarnings(combined.getEarnings() + sample.getEarnings());
            combined.setReceivedEnergy(combined.getReceivedEnergy() + sample.getReceivedEnergy());
            combined.setConsumedEnergy(combined.getConsumedEnergy() + sample.getConsumedEnergy());
            combined.setSelfConsumedEnergy(combined.getSelfConsumedEnergy() + sample.getSelfConsumedEnergy());
            combined.setCo2Saving(combined.getCo2Saving() + sample.getCo2Saving());
            combined.setSelfConsumptionRefund(combined.getSelfConsumptionRefund() + sample.getSelfConsumptionRefund());
            combined.setReceivedEnergyCost(combined.getReceivedEnergyCost() + sample.getReceivedEnergyCost());
            combined.setSoc(combined.getSoc() + sample.getSoc());
        }
        // State of charge, irradiation and temperature are averaged instead of summed: soc of 40,
        // 50, 60 and 70 gives 220 / 4 = 55. The result takes the date of the first sample.
        if (!data.isEmpty())
        {
            combined.setDate(data.get(0).getDate());
            combined.setSoc(combined.getSoc() / data.size());
            combined.setIrradiation(combined.getIrradiation() / data.size());
            combined.setTemperature(combined.getTemperature() / data.size());
        }
        return combined;
    }

    public static int dpToPx(Resources resources, int dp)
    {
        // Multiplies dp by the display density and truncates toward zero: 10 dp at density 2.75 is
        // 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resources.getDisplayMetrics());
    }

    public static ServerPeriods toServerPeriod(LocalPeriods localPeriod)
    {
        ServerPeriods period = ServerPeriods.FIFTEEN_MINUTE;
        // Day and three-day views use fifteen-minute samples, week and month use daily, year uses
        // monthly, and total uses yearly. A null localPeriod throws NullPointerException here.
        switch (localPeriod)
        {
            case ONE_DAY:
            case THREE_DAY:
                period = ServerPeriods.FIFTEEN_MINUTE;
                break;
            case ONE_WEEK:
            case ONE_MONTH:
                period = ServerPeriods.DAILY;
                break;
            case ONE_YEAR:
                period = ServerPeriods.MONTHLY;
                break;
            case TOTAL:
                period = ServerPeriods.YEARLY;
                break;
            default:
                period = ServerPeriods.DAILY;
                break;
        }
        return period;
    }

}
