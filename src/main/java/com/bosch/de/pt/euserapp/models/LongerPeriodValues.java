/*
 * Period values for a period longer than fifteen minutes, with the battery's lowest and highest
 * state of charge, the avoided cost and a per-period self-consumption ratio.
 */
package com.bosch.de.pt.euserapp.models;

import java.io.Serializable;

public class LongerPeriodValues extends BasePeriodValues implements Serializable {

	/**
	 * CalculatedPeriodValues combines these across all periods into one overall range.
	 */
	public double socMin;
	public double socMax;
	/**
	 * This hides the field with the same name in the base class, and the overrides below read and
	 * write this one. Code that goes through the getter, such as the sums in
	 * CalculatedPeriodValues, therefore sees this value.
	 */
	public double receivedEnergyCost;//override the getter
	public double avoidedEnergyCost;
	public double selfConsumptionRatio;

	public double getAvoidedEnergyCost() {
		return avoidedEnergyCost;
	}

	@Override
	public double getReceivedEnergyCost() {
		return receivedEnergyCost;
	}

	public double getSelfConsumptionRatio() {
		return selfConsumptionRatio;
	}

	public double getSocMax() {
		return socMax;
	}

	public double getSocMin() {
		return socMin;
	}

	public void setAvoidedEnergyCost(double avoidedEnergyCost) {
		this.avoidedEnergyCost = avoidedEnergyCost;
	}

	@Override
	public void setReceivedEnergyCost(double receivedEnergyCost){
		this.receivedEnergyCost = receivedEnergyCost;
	}

	public void setSelfConsumptionRatio(double selfConsumptionRatio) {
		this.selfConsumptionRatio = selfConsumptionRatio;
	}

	public void setSocMax(double socMax) {
		this.socMax = socMax;
	}

	public void setSocMin(double socMin) {
		this.socMin = socMin;
	}


}
