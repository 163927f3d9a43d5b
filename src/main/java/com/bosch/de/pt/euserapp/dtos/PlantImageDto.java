/*
 * Carries a plant image as the raw Base64 text from the plantimage key; no decoding happens here.
 */
package com.bosch.de.pt.euserapp.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlantImageDto {
	public String base64Image;

	@JsonProperty("plantimage")
	public String getBase64Image() {
		return base64Image;
	}

	public void setBase64Image(String base64Image) {
		this.base64Image = base64Image;
	}

}
