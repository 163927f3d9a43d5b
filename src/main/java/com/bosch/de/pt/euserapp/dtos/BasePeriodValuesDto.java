/*
 * Shared Jackson binding for the energy and money totals of one time period. The JSON keys are
 * spaced phrases such as "feedin energy", attached to each getter with @JsonProperty. Jackson
 * links each unannotated setter to the getter of the same property name, so one key is used for
 * both reading and writing. Subclasses add fields for their own period and may override accessors.
 */
package com.bosch.de.pt.euserapp.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Abstract, so JSON is always bound into one of the subclasses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BasePeriodValuesDto {
	/**
	 * Every numeric field is a primitive double, so a key missing from the JSON leaves 0.0, which
	 * looks the same as a real zero.
	 */
	public double co2Saving;
	public double consumedEnergy;
	/**
	 * The only field that stays null when its key is missing.
	 */
	public Date date;
	public double earnings;
	public double feedInEnergy;
	public double feedInRefund;
	public double irradiation;
	public double producedEnergy;
	public double receivedEnergy;
	/**
	 * LongerPeriodValuesDto bypasses this field by overriding both of its accessors.
	 */
	public double receivedEnergyCost;
	public double selfConsumedEnergy;
	public double selfConsumptionRefund;
	public double temperature;

	/**
	 * The key starts with uppercase CO2, and Jackson matches keys case-sensitively by default.
	 */
	@JsonProperty("CO2 saving")
	public double getCo2Saving() {
		return co2Saving;
	}

	@JsonProperty("consumed energy")
	public double getConsumedEnergy() {
		return consumedEnergy;
	}

	@JsonProperty("date")
	public Date getDate() {
		return date;
	}

	@JsonProperty("earnings")
	public double getEarnings() {
		return earnings;
	}

	/**
	 * The key writes feedin as one word, so "feed in energy" would not bind.
	 */
	@JsonProperty("feedin energy")
	public double getFeedInEnergy() {
		return feedInEnergy;
	}

	@JsonProperty("feedin refund")
	public double getFeedInRefund() {
		return feedInRefund;
	}

	@JsonProperty("irradiation")
	public double getIrradiation() {
		return irradiation;
	}

	@JsonProperty("produced energy")
	public double getProducedEnergy() {
		return producedEnergy;
	}

	@JsonProperty("received energy")
	public double getReceivedEnergy() {
		return receivedEnergy;
	}

	@JsonProperty("received energy cost")
	public double getReceivedEnergyCost() {
		return receivedEnergyCost;
	}

	@JsonProperty("selfconsumed energy")
	public double getSelfConsumedEnergy() {
		return selfConsumedEnergy;
	}

	@JsonProperty("selfconsumption refund")
	public double getSelfConsumptionRefund() {
		return selfConsumptionRefund;
	}

	@JsonProperty("temperature")
	public double getTemperature() {
		return temperature;
	}

	public void setCo2Saving(double co2Saving) {
		this.co2Saving = co2Saving;
	}

	public void setConsumedEnergy(double consumedEnergy) {
		this.consumedEnergy = consumedEnergy;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setEarnings(double earnings) {
		this.earnings = earnings;
	}

	public void setFeedInEnergy(double feedInEnergy) {
		this.feedInEnergy = feedInEnergy;
	}

	public void setFeedInRefund(double feedInRefund) {
		this.feedInRefund = feedInRefund;
	}

	public void setIrradiation(double irradiation) {
		this.irradiation = irradiation;
	}

	public void setProducedEnergy(double producedEnergy) {
		this.producedEnergy = producedEnergy;
	}

	public void setReceivedEnergy(double receivedEnergy) {
		this.receivedEnergy = receivedEnergy;
	}

	public void setReceivedEnergyCost(double receivedEnergyCost) {
		this.receivedEnergyCost = receivedEnergyCost;
	}

	public void setSelfConsumedEnergy(double selfConsumedEnergy) {
		this.selfConsumedEnergy = selfConsumedEnergy;
	}

	public void setSelfConsumptionRefund(double selfConsumptionRefund) {
		this.selfConsumptionRefund = selfConsumptionRefund;
	}

	public void setTemperature(double temperature) {
		this.temperature = temperature;
	}
}
