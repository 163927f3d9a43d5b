/*
 * Period values for one fifteen-minute reading, adding a single battery state-of-charge value that
 * CalculatedPeriodValues uses to find its minimum and maximum.
 */
package com.bosch.de.pt.euserapp.models;

import java.io.Serializable;

public class FifteenMinutesPeriodValues extends BasePeriodValues implements Serializable {

	public double soc;

	public double getSoc() {
		return soc;
	}

	public void setSoc(double soc) {
		this.soc = soc;
	}

}
