package com.bosch.de.pt.euserapp.models;

import android.graphics.drawable.Drawable;

/**
 * The model holds the necessary data for one row of the left/right side in the description
 * of gestures onboarding.
 */
public class GestureDescription {
    public Drawable phoneIcon;
    /**
     * Three Strings declared on one line; all are null until set.
     */
    public String title,firstParagraph,secondParagraph;

    /**
     * Plain accessors with no checks.
     */
    public String getFirstParagraph() {
        return firstParagraph;
    }

    public Drawable getPhoneIcon() {
        return phoneIcon;
    }

    public String getSecondParagraph() {
        return secondParagraph;
    }

    public String getTitle() {
        return title;
    }

    public void setFirstParagraph(String firstParagraph) {
        this.firstParagraph = firstParagraph;
    }

    public void setPhoneIcon(Drawable phoneIcon) {
        this.phoneIcon = phoneIcon;
    }

    public void setSecondParagraph(String secondParagraph) {
        this.secondParagraph = secondParagraph;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
