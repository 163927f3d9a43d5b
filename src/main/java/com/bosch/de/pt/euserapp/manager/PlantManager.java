package com.bosch.de.pt.euserapp.manager;

import com.bosch.de.pt.euserapp.models.Plant;

import java.util.LinkedList;
import java.util.List;

/**
 * Manages the list of {@link Plant plants} that the current user can see and the plant that has
 * been selected by the current user.
 */
public class PlantManager {

    public static Plant currentPlant;
    public static List<Plant> plants;
    public static int plantNr;

    /**
     * Only the current plant is guarded by the class lock; the list and the plant number are read
     * and written without it.
     */
    public synchronized static Plant getCurrentPlant() {
        return currentPlant;
    }

    public static int getPlantNr() {
        return plantNr;
    }

    /**
     * A null list gives a new empty list on each call, so anything added to it is not kept.
     */
    public static List<Plant> getPlants() {
        return plants == null ? new LinkedList<Plant>() : plants;
    }

    public synchronized static void setCurrentPlant(Plant currentPlant) {
        PlantManager.currentPlant = currentPlant;
    }

    public static void setPlantNr(int plantNr) {
        PlantManager.plantNr = plantNr;
    }

    public static void setPlants(List<Plant> plants){
        PlantManager.plants = plants;
    }

}
