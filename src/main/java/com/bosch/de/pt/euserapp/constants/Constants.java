/*
 * Holds the glossary's term names as a fixed string array, with a second constant that refers to
 * that same array.
 */
package com.bosch.de.pt.euserapp.constants;

public class Constants {

    /**
     * The glossary's terms, sorted, as the app's screens name them.
     */
    public static final String[] GLOSSARY_TERMS = {
            "Analyses",
            "Battery",
            "Consumption",
            "Energy balance",
            "Finance balance",
            "Grid consumption",
            "Grid injection",
            "Performance ratio",
            "PV cover ratio",
            "PV production",
            "Reference power",
            "Self-consumption",
            "Self-consumption ratio",
            "Self-sufficiency ratio",
            "State of charge",
            "Target/actual comparison"
    };

    /**
     * Not a copy: both constants name one array object, so an element changed through either is
     * seen through the other, and both always hold the same 16 entries.
     */
    public static final String[] GLOSSARY_ENTRIES = GLOSSARY_TERMS;
}
