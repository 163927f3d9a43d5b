package com.bosch.de.pt.euserapp.dtos.wrappers;

import com.bosch.de.pt.euserapp.dtos.LongerPeriodValuesDto;
import com.bosch.de.pt.euserapp.dtos.serializers.PeriodWrapperDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * A wrapper class for holding a list of {@link LongerPeriodValuesDto} values.
 */
@JsonDeserialize(using = PeriodWrapperDeserializer.class)
public class LongerPeriodValuesWrapperDto {

  /** The period values dtos. */
  public List<LongerPeriodValuesDto> periodValuesDtos;

  /**
   * Gets the period values dtos.
   *
   * @return the period values dtos
   */
  public List<LongerPeriodValuesDto> getPeriodValuesDtos() {
    // When read from JSON, PeriodWrapperDeserializer sets this to a non-null list, empty if the
    // container had no elements. That deserializer reads the keys itself, so no key is named here.
    return periodValuesDtos;
  }

  /**
   * Sets the period values dtos.
   *
   * @param periodValuesDtos the new period values dtos
   */
  public void setPeriodValuesDtos(List<LongerPeriodValuesDto> periodValuesDtos) {
    this.periodValuesDtos = periodValuesDtos;
  }
}
