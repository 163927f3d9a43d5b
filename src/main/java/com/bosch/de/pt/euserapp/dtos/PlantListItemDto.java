/*
 * One entry of a plant list: the plant token and the datalogger serial, read from the spaced keys
 * "plant token" and "datalogger serial".
 */
package com.bosch.de.pt.euserapp.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Any other keys in a list entry are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlantListItemDto {
	public String dataLoggerSerial;
	public String plantToken;
	
	@JsonProperty("datalogger serial")
	public String getDataLoggerSerial() {
		return dataLoggerSerial;
	}
	@JsonProperty("plant token")
	public String getPlantToken() {
		return plantToken;
	}
	public void setDataLoggerSerial(String dataLoggerSerial) {
		this.dataLoggerSerial = dataLoggerSerial;
	}
	public void setPlantToken(String plantToken) {
		this.plantToken = plantToken;
	}
}
