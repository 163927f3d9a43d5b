package com.bosch.de.pt.euserapp.dtos.wrappers;

import com.bosch.de.pt.euserapp.dtos.NotificationDto;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A wrapper class for holding a list of {@link NotificationDto} values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationListWrapperDto {

  /** The notifications. */
  public List<NotificationDto> notifications;

  /**
   * Gets the notification dto list.
   *
   * @return the notification dto list
   */
  @JsonProperty("notifications")
  public List<NotificationDto> getNotificationDtoList() {
    // The accessor names differ from the field; the JSON key comes from this getter's annotation.
    // It stays null, not empty, when the key is absent.
    return notifications;
  }

  /**
   * Sets the notification dto list.
   *
   * @param notificationDtoList the new notification dto list
   */
  public void setNotificationDtoList(List<NotificationDto> notificationDtoList) {
    this.notifications = notificationDtoList;
  }
}
