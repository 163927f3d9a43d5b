/*
 * Holds one plant's descriptive data, owner details, energy and money totals, sample date range,
 * notifications and image as a serializable record that sorts by name. Every field is public and
 * also has a getter and setter over the same storage, so either route reads or changes the same
 * value. The only constructor takes the token, and every other field starts as null, zero or false
 * until set. The image is left out of Java serialization, so a deserialized copy has it null while
 * all other fields travel with the object.
 */
package com.bosch.de.pt.euserapp.models;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Comparable is used without a type argument, so compareTo receives Object and casts it; comparing
 * against anything that is not a Plant throws ClassCastException.
 */
public class Plant implements Serializable, Comparable {
    public Address address;
    public AnalysesTableValues analysesTableValues;
    public double batteryCapacity;
    public double co2Saving;
    public double consumedEnergy;
    public String dataLoggerSerial;
    public double earnings;
    public double feedInEnergy;
    public Date firstSampleDate;
    public Date lastSampleDate;
    public double feedInRefund;
    public boolean havingBattery;
    public String inverterType;
    public double kWp;
    public PlantDataTableValues plantDataTableValues;
    public String mandatorFullName;
    public String mandatorShortName;
    public String modulType;
    public String name;
    /**
     * Holds whatever list the setter was given; PlantNotification is Serializable, so the list
     * serializes with the plant when its own implementation is serializable.
     */
    public List<PlantNotification> notifications;
    public Address ownerAddress;
    public String ownerFirstName;
    public String ownerLastName;
    /**
     * Bitmap is not Serializable, so marking it transient keeps serialization of the plant from
     * failing; the image must be set again after deserialization.
     */
    public transient Bitmap plantImage;
    public double producedEnergy;
    public double receivedEnergy;
    public double selfConsumedEnergy;
    public double selfSustaining;
    public double selfConsumptionRefund;
    public String plantCurrency;
    public String timeZone;
    /**
     * The only value the constructor sets.
     */
    public String token;

    // Orders plants by name, ignoring case.
    @Override
    public int compareTo(Object other) {
        // The operands are reversed here, comparing the other plant's name against this one, so a
        // null name on either side throws NullPointerException.
        int result = ((Plant) other).getName().toLowerCase().compareTo(getName().toLowerCase());
        // Flipping the sign of the reversed comparison gives ascending order: for this "apple" and
        // other "Beta", "beta".compareTo("apple") is positive, so -1 is returned and apple sorts
        // first.
        if (result < 0) {
            return 1;
        }
        if (result > 0) {
            return -1;
        }
        // Names that differ only in case, such as "Roof" and "roof", compare as equal; only -1, 0
        // or 1 is ever returned.
        return 0;
    }

    /**
     * No no-argument constructor exists, so every plant is created with a token, which may still
     * be null if the caller passes null.
     */
    public Plant(String token) {
        this.token = token;
    }

    public Address getAddress() {
        return address;
    }

    public AnalysesTableValues getAnalysesTableValues() {
        return analysesTableValues;
    }

    public double getBatteryCapacity() {
        return batteryCapacity;
    }

    public double getCo2Saving() {
        return co2Saving;
    }

    public double getConsumedEnergy() {
        return consumedEnergy;
    }

    public String getDataLoggerSerial() {
        return dataLoggerSerial;
    }

    public double getEarnings() {
        return earnings;
    }

    public double getFeedInEnergy() {
        return feedInEnergy;
    }

    public double getFeedInRefund() {
        return feedInRefund;
    }

    public Date getFirstSampleDate() {
        return firstSampleDate;
    }

    public String getInverterType() {
        return inverterType;
    }

    public Date getLastSampleDate() {
        return lastSampleDate;
    }

    public String getMandatorFullName() {
        return mandatorFullName;
    }

    public String getMandatorShortName() {
        return mandatorShortName;
    }

    public String getModulType() {
        return modulType;
    }

    public String getName() {
        return name;
    }

    public List<PlantNotification> getNotifications() {
        return notifications;
    }

    public Address getOwnerAddress() {
        return ownerAddress;
    }

