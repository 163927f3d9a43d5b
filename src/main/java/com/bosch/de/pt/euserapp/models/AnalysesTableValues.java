/*
 * Serializable bag of numbers shown in the analyses table: energy amounts, refunds and costs,
 * ratios, and two balance values. It does no calculation and no range check. Every field starts at
 * 0.0 and holds exactly what the caller last set, so the caller is responsible for units and for
 * whether ratios are fractions or percentages.
 */
package com.bosch.de.pt.euserapp.models;

import java.io.Serializable;

/**
 * <p>
 * This model is simply used to display the values in the square analysis table.
 */

public class AnalysesTableValues implements Serializable {

    /**
     * Energy amounts and money amounts are stored side by side as doubles, with nothing to tell
     * them apart except their names.
     */
    public double selfConsumption;
    public double gridInjection;
    public double gridConsumption;
    public double pvProd;
    public double pvProdRefund;
    public double totalCons;
    public double feedInRefund;
    public double selfConsumptionRefund;
    public double receivedEnergyCost;

    /**
     * The three ratios are not derived from the amounts above; if callers set amounts and ratios
     * from different sources, nothing keeps them consistent.
     */
    public double selfSufficiencyRatio;
    public double selfConsumptionRatio;
    public double solarFraction;

    /**
     * Balance values are taken as given; a negative number is stored unchanged.
     */
    public double financeBalance;
    public double energyBalance;

    public double getEnergyBalance() {
        return energyBalance;
    }

    public double getFeedInRefund() {
        return feedInRefund;
    }

    public double getFinanceBalance() {
        return financeBalance;
    }

    public double getGridConsumption() {
        return gridConsumption;
    }

    public double getGridInjection() {
        return gridInjection;
    }

    public double getPvProd() {
        return pvProd;
    }

    public double getPvProdRefund() {
        return pvProdRefund;
    }

    public double getReceivedEnergyCost() {
        return receivedEnergyCost;
    }

    public double getSelfConsumption() {
        return selfConsumption;
    }

    public double getSelfConsumptionRatio() {
        return selfConsumptionRatio;
    }

    public double getSelfConsumptionRefund() {
        return selfConsumptionRefund;
    }

    public double getSelfSufficiencyRatio() {
        return selfSufficiencyRatio;
    }

    public double getSolarFraction() {
        return solarFraction;
    }

    public double getTotalCons() {
        return totalCons;
    }

    public void setEnergyBalance(double energyBalance) {
        this.energyBalance = energyBalance;
    }

    public void setFeedInRefund(double feedInRefund) {
        this.feedInRefund = feedInRefund;
    }

    public void setFinanceBalance(double financeBalance) {
        this.financeBalance = financeBalance;
    }

    public void setGridConsumption(double gridConsumption) {
        this.gridConsumption = gridConsumption;
    }

    public void setGridInjection(double gridInjection) {
        this.gridInjection = gridInjection;
    }

    public void setPvProd(double pvProd) {
        this.pvProd = pvProd;
    }

    public void setPvProdRefund(double pvProdRefund) {
        this.pvProdRefund = pvProdRefund;
    }

    public void setReceivedEnergyCost(double receivedEnergyCost) {
        this.receivedEnergyCost = receivedEnergyCost;
    }

    public void setSelfConsumption(double selfConsumption) {
        this.selfConsumption = selfConsumption;
    }

    public void setSelfConsumptionRatio(double selfConsumptionRatio) {
        this.selfConsumptionRatio = selfConsumptionRatio;
    }

    public void setSelfConsumptionRefund(double selfConsumptionRefund) {
        this.selfConsumptionRefund = selfConsumptionRefund;
    }

    public void setSelfSufficiencyRatio(double selfSufficiencyRatio) {
        this.selfSufficiencyRatio = selfSufficiencyRatio;
    }

    public void setSolarFraction(double solarFraction) {
        this.solarFraction = solarFraction;
    }

    public void setTotalCons(double totalCons) {
        this.totalCons = totalCons;
    }
}
