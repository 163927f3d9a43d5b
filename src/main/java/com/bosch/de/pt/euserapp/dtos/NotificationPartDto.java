/*
 * Binds a JSON object whose keys are the numbers 15 to 24 into one Integer-keyed map. Each
 * annotated getter reads its number's entry and the matching setter writes it. Jackson pairs them
 * by property name, so it fills messageParts key by key during parsing. Numbers outside 15 to 24
 * are dropped because of ignoreUnknown.
 */
package com.bosch.de.pt.euserapp.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationPartDto {
	/**
	 * Created up front so the setters can put into it without a null check; for a key that was
	 * never sent, its getter returns null.
	 */
	public HashMap<Integer, String> messageParts = new HashMap<Integer, String>();

	/**
	 * This getter has no annotation, so Jackson also writes the whole map under the key
	 * messageParts when serializing, next to the numbered keys.
	 */
	public HashMap<Integer, String> getMessageParts() {
		return messageParts;
	}

	@JsonProperty("20")
	public String getNameOfInverter() {
		// Auto-boxing turns 20 into an Integer key; a String key "20" would not match this entry.
		return messageParts.get(20);
	}

	@JsonProperty("17")
	public String getPlantName() {
		return messageParts.get(17);
	}

	@JsonProperty("22")
	public String getSerialNumberOfComponent() {
		return messageParts.get(22);
	}

	@JsonProperty("21")
	public String getSerialNumberOfInverter() {
		return messageParts.get(21);
	}

	@JsonProperty("18")
	public String getVariableValue18() {
		return messageParts.get(18);
	}

	@JsonProperty("23")
	public String getVariableValue23() {
		return messageParts.get(23);
	}

	@JsonProperty("24")
	public String getVariableValue24() {
		return messageParts.get(24);
	}

	@JsonProperty("16")
	public String getVariableValueAlarmCode() {
		return messageParts.get(16);
	}

	@JsonProperty("15")
	public String getVariableValueEfficiency() {
		return messageParts.get(15);
	}

	@JsonProperty("19")
	public String getVariableValueNumberOfErrors() {
		return messageParts.get(19);
	}

	public void setNameOfInverter(String nameOfInverter) {
		messageParts.put(20, nameOfInverter);
	}

	public void setPlantName(String plantName) {
		messageParts.put(17, plantName);
	}

	public void setSerialNumberOfComponent(String serialNumberOfComponent) {
		messageParts.put(22, serialNumberOfComponent);
	}

	public void setSerialNumberOfInverter(String serialNumberOfInverter) {
		messageParts.put(21, serialNumberOfInverter);
	}

	public void setVariableValue18(String variableValue18) {
		messageParts.put(18, variableValue18);
	}

	public void setVariableValue23(String variableValue23) {
		messageParts.put(23, variableValue23);
	}

	public void setVariableValue24(String variableValue24) {
		messageParts.put(24, variableValue24);
	}

	public void setVariableValueAlarmCode(String variableValueAlarmCode) {
		messageParts.put(16, variableValueAlarmCode);
	}

	public void setVariableValueEfficiency(String variableValueEfficiency) {
		messageParts.put(15, variableValueEfficiency);
	}

	public void setVariableValueNumberOfErrors(String variableValueNumberOfErrors) {
		messageParts.put(19, variableValueNumberOfErrors);
	}
}
