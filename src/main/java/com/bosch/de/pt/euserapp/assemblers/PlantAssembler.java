/*
 * Converts transfer objects received for a plant into the app's plant models. fromOverviewDto
 * copies a PlantOverviewDto into a new Plant, condenses the comma-separated inverter types into
 * counted lines and sets the sample date range in the plant's timezone. toLongerPeriodValuesList
 * reads the timezone of the Plant it is given, which fromOverviewDto fills in, to convert each
 * period's date. toPlantCurrentMainData copies live power and battery values into a
 * PlantCurrentMainData. All methods are static and keep no state between calls, and the two
 * single-object converters throw ConversionException for a null dto.
 */
package com.bosch.de.pt.euserapp.assemblers;

import com.bosch.de.pt.euserapp.dtos.LongerPeriodValuesDto;
import com.bosch.de.pt.euserapp.dtos.PlantCurrentMainDataDto;
import com.bosch.de.pt.euserapp.dtos.PlantOverviewDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.LongerPeriodValuesWrapperDto;
import com.bosch.de.pt.euserapp.exceptions.ConversionException;
import com.bosch.de.pt.euserapp.models.Address;
import com.bosch.de.pt.euserapp.models.LongerPeriodValues;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantCurrentMainData;
import com.bosch.de.pt.euserapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Class to Assemble the Plant Object
 *
 * Note - Never used class variable in the methods Always use local variable
 */
public class PlantAssembler {


    /**
     * Assembles a Plant/Anlage-Object from the given dto
     *
     * @param plantUid plantUnique ID from user
     * @param data     Overview of the Plant
     * @return Plant Complet Plant Object as Detail
     * @throws ConversionException if the dto is null
     */
    public static Plant fromOverviewDto(String plantUid, PlantOverviewDto data) throws ConversionException {
        if (data != null) {
            // The plant's unique id comes from the caller, not from the dto; every other value
            // below is read from data.
            Plant plant = new Plant(plantUid);
            plant.setName(data.getPlantName());
            plant.setAddress(new Address(data.getPlantAddress()));
            plant.setOwnerAddress(new Address(data.getOwnerAddress()));
            plant.setkWp(data.getkWp());
            plant.setHavingBattery(data.isHavingBattery());
            plant.setBatteryCapacity(data.getBatteryCapacity());
            plant.setFeedInEnergy(data.getFeedInEnergy());
            plant.setSelfConsumedEnergy(data.getSelfConsumedEnergy());
            plant.setFeedInRefund(data.getFeedInRefund());
            plant.setSelfConsumptionRefund(data.getSelfConsumptionRefund());
            plant.setReceivedEnergy(data.getReceivedEnergy());
            plant.setProducedEnergy(data.getProducedEnergy());
            plant.setConsumedEnergy(data.getConsumedEnergy());
            plant.setPlantCurrency(data.getPlantCurrencySymbol());

            //the dto holds a comma-separated list of inverter types, e.g. mcr1,mcr2,mcr1
            //each type is counted and written one per line, e.g. "mcr1 (2)" and "mcr2 (1)"
            String inverterType = data.getInverterType();
            HashMap<String, Integer> typeCounts = new HashMap<>();
            // StringTokenizer skips empty fields between consecutive commas, so "mcr1,,mcr2"
            // yields only two tokens, and each token is trimmed, so "mcr1, mcr1" counts mcr1
            // twice.
            StringTokenizer tokenizer = new StringTokenizer(inverterType, ",");

            while (tokenizer.hasMoreTokens()) {
                String tempInverterType = tokenizer.nextToken().trim();
                // A type's first occurrence stores 1 and each later one stores the old count plus
                // one, so mcr1,mcr2,mcr1 ends as mcr1=2 and mcr2=1.
                if (typeCounts.containsKey(tempInverterType)) {
                    int count = typeCounts.get(tempInverterType);
                    typeCounts.put(tempInverterType, Integer.valueOf(++count));
                } else {
                    typeCounts.put(tempInverterType, 1);
                }
            }
            StringBuilder sb = new StringBuilder();
            // HashMap iteration order is not defined, so the output lines can come in a different
            // order from the types in the dto.
            Iterator iterator = typeCounts.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) iterator.next();
                // The newline is appended only while another entry follows, so the last line has
                // no trailing break; input made only of commas yields no tokens, and the plant
                // then gets an empty string.
                if (iterator.hasNext()) {
                    sb.append(entry.getKey());
                    sb.append(" (");
                    sb.append(entry.getValue());
                    sb.append(")");
                    sb.append("\n");
                } else {
                    sb.append(entry.getKey());
                    sb.append(" (");
                    sb.append(entry.getValue());
                    sb.append(")");
                }
                // Removing each entry after it is written leaves typeCounts empty when the loop
                // ends; the map is local, so nothing else sees this.
                iterator.remove();
            }

            plant.setInverterType(sb.toString());
            plant.setModulType(data.getModuleType());

