/*
 * Adds three boolean chart toggles and a selected diagram type to the options inherited from
 * AbstractDiagramOptions, each exposed as a public field and through a getter and setter.
 */
package com.bosch.de.pt.euserapp.models;

import com.bosch.de.pt.euserapp.settingstypes.PlantDataDiagramType;

public class PlantDataDiagramOptions extends AbstractDiagramOptions {
    public boolean batteryUse;
    public boolean performanceRatio;
    public boolean referenceEnergy;
    /**
     * Stays null until a type is chosen, so readers must handle the unset case.
     */
    public PlantDataDiagramType selectedDiagramType;

    public PlantDataDiagramType getSelectedDiagramType() {
        return selectedDiagramType;
    }

    public boolean isBatteryUse() {
        return batteryUse;
    }

    public boolean isPerformanceRatio() {
        return performanceRatio;
    }

    public boolean isReferenceEnergy() {
        return referenceEnergy;
    }

    public void setBatteryUse(boolean batteryUse) {
        this.batteryUse = batteryUse;
    }

    public void setPerformanceRatio(boolean performanceRatio) {
        this.performanceRatio = performanceRatio;
    }

    public void setReferenceEnergy(boolean referenceEnergy) {
        this.referenceEnergy = referenceEnergy;
    }

    public void setSelectedDiagramType(PlantDataDiagramType selectedDiagramType) {
        this.selectedDiagramType = selectedDiagramType;
    }
}
