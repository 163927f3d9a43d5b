/*
 * Keeps track of which plant-data diagram options the user can pick, and builds the option set for
 * the chosen diagram. saveNecessaryOptions rebuilds the two shared static lists from the full enum
 * values, drops the state-of-charge entries when no plant has a battery, and persists both lists
 * as name sets in a separate preferences file. loadNecessaryOptions restores those lists, and
 * getRadioDiagramTypes calls it lazily when the radio list is still null. The per-user selections
 * are read from the default shared preferences under keys made of an enum name plus the user's
 * token: getSelectedDiagramOptions finds the chosen radio type, and getOptionsForDiagramType turns
 * it into a fixed preset or the user's own combination.
 */
package com.bosch.de.pt.euserapp.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantDataDiagramOptions;
import com.bosch.de.pt.euserapp.settingstypes.EnumConverter;
import com.bosch.de.pt.euserapp.settingstypes.MyCombinationPreference;
import com.bosch.de.pt.euserapp.settingstypes.PlantDataDiagramType;
import com.bosch.de.pt.euserapp.utils.IOUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Manager class that saves and loads the diagram options available for the user's plants.
 */
public class PlantDataDiagramOptionsManager {
    //These lists hold the diagram options checkboxes and radio buttons that are available.
    //The state of charge entries are removed if none of the plants has a battery.
    public static List<MyCombinationPreference> checkboxPreferences;
    /**
     * Shared by every caller and reassigned, not cleared, by both saveNecessaryOptions and
     * loadNecessaryOptions; it stays null until one of them runs.
     */
    public static List<PlantDataDiagramType> radioDiagramTypes;

    /**
     * Both converters map enum constants to and from their name strings, so the lists can be
     * stored as string sets in preferences.
     */
    public static EnumConverter<PlantDataDiagramType> diagramTypeConverter = new EnumConverter<>();
    public static EnumConverter<MyCombinationPreference> preferenceConverter = new EnumConverter<>();

    /**
     * Call this whenever the plant list changes. With an empty plant list no battery is found, so
     * the state-of-charge entries are removed.
     */
    public static void saveNecessaryOptions(Context context, List<Plant> plants) {
        checkboxPreferences = new ArrayList<>(Arrays.asList(MyCombinationPreference.values()));
        radioDiagramTypes = new ArrayList<>(Arrays.asList(PlantDataDiagramType.values()));

        // The token is appended to every preference key, so each logged-in user keeps their own
        // selections.
        String token = IOUtils.getSavedUser(context).getToken();

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        // Single-element flag; the loop sets it at the first plant with a battery and stops there.
        final boolean[] anyPlantWithBattery = {false};

        for (Plant plant : plants) {
            if (plant.isHavingBattery()) {
                anyPlantWithBattery[0] = true;
                break;
            }
        }

        // Forcing the stored checkbox value to false keeps loadMyCombinationOptions, whose default
        // is true, from turning on battery use after the option has been hidden.
        if (!anyPlantWithBattery[0]) {
            //removing checkboxes
            checkboxPreferences.remove(MyCombinationPreference.STATE_OF_CHARGE_PREFERENCE);

            //removing radio buttons
            radioDiagramTypes.remove(PlantDataDiagramType.STATE_OF_CHARGE_DIAGRAM);

            //deselecting the state of charge option in case the user had it selected
            editor.putBoolean(
                    MyCombinationPreference.STATE_OF_CHARGE_PREFERENCE.name() + token, false);
            // apply() writes asynchronously; the editor is only committed when something was
            // changed.
            editor.apply();
        }

        // This is a separate preferences file from the default one that holds the user's
        // selections. It stores only which options exist, not which are selected.
        SharedPreferences.Editor preferenceEditor = context.getSharedPreferences(
                "saved_necessary_diagram_options",
                Context.MODE_PRIVATE).edit();
        // Sets don't keep list order, so the order of the names written here is not preserved by
        // this step.
        Set<String> checkboxes = preferenceConverter.toNames(checkboxPreferences);
        preferenceEditor.putStringSet("saved_necessary_checkboxes", checkboxes);

        Set<String> radioButtons = diagramTypeConverter.toNames(radioDiagramTypes);
        preferenceEditor.putStringSet("saved_necessary_radio_buttons", radioButtons);

        preferenceEditor.apply();
    }

    /**
     * Gets the list of available {@link PlantDataDiagramType} values, loading the saved lists
     * from the preferences if they have not been loaded yet.
     */
    public static List<PlantDataDiagramType> getRadioDiagramTypes(Context context) {
        // Only the radio list is checked, but loading fills both lists.
        if (PlantDataDiagramOptionsManager.radioDiagramTypes == null) {
            loadNecessaryOptions(context);
        }
        return PlantDataDiagramOptionsManager.radioDiagramTypes;
    }

    /**
     * If nothing was saved yet, each lookup falls back to an empty set.
     */
    public static void loadNecessaryOptions(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "saved_necessary_diagram_options", Context.MODE_PRIVATE);
        Set<String> checkboxPreferences = sharedPreferences
                .getStringSet("saved_necessary_checkboxes", new HashSet<>());
        PlantDataDiagramOptionsManager.checkboxPreferences = preferenceConverter.toEnums
                (checkboxPreferences, MyCombinationPreference.class);


