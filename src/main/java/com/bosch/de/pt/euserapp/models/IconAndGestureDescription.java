/*
 * Holds the icon, title, text and background color for one onboarding entry, either set all at
 * once by the full constructor or filled in one by one after the empty one.
 */
package com.bosch.de.pt.euserapp.models;

import android.graphics.drawable.Drawable;

/**
 * Model for holding image and text for each entry in the onboarding.
 */
public class IconAndGestureDescription {
    public Drawable icon;
    public String title;
    public String text;
    //color integer
    public int backgroundColor;

    /**
     * Leaves the references null and the color at 0 until the setters are called.
     */
    public IconAndGestureDescription(){
        //empty constructor
    }

    public IconAndGestureDescription(Drawable icon, String title, String text, int backgroundColor) {
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor(){
        return backgroundColor;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
