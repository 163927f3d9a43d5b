/*
 * Turns a server notification list into PlantNotification models for one plant. Each
 * notification's message-part map receives fixed placeholder entries at indices 0 to 14: the
 * owner's name and address, the plant address, the notification date and time in the plant's time
 * zone, the data logger serial and the mandator names. A null wrapper or a null inner list yields
 * an empty list.
 */
package com.bosch.de.pt.euserapp.assemblers;

import com.bosch.de.pt.euserapp.dtos.NotificationDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.NotificationListWrapperDto;
import com.bosch.de.pt.euserapp.exceptions.ConversionException;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantNotification;
import com.bosch.de.pt.euserapp.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class NotificationAssembler {
    /**
     * Throws ConversionException when the plant or any list element is null, but only once an
     * entry is reached, so a null plant with an empty list still returns an empty result. Output
     * order follows the input list.
     */
    public static List<PlantNotification> toPlantNotifications(NotificationListWrapperDto notificationListWrapperDto, Plant plant) throws ConversionException {
        List<NotificationDto> notificationDtoList;
        List<PlantNotification> plantNotifications = new LinkedList<>();

        if (notificationListWrapperDto != null &&
                notificationListWrapperDto.getNotificationDtoList() != null) {
            notificationDtoList = notificationListWrapperDto.getNotificationDtoList();
            for (NotificationDto notificationDto : notificationDtoList) {
                if (plant == null || notificationDto == null) {
                    throw new ConversionException();
                }
                PlantNotification plantNotification = new PlantNotification();
                plantNotification.setId(notificationDto.getId());
                plantNotification.setAlarm(notificationDto.getAlarm());

                // Any entries the map already holds at indices 0 to 14 are overwritten by the puts
                // below.
                HashMap<Integer, String> messageParts = notificationDto.getNotificationPartDto().getMessageParts();

                // placeholder values filled into the message, keyed by their index
                messageParts.put(0, plant.getOwnerFirstName());
                messageParts.put(1, plant.getOwnerLastName());

                // The owner and plant addresses are dereferenced without checks, so each must be
                // non-null.
                messageParts.put(2, plant.getOwnerAddress()
                        .getStreet());
                messageParts.put(3, String.valueOf(plant
                        .getOwnerAddress().getNumber()));
                messageParts.put(4, plant.getOwnerAddress()
                        .getZipCode());
                messageParts.put(5, plant.getOwnerAddress()
                        .getCity());

                messageParts.put(6, plant.getAddress().getStreet());
                messageParts.put(7, String.valueOf(plant
                        .getAddress().getNumber()));
                messageParts.put(8, plant.getAddress().getZipCode
                        ());
                messageParts.put(9, plant.getAddress().getCity());

                // The converted date is stored on the notification and also drives the date and
                // time placeholders.
                Date date = DateUtils.inTimeZone(notificationDto.getDate(), plant.getTimeZone());
                plantNotification.setDate(date);
                // SimpleDateFormat uses the JVM default time zone and locale, so both strings show
                // the instant returned by DateUtils.inTimeZone as read in that default zone.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy");
                messageParts.put(10, dateFormatter.format(date));
                SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
                messageParts.put(11, timeFormatter.format(date));

                messageParts.put(12, plant
                        .getDataLoggerSerial());

                messageParts.put(13, plant
                        .getMandatorShortName());
                messageParts.put(14, plant
                        .getMandatorFullName());

                plantNotification.setMessageParts(messageParts);
                // The plant token ties each notification back to the plant it was built for.
                plantNotification.setPlantToken(plant.getToken());
                plantNotifications.add(plantNotification);
            }
        }
        return plantNotifications;
    }
}
