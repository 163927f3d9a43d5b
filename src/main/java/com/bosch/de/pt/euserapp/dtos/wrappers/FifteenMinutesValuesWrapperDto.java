package com.bosch.de.pt.euserapp.dtos.wrappers;

import com.bosch.de.pt.euserapp.dtos.FifteenMinutesPeriodValuesDto;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A wrapper class for holding a list of {@link FifteenMinutesPeriodValuesDto} values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FifteenMinutesValuesWrapperDto {
  
  /** The sample values. */
  public List<FifteenMinutesPeriodValuesDto> sampleValues;

  /**
   * Gets the sample values.
   *
   * @return the sample values
   */
  @JsonProperty("sample values")
  public List<FifteenMinutesPeriodValuesDto> getSampleValues() {
    // Bound from the "sample values" key. It stays null, not empty, when the key is absent, so
    // check it before iterating.
    return sampleValues;
  }

  /**
   * Sets the sample values.
   *
   * @param sampleValues the new sample values
   */
  public void setSampleValues(List<FifteenMinutesPeriodValuesDto> sampleValues) {
    this.sampleValues = sampleValues;
  }
}
