/*
 * Analysis chart kinds, each tied to the string resource that holds its display label and exposed
 * through DiagramType.
 */
package com.bosch.de.pt.euserapp.settingstypes;

import com.bosch.de.pt.euserapp.R;

public enum AnalysesDiagramType implements DiagramType {
    ENERGY_BALANCE_DIAGRAM (R.string.energy_balance),
    FINANCE_BALANCE(R.string.finance_balance),
    CONSUME_BALANCE (R.string.consume_balance),
    SELF_SUFF_RATIO (R.string.self_sufficiency_ratio_full),
    SELF_CONS_RATIO (R.string.self_consumption_ratio_full),
    SOLAR_FRACTION (R.string.pv_cover_ratio);

    /**
     * Android string resource id, set from the constant's argument.
     */
    public int resourceId;

    AnalysesDiagramType(int resourceId) {
        this.resourceId = resourceId;
    }


    @Override
    public int getResourceId() {
        return resourceId;
    }

}
