/*
 * Chart series options, each mapped to the string resource of its label. It offers the same
 * getResourceId as the diagram enums but does not implement DiagramType.
 */
package com.bosch.de.pt.euserapp.settingstypes;

import com.bosch.de.pt.euserapp.R;

public enum MyCombinationPreference {
    TARGET_PV_PROD_PREFERENCE (R.string.diagram_options_item_target_pv_prod),
    /**
     * Shares its label resource with PlantDataDiagramType.SELF_CONSUMPTION_DIAGRAM.
     */
    SELF_CONSUMPTION_PREFERENCE (R.string.diagram_options_item_consumption_from_pv),
    GRID_INJECTION_PREFERENCE (R.string.diagram_options_item_grid_injection),
    GRID_CONSUMPTION_PREFERENCE (R.string.diagram_options_item_consumption_from_grid),
    STATE_OF_CHARGE_PREFERENCE (R.string.diagram_options_item_state_of_charge),
    PERFORMANCE_PREFERENCE (R.string.diagram_options_item_performance),
    PV_PROD_PREFERENCE (R.string.diagram_options_item_pv_production),
    TOTAL_CONS_PREFERENCE (R.string.diagram_options_item_total_consumption);

    /**
     * Set once from the constructor argument of each constant.
     */
    public int resourceId;

    MyCombinationPreference(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
