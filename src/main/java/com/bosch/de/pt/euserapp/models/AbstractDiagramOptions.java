package com.bosch.de.pt.euserapp.models;

/**
 * Super class for all diagram option classes. They all share the given options.
 */
public abstract class AbstractDiagramOptions {

    //defines if the user wants the following elements to be represented in the plant data diagram
    public boolean pvProduction;
    /**
     * All flags start false, so an options object shows no series until setters turn them on.
     */
    public boolean consumption;
    public boolean gridConsumption;
    public boolean selfConsumption;
    public boolean gridInjection;


    /**
     * Accessors only mirror the public fields and do no checks; the fields can also be written
     * directly.
     */
    public boolean isConsumption() {
        return consumption;
    }

    public boolean isGridConsumption() {
        return gridConsumption;
    }

    public boolean isGridInjection() {
        return gridInjection;
    }

    public boolean isPvProduction() {
        return pvProduction;
    }

    public boolean isSelfConsumption() {
        return selfConsumption;
    }

    public void setConsumption(boolean consumption) {
        this.consumption = consumption;
    }

    public void setGridConsumption(boolean gridConsumption) {
        this.gridConsumption = gridConsumption;
    }

    public void setGridInjection(boolean gridInjection) {
        this.gridInjection = gridInjection;
    }

    public void setPvProduction(boolean pvProduction) {
        this.pvProduction = pvProduction;
    }

    public void setSelfConsumption(boolean selfConsumption) {
        this.selfConsumption = selfConsumption;
    }
}