    public String getOwnerFirstName() {
        return ownerFirstName;
    }

    public String getOwnerLastName() {
        return ownerLastName;
    }

    public String getPlantCurrency() {
        return plantCurrency;
    }

    public PlantDataTableValues getPlantDataTableValues() {
        return plantDataTableValues;
    }

    /**
     * Returns null after the plant has been deserialized, because the field is transient.
     */
    public Bitmap getPlantImage() {
        return plantImage;
    }

    public double getProducedEnergy() {
        return producedEnergy;
    }

    public double getReceivedEnergy() {
        return receivedEnergy;
    }

    public double getSelfConsumedEnergy() {
        return selfConsumedEnergy;
    }

    public double getSelfConsumptionRefund() {
        return selfConsumptionRefund;
    }

    public double getSelfSustaining() {
        return selfSustaining;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getToken() {
        return token;
    }

    public double getkWp() {
        return kWp;
    }

    public boolean isHavingBattery() {
        return havingBattery;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAnalysesTableValues(AnalysesTableValues analysesTableValues) {
        this.analysesTableValues = analysesTableValues;
    }

    public void setBatteryCapacity(double batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public void setCo2Saving(double co2Saving) {
        this.co2Saving = co2Saving;
    }

    public void setConsumedEnergy(double consumedEnergy) {
        this.consumedEnergy = consumedEnergy;
    }

    public void setDataLoggerSerial(String dataLoggerSerial) {
        this.dataLoggerSerial = dataLoggerSerial;
    }

    public void setEarnings(double earnings) {
        this.earnings = earnings;
    }

    public void setFeedInEnergy(double feedInEnergy) {
        this.feedInEnergy = feedInEnergy;
    }

    public void setFeedInRefund(double feedInRefund) {
        this.feedInRefund = feedInRefund;
    }

    public void setFirstSampleDate(Date firstSampleDate) {
        this.firstSampleDate = firstSampleDate;
    }

    public void setHavingBattery(boolean havingBattery) {
        this.havingBattery = havingBattery;
    }

    public void setInverterType(String inverterType) {
        this.inverterType = inverterType;
    }

    public void setLastSampleDate(Date lastSampleDate) {
        this.lastSampleDate = lastSampleDate;
    }

    public void setMandatorFullName(String mandatorFullName) {
        this.mandatorFullName = mandatorFullName;
    }

    public void setMandatorShortName(String mandatorShortName) {
        this.mandatorShortName = mandatorShortName;
    }

    public void setModulType(String modulType) {
        this.modulType = modulType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list are visible through
     * this plant.
     */
    public void setNotifications(List<PlantNotification> notifications) {
        this.notifications = notifications;
    }

    public void setOwnerAddress(Address ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public void setOwnerFirstName(String ownerFirstName) {
        this.ownerFirstName = ownerFirstName;
    }

    public void setOwnerLastName(String ownerLastName) {
        this.ownerLastName = ownerLastName;
    }

    public void setPlantCurrency(String plantCurrency) {
        this.plantCurrency = plantCurrency;
    }

    public void setPlantDataTableValues(PlantDataTableValues plantDataTableValues) {
        this.plantDataTableValues = plantDataTableValues;
    }

    public void setPlantImage(Bitmap plantImage) {
        this.plantImage = plantImage;
    }

    public void setProducedEnergy(double producedEnergy) {
        this.producedEnergy = producedEnergy;
    }

    public void setReceivedEnergy(double receivedEnergy) {
        this.receivedEnergy = receivedEnergy;
    }

    public void setSelfConsumedEnergy(double selfConsumedEnergy) {
        this.selfConsumedEnergy = selfConsumedEnergy;
    }

    public void setSelfConsumptionRefund(double selfConsumptionRefund) {
        this.selfConsumptionRefund = selfConsumptionRefund;
    }

    public void setSelfSustaining(double selfSustaining) {
        this.selfSustaining = selfSustaining;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Replaces the token supplied at construction.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setkWp(double kWp) {
        this.kWp = kWp;
    }
}
