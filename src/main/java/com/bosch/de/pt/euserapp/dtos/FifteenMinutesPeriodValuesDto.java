/*
 * Period values for a fifteen-minute slot: the base totals plus a single soc reading under the key
 * "soc".
 */
package com.bosch.de.pt.euserapp.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FifteenMinutesPeriodValuesDto extends BasePeriodValuesDto {
	public double soc;

	@JsonProperty("soc")
	public double getSoc() {
		return soc;
	}

	public void setSoc(double soc) {
		this.soc = soc;
	}
}
