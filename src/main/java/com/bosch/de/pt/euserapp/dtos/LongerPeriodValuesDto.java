/*
 * Period values that carry a soc range (soc-min, soc-max) instead of one soc, plus avoided energy
 * cost and a self consumption ratio.
 */
package com.bosch.de.pt.euserapp.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LongerPeriodValuesDto extends BasePeriodValuesDto {
	public double socMin;
	public double socMax;
	public double avoidedEnergyCost;
	/**
	 * Holds the "received energy cost" value for this class; the inherited receivedEnergyCost
	 * field stays 0.0 because both accessors are overridden.
	 */
	public double receivedEnergyCost2;
	public double selfConsumptionRatio;

	@JsonProperty("avoided energy cost")
	public double getAvoidedEnergyCost() {
		return avoidedEnergyCost;
	}

	/**
	 * Same JSON key as the base getter, redirected to receivedEnergyCost2, so serialization and
	 * base-typed callers see this field.
	 */
	@Override
	@JsonProperty("received energy cost")
	public double getReceivedEnergyCost() {
		return receivedEnergyCost2;
	}

	@JsonProperty("self consumption ratio")
	public double getSelfConsumptionRatio() {
		return selfConsumptionRatio;
	}

	@JsonProperty("soc-max")
	public double getSocMax() {
		return socMax;
	}

	@JsonProperty("soc-min")
	public double getSocMin() {
		return socMin;
	}

	public void setAvoidedEnergyCost(double avoidedEnergyCost) {
		this.avoidedEnergyCost = avoidedEnergyCost;
	}

	@Override
	public void setReceivedEnergyCost(double receivedEnergyCost2) {
		this.receivedEnergyCost2 = receivedEnergyCost2;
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
