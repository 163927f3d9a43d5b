/*
 * Holds the headline and explanation text of one glossary entry.
 */
package com.bosch.de.pt.euserapp.models;

/**
 * Model for holding text for each glossary entry
 */
public class GlossaryExplanation {
    public String description;
    public String headline;

    /**
     * The description comes first and the headline second, which is the reverse of how they appear
     * on screen, so callers must pass the arguments in that order.
     */
    public GlossaryExplanation(String description, String headline) {
        this.description = description;
        this.headline = headline;
    }

    public String getDescription() {
        return description;
    }

    public String getHeadline() {
        return headline;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }
}
