/*
 * Holds the settings for the analyses chart: which tab is selected, plus switches that say which
 * series, ratios and balances to draw. It adds to the five shared series flags inherited from
 * AbstractDiagramOptions. The class only stores state; it enforces no rule about which
 * combinations are allowed.
 */
package com.bosch.de.pt.euserapp.models;

import com.bosch.de.pt.euserapp.settingstypes.AnalysesDiagramType;

/**
 * Class that keeps parameters that define which values to be displayed in the analyses diagram.
 *
 */
public class AnalysesDiagramOptions extends AbstractDiagramOptions {

    //Defines which tab of the analyses chart view is selected
    public AnalysesDiagramType selectedDiagramType;
    /**
     * These flags and the ones below are plain public fields with matching accessors, so callers
     * may set them directly or through the setters with the same effect. Each starts as false.
     */
    public boolean pvProductionTwoColor;
    public boolean selfSufficiencyRatio;
    public boolean selfConsumptionRatio;
    public boolean solarFraction;
    public boolean energyBalance;
    public boolean financeBalance;

    /**
     * Money-related series: the refunds for production, self consumption and injection, and the
     * cost of power bought from the grid.
     */
    public boolean pvProdRefund;
    public boolean selfConsumptionRefund;
    public boolean gridInjectionRefund;
    public boolean gridConsumptionPurchase;

    /**
     * Returns null until setSelectedDiagramType has been called, because the field has no initial
     * value.
     */
    public AnalysesDiagramType getSelectedDiagramType() {
        return selectedDiagramType;
    }

    public boolean isEnergyBalance() {
        return energyBalance;
    }

    public boolean isFinanceBalance() {
        return financeBalance;
    }

    public boolean isGridConsumptionPurchase() {
        return gridConsumptionPurchase;
    }

    public boolean isGridInjectionRefund() {
        return gridInjectionRefund;
    }

    public boolean isPvProdRefund() {
        return pvProdRefund;
    }

    public boolean isPvProductionTwoColor() {
        return pvProductionTwoColor;
    }

    public boolean isSelfConsumptionRatio() {
        return selfConsumptionRatio;
    }

    public boolean isSelfConsumptionRefund() {
        return selfConsumptionRefund;
    }

    public boolean isSelfSufficiencyRatio() {
        return selfSufficiencyRatio;
    }

    public boolean isSolarFraction() {
        return solarFraction;
    }

    public void setEnergyBalance(boolean energyBalance) {
        this.energyBalance = energyBalance;
    }

    public void setFinanceBalance(boolean financeBalance) {
        this.financeBalance = financeBalance;
    }

    public void setGridConsumptionPurchase(boolean gridConsumptionPurchase) {
        this.gridConsumptionPurchase = gridConsumptionPurchase;
    }

    public void setGridInjectionRefund(boolean gridInjectionRefund) {
        this.gridInjectionRefund = gridInjectionRefund;
    }

    public void setPvProdRefund(boolean pvProdRefund) {
        this.pvProdRefund = pvProdRefund;
    }

    public void setPvProductionTwoColor(boolean pvProductionTwoColor) {
        this.pvProductionTwoColor = pvProductionTwoColor;
    }

    /**
     * The value is stored without a null check.
     */
    public void setSelectedDiagramType(AnalysesDiagramType selectedDiagramType) {
        this.selectedDiagramType = selectedDiagramType;
    }

    public void setSelfConsumptionRatio(boolean selfConsumptionRatio) {
        this.selfConsumptionRatio = selfConsumptionRatio;
    }

    public void setSelfConsumptionRefund(boolean selfConsumptionRefund) {
        this.selfConsumptionRefund = selfConsumptionRefund;
    }

    public void setSelfSufficiencyRatio(boolean selfSufficiencyRatio) {
        this.selfSufficiencyRatio = selfSufficiencyRatio;
    }

    public void setSolarFraction(boolean solarFraction) {
        this.solarFraction = solarFraction;
    }
}
