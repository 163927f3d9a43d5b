/*
 * Flat Jackson binding for one period's energy totals. It carries a single soc value and no
 * received energy cost, and stands apart from the BasePeriodValuesDto hierarchy. The keys are the
 * spaced phrases on the getters. Jackson pairs each setter with its same-named getter, so a key is
 * used in both directions.
 */
package com.bosch.de.pt.euserapp.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Extra JSON keys, such as received energy cost, are ignored rather than failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PeriodValuesDto {
	/**
	 * Primitive doubles default to 0.0, so a missing key reads as zero.
	 */
	public double co2Saving;
	public double consumedEnergy;
	/**
	 * The only reference field, and it is null when the date key is absent.
	 */
	public Date date;
	public double earnings;
	public double feedInEnergy;
	public double feedInRefund;
	public double irradiation;
	public double producedEnergy;
	public double receivedEnergy;
	public double selfConsumedEnergy;
	public double selfConsumptionRefund;
	public double soc;
	public double temperature;

	/**
	 * Case-sensitive key: "co2 saving" would be ignored, not bound.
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
	 * The key spells feedin as one word, so "feed in energy" would not bind.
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

	@JsonProperty("selfconsumed energy")
	public double getSelfConsumedEnergy() {
		return selfConsumedEnergy;
	}

	@JsonProperty("selfconsumption refund")
	public double getSelfConsumptionRefund() {
		return selfConsumptionRefund;
	}

	/**
	 * Uses the same soc key as FifteenMinutesPeriodValuesDto.
	 */
	@JsonProperty("soc")
	public double getSoc() {
		return soc;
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

	public void setSelfConsumedEnergy(double selfConsumedEnergy) {
		this.selfConsumedEnergy = selfConsumedEnergy;
	}

	public void setSelfConsumptionRefund(double selfConsumptionRefund) {
		this.selfConsumptionRefund = selfConsumptionRefund;
	}

	public void setSoc(double soc) {
		this.soc = soc;
	}

	public void setTemperature(double temperature) {
		this.temperature = temperature;
	}
}
