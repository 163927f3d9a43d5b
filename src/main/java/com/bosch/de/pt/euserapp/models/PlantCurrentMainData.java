/*
 * Carries a snapshot of current power readings, battery state and percentages for a plant,
 * together with flags for battery presence and plant health, as a serializable object. Values are
 * plain public fields mirrored by getters and setters; the default constructor leaves numbers at
 * 0.0 and flags false until they are set.
 */
package com.bosch.de.pt.euserapp.models;

import java.io.Serializable;

public class PlantCurrentMainData implements Serializable {
    /**
     * No range is enforced on this or the other percent fields; each setter stores whatever double
     * it receives.
     */
    public double batteryPercent;
    public double consumedPower;
    public double feedInPower;

    public boolean havingBattery;
    /**
     * Defaults to false, so an object whose flag was never set reads the same as one reporting a
     * fault.
     */
    public boolean plantOk;
    public double modulePercent;
    public double powerAC;
    public double powerDC;
    public double receivedPower;
    public double selfConsumptionPercent;
    public double selfSufficiencyPercent;

    public double getBatteryPercent() {
        return batteryPercent;
    }

    public double getConsumedPower() {
        return consumedPower;
    }

    public double getFeedInPower() {
        return feedInPower;
    }

    public double getModulePercent() {
        return modulePercent;
    }

    public double getPowerAC() {
        return powerAC;
    }

    public double getPowerDC() {
        return powerDC;
    }

    public double getReceivedPower() {
        return receivedPower;
    }

    public double getSelfConsumptionPercent() {
        return selfConsumptionPercent;
    }

    public double getSelfSufficiencyPercent() {
        return selfSufficiencyPercent;
    }

    public boolean isHavingBattery() {
        return havingBattery;
    }

    public boolean isPlantOk() {
        return plantOk;
    }

    /**
     * Accepts any value, including negative numbers or values above 100.
     */
    public void setBatteryPercent(double batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public void setConsumedPower(double consumedPower) {
        this.consumedPower = consumedPower;
    }

    public void setFeedInPower(double feedInPower) {
        this.feedInPower = feedInPower;
    }

    public void setHavingBattery(boolean havingBattery) {
        this.havingBattery = havingBattery;
    }

    public void setModulePercent(double modulePercent) {
        this.modulePercent = modulePercent;
    }

    public void setPlantOk(boolean plantOk) {
        this.plantOk = plantOk;
    }

    public void setPowerAC(double powerAC) {
        this.powerAC = powerAC;
    }

    public void setPowerDC(double powerDC) {
        this.powerDC = powerDC;
    }

    public void setReceivedPower(double receivedPower) {
        this.receivedPower = receivedPower;
    }

    public void setSelfConsumptionPercent(double selfConsumptionPercent) {
        this.selfConsumptionPercent = selfConsumptionPercent;
    }

    public void setSelfSufficiencyPercent(double selfSufficiencyPercent) {
        this.selfSufficiencyPercent = selfSufficiencyPercent;
    }
}
