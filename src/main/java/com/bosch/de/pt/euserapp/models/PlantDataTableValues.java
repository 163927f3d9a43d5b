/*
 * Holds a plant's table figures for production, target production, grid exchange, self
 * consumption, total consumption and performance, plus a charge state, as a serializable object
 * that a plant references. Numeric fields default to 0.0 until set; nothing is computed here.
 */
package com.bosch.de.pt.euserapp.models;

import java.io.Serializable;

public class PlantDataTableValues implements Serializable {
    public double gridConsumption;
    public double gridInjection;
    public double performance;
    public double pvProd;
    public double pvProdTarget;
    public double selfConsumption;
    /**
     * Kept as a String, unlike the numeric figures, and stored exactly as received without
     * parsing.
     */
    public String stateOfCharge;
    public double totalCons;

    public double getGridConsumption() {
        return gridConsumption;
    }

    public double getGridInjection() {
        return gridInjection;
    }

    public double getPerformance() {
        return performance;
    }

    public double getPvProd() {
        return pvProd;
    }

    public double getPvProdTarget() {
        return pvProdTarget;
    }

    public double getSelfConsumption() {
        return selfConsumption;
    }

    public String getStateOfCharge() {
        return stateOfCharge;
    }

    public double getTotalCons() {
        return totalCons;
    }

    public void setGridConsumption(double gridConsumption) {
        this.gridConsumption = gridConsumption;
    }

    public void setGridInjection(double gridInjection) {
        this.gridInjection = gridInjection;
    }

    public void setPerformance(double performance) {
        this.performance = performance;
    }

    public void setPvProd(double pvProd) {
        this.pvProd = pvProd;
    }

    public void setPvProdTarget(double pvProdTarget) {
        this.pvProdTarget = pvProdTarget;
    }

    public void setSelfConsumption(double selfConsumption) {
        this.selfConsumption = selfConsumption;
    }

    public void setStateOfCharge(String stateOfCharge) {
        this.stateOfCharge = stateOfCharge;
    }

    public void setTotalCons(double totalCons) {
        this.totalCons = totalCons;
    }
}
