/*
 * Abstract, serializable base for the measurements of one time period: the date, produced,
 * consumed, grid-received and fed-in energy, self consumption, refunds and costs, plus weather
 * values. It declares no abstract methods, but only its subclasses can be instantiated.
 * CalculatedPeriodValues sums these values through the getters, so subclasses that override a
 * getter change what gets summed.
 */
package com.bosch.de.pt.euserapp.models;

import java.io.Serializable;
import java.util.Date;

public abstract class BasePeriodValues implements Serializable {

	/**
	 * The Date reference is stored and returned as is, so changing the returned object changes
	 * this record too.
	 */
	public Date date;
	public double co2Saving;
	public double producedEnergy;
	public double consumedEnergy;
	public double receivedEnergy;//Electric energy from grid
	public double feedInEnergy;
	public double earnings;
	public double temperature;
	public double irradiation;
	public double selfConsumedEnergy;
	public double selfConsumptionRefund;
	public double feedInRefund;
	/**
	 * LongerPeriodValues declares its own field with this name and overrides both accessors. For
	 * those objects, the accessors read and write the subclass field and leave this one untouched.
	 */
	public double receivedEnergyCost;

	public double getCo2Saving() {
		return co2Saving;
	}

	public double getConsumedEnergy() {
		return consumedEnergy;
	}

	public Date getDate() {
		return date;
	}

	public double getEarnings() {
		return earnings;
	}

	public double getFeedInEnergy() {
		return feedInEnergy;
	}

	public double getFeedInRefund() {
		return feedInRefund;
	}

	public double getIrradiation() {
		return irradiation;
	}

	public double getProducedEnergy() {
		return producedEnergy;
	}

	public double getReceivedEnergy() {
		return receivedEnergy;
	}

	/**
	 * Overridden in LongerPeriodValues, so the field this returns depends on the object's runtime
	 * type.
	 */
	public double getReceivedEnergyCost() {
		return receivedEnergyCost;
	}

	public double getSelfConsumedEnergy() {
		return selfConsumedEnergy;
	}

	public double getSelfConsumptionRefund() {
		return selfConsumptionRefund;
	}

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
