/*
 * Jackson binding for one notification: its id, its date, the "type" key stored as alarm, and a
 * nested "parts" object of numbered message values.
 */
package com.bosch.de.pt.euserapp.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationDto {
	public String alarm;
	public Date date;
	public String id;
	public NotificationPartDto notificationPartDto;

	/**
	 * The JSON key type fills alarm, and it does so through setAlarm as well.
	 */
	@JsonProperty("type")
	public String getAlarm() {
		return alarm;
	}

	@JsonProperty("date")
	public Date getDate() {
		return date;
	}

	@JsonProperty("id")
	public String getId() {
		return id;
	}

	/**
	 * Stays null when the JSON has no parts object.
	 */
	@JsonProperty("parts")
	public NotificationPartDto getNotificationPartDto() {
		return notificationPartDto;
	}

	public void setAlarm(String alarm) {
		this.alarm = alarm;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNotificationPartDto(NotificationPartDto notificationPartDto) {
		this.notificationPartDto = notificationPartDto;
	}
}
