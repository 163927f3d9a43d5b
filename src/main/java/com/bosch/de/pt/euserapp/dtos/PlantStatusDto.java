package com.bosch.de.pt.euserapp.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The Class PlantStatusDto. This class is used to receive json responses from the server. It
 * contains the plant status information.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlantStatusDto {

  /** The status. */
  public String status;

  /**
   * Gets the status.
   *
   * @return the status
   */
  @JsonProperty("status")
  public String getStatus() {
    // Null when the response has no "status" key; other keys next to it are ignored by the class
    // annotation.
    return status;
  }

  /**
   * Sets the status.
   *
   * @param status the new status
   */
  public void setStatus(String status) {
    this.status = status;
  }
}