        Set<String> radioButtons = sharedPreferences
                .getStringSet("saved_necessary_radio_buttons", new HashSet<>());
        // After a reload, the order of this list is whatever toEnums returns for the stored set.
        PlantDataDiagramOptionsManager.radioDiagramTypes =
                diagramTypeConverter.toEnums(radioButtons, PlantDataDiagramType.class);
    }

    /**
     * Returns the position of the type in the current radio list. For example, if the list is
     * GRID_USAGE, SELF_CONSUMPTION, PERFORMANCE, then PERFORMANCE gives 2. A type not in the list
     * gives 0, the same value as the first entry.
     */
    public static int getDiagramTypeIndex(Context context, PlantDataDiagramType plantDataDiagramType) {
        int index = 0;
        // Iterates over a copy, so changes to the shared list made during the loop don't affect
        // it.
        for (PlantDataDiagramType type : new ArrayList<>(getRadioDiagramTypes(context))) {
            if (type.equals(plantDataDiagramType)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Gets the {@link PlantDataDiagramOptions} for the specified diagram type
     */
    public static PlantDataDiagramOptions getOptionsForDiagramType(Context context, String token, PlantDataDiagramType type) {
        // Each fixed diagram type gets a preset with only its own series switched on. A null type
        // makes the switch throw a NullPointerException.
        PlantDataDiagramOptions options;
        switch (type) {
            case GRID_USAGE_DIAGRAM:
                options = new PlantDataDiagramOptions();
                options.setSelectedDiagramType(PlantDataDiagramType.GRID_USAGE_DIAGRAM);
                options.setPvProduction(true);
                options.setConsumption(true);
                options.setGridConsumption(true);
                options.setGridInjection(true);
                return options;
            case STATE_OF_CHARGE_DIAGRAM:
                options = new PlantDataDiagramOptions();
                options.setSelectedDiagramType(PlantDataDiagramType.STATE_OF_CHARGE_DIAGRAM);
                options.setPvProduction(true);
                options.setBatteryUse(true);
                options.setConsumption(true);
                return options;

            case SELF_CONSUMPTION_DIAGRAM:
                options = new PlantDataDiagramOptions();
                options.setSelectedDiagramType(PlantDataDiagramType.SELF_CONSUMPTION_DIAGRAM);
                options.setPvProduction(true);
                options.setSelfConsumption(true);
                options.setConsumption(true);
                return options;

            case TARGET_ACTUAL_COMPARISON_DIAGRAM:
                options = new PlantDataDiagramOptions();
                options.setSelectedDiagramType(PlantDataDiagramType.TARGET_ACTUAL_COMPARISON_DIAGRAM);
                options.setPvProduction(true);
                options.setReferenceEnergy(true);
                return options;

            case PERFORMANCE_DIAGRAM:
                options = new PlantDataDiagramOptions();
                options.setSelectedDiagramType(PlantDataDiagramType.PERFORMANCE_DIAGRAM);
                options.setPvProduction(true);
                options.setReferenceEnergy(true);
                options.setPerformanceRatio(true);
                return options;

            // Any type without its own case falls through to the user's saved combination.
            case MY_COMBINATION_DIAGRAM:
            default:
                return loadMyCombinationOptions(context, token);
        }
    }

    /**
     * Gets the options for the {@link PlantDataDiagramType#MY_COMBINATION_DIAGRAM}
     */
    public static PlantDataDiagramOptions loadMyCombinationOptions(Context context, String token) {
        // Every flag is read under enum name plus token and defaults to true, so a user who never
        // changed the checkboxes sees all series. For example, with token "t1" the PV flag is read
        // from the key PV_PROD_PREFERENCE followed by t1.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences
                (context);

        PlantDataDiagramOptions options = new PlantDataDiagramOptions();
        options.setSelectedDiagramType(PlantDataDiagramType.MY_COMBINATION_DIAGRAM);
        // This is the key that saveNecessaryOptions forces to false when no plant has a battery.
        options.setBatteryUse(sharedPreferences.getBoolean
                (MyCombinationPreference.STATE_OF_CHARGE_PREFERENCE.name() +
                        token, true));
        options.setGridConsumption(sharedPreferences.getBoolean
                (MyCombinationPreference.GRID_CONSUMPTION_PREFERENCE.name() +
                        token, true));
        options.setSelfConsumption(sharedPreferences.getBoolean
                (MyCombinationPreference.SELF_CONSUMPTION_PREFERENCE.name() +
                        token, true));
        options.setGridInjection(sharedPreferences.getBoolean
                (MyCombinationPreference.GRID_INJECTION_PREFERENCE.name() +
                        token, true));
        options.setPerformanceRatio(sharedPreferences.getBoolean
                (MyCombinationPreference.PERFORMANCE_PREFERENCE.name() +
                        token, true));
        options.setPvProduction(sharedPreferences.getBoolean
                (MyCombinationPreference.PV_PROD_PREFERENCE.name() +
                        token, true));
        options.setReferenceEnergy(sharedPreferences.getBoolean
                (MyCombinationPreference.TARGET_PV_PROD_PREFERENCE.name() +
                        token, true));
        options.setConsumption(sharedPreferences.getBoolean
                (MyCombinationPreference.TOTAL_CONS_PREFERENCE.name() +
                        token, true));
        return options;
    }

    /**
     * Gets the PlantDataDiagramOptions based on the selection from the preferences file.
     * The PlantDataDiagramOptions object is created based on this selection
     */
    public static PlantDataDiagramOptions getSelectedDiagramOptions(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);

        String token = IOUtils.getSavedUser(context).getToken();

        // Checks every enum constant, not just the filtered radio list, in declaration order; the
        // first one stored as true wins.
        for (PlantDataDiagramType radioDiagramType : PlantDataDiagramType.values()) {
            // Radio selections put an "r" between the name and the token, which keeps them apart
            // from the checkbox keys that use name plus token.
            boolean selected = sharedPreferences.getBoolean(radioDiagramType.name()
                    + "r" + token, false);
            if (selected) {
                return getOptionsForDiagramType(context, token, radioDiagramType);
            }
        }
        // If no radio flag is stored as true, the user's custom combination is used.
        return loadMyCombinationOptions(context, token);
    }
}