            // Default range when the dto has no first sample date: from this moment one day ago to
            // now, e.g. a call at 10:00 gives 10:00 yesterday to 10:00 today, both passed through
            // DateUtils.inTimeZone with the plant's timezone.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            Date startDate = DateUtils.inTimeZone(calendar.getTime(), data.getPlantTimezone());
            Date endDate = DateUtils.inTimeZone(new Date(), data.getPlantTimezone());

            // A known first sample date replaces both ends: the end becomes the last sample date,
            // or the current time if that is null; a last sample date without a first one is
            // ignored.
            if (data.getFirstSampleDate() != null) {
                startDate = DateUtils.inTimeZone(data.getFirstSampleDate(), data.getPlantTimezone());
                endDate = DateUtils.inTimeZone((data.getLastSampleDate() != null ? data.getLastSampleDate() : new Date()), data.getPlantTimezone());
            }

            plant.setFirstSampleDate(startDate);
            plant.setLastSampleDate(endDate);
            plant.setSelfSustaining(data.getSelfSustaining());
            plant.setEarnings(data.getEarnings());
            plant.setCo2Saving(data.getCo2Saving());
            // The timezone is also stored on the plant, where toLongerPeriodValuesList reads it
            // back through plant.getTimeZone() to convert period dates.
            plant.setTimeZone(data.getPlantTimezone());

            plant.setOwnerFirstName(data.getOwnerFirstName());
            plant.setOwnerLastName(data.getOwnerLastName());
            plant.setMandatorShortName(data.getMandatorShortName());
            plant.setMandatorFullName(data.getMandatorFullName());
            plant.setDataLoggerSerial(data.getDataLoggerSerial());

            return plant;
        } else {
            throw new ConversionException();
        }
    }


    /**
     * Util method to convert LongerPeriodValuesWrapperDto to List
     * @param wrapper dto that contains the values of a longer period
     * @param plant Model for Plant
     * @return List<LongerPeriodValues>, empty if the wrapper or its values are null
     */
    public static List<LongerPeriodValues> toLongerPeriodValuesList(LongerPeriodValuesWrapperDto wrapper, Plant plant) {
        if (wrapper != null && wrapper.getPeriodValuesDtos() != null) {
            // The list is sized to the number of dtos and filled in the same order, one
            // LongerPeriodValues per dto.
            List<LongerPeriodValues> valuesList = new ArrayList<>(wrapper.getPeriodValuesDtos().size());
            for (LongerPeriodValuesDto dto : wrapper.getPeriodValuesDtos()) {
                LongerPeriodValues values = new LongerPeriodValues();
                values.setCo2Saving(dto.getCo2Saving());
                values.setConsumedEnergy(dto.getConsumedEnergy());
                // Only the date is converted. The plant is read once per dto, so with an empty dto
                // list it is never touched, while any dto needs a non-null plant.
                values.setDate(DateUtils.inTimeZone(dto.getDate(), plant.getTimeZone()));
                values.setEarnings(dto.getEarnings());
                values.setFeedInEnergy(dto.getFeedInEnergy());
                values.setFeedInRefund(dto.getFeedInRefund());
                values.setIrradiation(dto.getIrradiation());
                values.setProducedEnergy(dto.getProducedEnergy());
                values.setReceivedEnergy(dto.getReceivedEnergy());
                values.setSelfConsumedEnergy(dto.getSelfConsumedEnergy());
                values.setSelfConsumptionRefund(dto.getSelfConsumptionRefund());
                values.setTemperature(dto.getTemperature());
                values.setSocMin(dto.getSocMin());
                values.setSocMax(dto.getSocMax());

                values.setReceivedEnergyCost(dto.getReceivedEnergyCost());
                values.setAvoidedEnergyCost(dto.getAvoidedEnergyCost());
                values.setSelfConsumptionRatio(dto.getSelfConsumptionRatio());
                values.setReceivedEnergyCost(dto.getReceivedEnergyCost());

                valuesList.add(values);
            }
            return valuesList;
        } else {
            return new LinkedList<>();
        }
    }

    /**
     * Assembles a PlantCurrentMainData object from the given dto
     *
     * @param dto assemble the dto
     * @return PlantCurrentMainData Model to hold the current values of plant
     * @throws ConversionException if the dto is null
     */
    public static PlantCurrentMainData toPlantCurrentMainData(PlantCurrentMainDataDto dto) throws ConversionException {
        if (dto != null) {
            PlantCurrentMainData data = new PlantCurrentMainData();

            data.setBatteryPercent(dto.getBatteryPercent());
            data.setConsumedPower(dto.getConsumedPower());
            data.setFeedInPower(dto.getFeedInPower());
            data.setHavingBattery(dto.isHavingBattery());
            data.setModulePercent(dto.getModulePercent());
            data.setPowerDC(dto.getPowerDC());
            data.setPowerAC(dto.getPowerAC());
            data.setReceivedPower(dto.getReceivedPower());
            data.setSelfConsumptionPercent(dto.getSelfConsumptionPercent());
            data.setSelfSufficiencyPercent(dto.getSelfSufficiencyPercent());
            data.setPlantOk(dto.isPlantOk());

            return data;
        } else {
            throw new ConversionException();
        }
    }
}
