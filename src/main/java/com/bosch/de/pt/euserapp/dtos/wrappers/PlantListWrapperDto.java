package com.bosch.de.pt.euserapp.dtos.wrappers;

import com.bosch.de.pt.euserapp.dtos.PlantListItemDto;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A wrapper class for holding a list of {@link PlantListItemDto} values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlantListWrapperDto {

  /** The plant list. */
  public List<PlantListItemDto> plantList;

  /**
   * Gets the plant list.
   *
   * @return the plant list
   */
  @JsonProperty("plantlist")
  public List<PlantListItemDto> getPlantList() {
    // The key is "plantlist", one lowercase word, not the field's camel case. The list stays null
    // when the key is absent.
    return plantList;
  }

  /**
   * Sets the plant list.
   *
   * @param plantList the new plant list
   */
  public void setPlantList(List<PlantListItemDto> plantList) {
    this.plantList = plantList;
  }
}
