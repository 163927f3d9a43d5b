/*
 * Plant data chart kinds, each mapped to its label string resource and exposed through
 * DiagramType.
 */
package com.bosch.de.pt.euserapp.settingstypes;

import com.bosch.de.pt.euserapp.R;

public enum PlantDataDiagramType implements DiagramType {
    TARGET_ACTUAL_COMPARISON_DIAGRAM (R.string.diagram_options_item_target_actual),
    /**
     * Uses the same label resource as MyCombinationPreference.SELF_CONSUMPTION_PREFERENCE.
     */
    SELF_CONSUMPTION_DIAGRAM (R.string.diagram_options_item_consumption_from_pv),
    GRID_USAGE_DIAGRAM (R.string.diagram_options_item_grid_usage),
    STATE_OF_CHARGE_DIAGRAM (R.string.diagram_options_item_state_of_charge),
    PERFORMANCE_DIAGRAM (R.string.diagram_options_item_performance),
    /**
     * The entry that stands for the combined series chart whose series are listed in
     * MyCombinationPreference.
     */
    MY_COMBINATION_DIAGRAM (R.string.diagram_options_item_my_combination);

    public int resourceId;

    PlantDataDiagramType(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public int getResourceId() {
        return resourceId;
    }

}
