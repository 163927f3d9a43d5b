/*
 * Jackson binding for a plant's current snapshot: power readings, percentages, energy-flow values
 * between module, battery, grid and consumer, the data timestamp and two flags. Key styles vary
 * from field to field. There are camelCase keys like feedInPower, a capitalised GridToConsumer,
 * spaced phrases like battery percent and a hyphenated self-sufficiency percent. That makes each
 * getter's annotation the only reliable source of the wire name. Setters carry no annotation and
 * take the same key through their paired getter.
 */
package com.bosch.de.pt.euserapp.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Unknown keys are skipped, so a misspelled key in an annotation silently leaves its field at the
 * default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlantCurrentMainDataDto {
	/**
	 * Numbers are primitive doubles, so an absent key gives 0.0, never null.
	 */
	public double batteryPercent;
	public double batteryToConsumer;
	public double consumedPower;
	public Date dataDate;
	public double feedInPower;
	public double gridToConsumer;
	/**
	 * Boolean flags default to false when their key is missing.
	 */
	public boolean havingBattery;
	public double modulePercent;
	public double moduleToBattery;
	public double moduleToConsumer;
	public double moduleToGrid;
	public double powerAC;
	public double powerDC;
	public boolean plantOk;
	public double receivedPower;
	public double selfConsumptionPercent;
	public double selfSufficiencyPercent;

	@JsonProperty("battery percent")
	public double getBatteryPercent() {
		return batteryPercent;
	}

	@JsonProperty("batteryToConsumer")
	public double getBatteryToConsumer() {
		return batteryToConsumer;
	}

	@JsonProperty("consumedPower")
	public double getConsumedPower() {
		return consumedPower;
	}

	/**
	 * The key is all lowercase datadate, unlike the field.
	 */
	@JsonProperty("datadate")
	public Date getDataDate() {
		return dataDate;
	}

	@JsonProperty("feedInPower")
	public double getFeedInPower() {
		return feedInPower;
	}

	/**
	 * Capital G, unlike the other flow keys; Jackson matches case-sensitively by default.
	 */
	@JsonProperty("GridToConsumer")
	public double getGridToConsumer() {
		return gridToConsumer;
	}

	@JsonProperty("module percent")
	public double getModulePercent() {
		return modulePercent;
	}

	@JsonProperty("moduleToBattery")
	public double getModuleToBattery() {
		return moduleToBattery;
	}

	@JsonProperty("moduleToConsumer")
	public double getModuleToConsumer() {
		return moduleToConsumer;
	}

	@JsonProperty("moduleToGrid")
	public double getModuleToGrid() {
		return moduleToGrid;
	}

	@JsonProperty("powerAC")
	public double getPowerAC() {
		return powerAC;
	}

	@JsonProperty("powerDC")
	public double getPowerDC() {
		return powerDC;
	}

	@JsonProperty("receivedPower")
	public double getReceivedPower() {
		return receivedPower;
	}

	@JsonProperty("selfconsumption percent")
	public double getSelfConsumptionPercent() {
		return selfConsumptionPercent;
	}

	/**
	 * Hyphenated key, unlike the spaced selfconsumption percent above.
	 */
	@JsonProperty("self-sufficiency percent")
	public double getSelfSufficiencyPercent() {
		return selfSufficiencyPercent;
	}

	/**
	 * Boolean getters use the is prefix, and Jackson still pairs them with setHavingBattery and
	 * setPlantOk.
	 */
	@JsonProperty("has battery")
	public boolean isHavingBattery() {
		return havingBattery;
	}

	/**
	 * The JSON key grid ok is what fills plantOk.
	 */
	@JsonProperty("grid ok")
	public boolean isPlantOk() {
		return plantOk;
	}

	public void setBatteryPercent(double batteryPercent) {
		this.batteryPercent = batteryPercent;
	}

	public void setBatteryToConsumer(double batteryToConsumer) {
		this.batteryToConsumer = batteryToConsumer;
	}

	public void setConsumedPower(double consumedPower) {
		this.consumedPower = consumedPower;
	}

	public void setDataDate(Date dataDate) {
		this.dataDate = dataDate;
	}

	public void setFeedInPower(double feedInPower) {
		this.feedInPower = feedInPower;
	}

	public void setGridToConsumer(double gridToConsumer) {
		this.gridToConsumer = gridToConsumer;
	}

	public void setHavingBattery(boolean havingBattery) {
		this.havingBattery = havingBattery;
	}

	public void setModulePercent(double modulePercent) {
		this.modulePercent = modulePercent;
	}

	public void setModuleToBattery(double moduleToBattery) {
		this.moduleToBattery = moduleToBattery;
	}

	public void setModuleToConsumer(double moduleToConsumer) {
		this.moduleToConsumer = moduleToConsumer;
	}

	public void setModuleToGrid(double moduleToGrid) {
		this.moduleToGrid = moduleToGrid;
	}

	public void setPlantOk(boolean plantOk) {
		this.plantOk = plantOk;
	}

	public void setPowerAC(double powerAC) {
		this.powerAC = powerAC;
	}

	public void setPowerDC(double powerDC) {
		this.powerDC = powerDC;
	}

	public void setReceivedPower(double receivedPower) {
		this.receivedPower = receivedPower;
	}

	public void setSelfConsumptionPercent(double selfConsumptionPercent) {
		this.selfConsumptionPercent = selfConsumptionPercent;
	}

	public void setSelfSufficiencyPercent(double selfSufficiencyPercent) {
		this.selfSufficiencyPercent = selfSufficiencyPercent;
	}
}
