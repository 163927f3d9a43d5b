/*
 * Jackson binding for an address object with city, number, street and zipcode keys.
 */
package com.bosch.de.pt.euserapp.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressDto {
	public String city;
	public String number;
	public String street;
	public String zipCode;

	@JsonProperty("city")
	public String getCity() {
		return city;
	}

	@JsonProperty("number")
	public String getNumber() {
		return number;
	}
	@JsonProperty("street")
	public String getStreet() {
		return street;
	}

	/**
	 * The JSON key is lowercase zipcode; the annotation renames the whole property, so setZipCode
	 * also reads that key.
	 */
	@JsonProperty("zipcode")
	public String getZipCode() {
		return zipCode;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
