/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

/**
 * One property of a style: a value, and whether it was set rather than defaulted by the theme.
 */
public class StyleProperty {

    public boolean isSet;
    public Object value;

    /** Takes the value unless one was set. */
    public void setDefault(Object defaultValue) {
        if (!isSet) {
            value = defaultValue;
        }
    }

    public void set(Object newValue) {
        value = newValue;
        isSet = true;
    }

    public int intValue() {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public float floatValue() {
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    public boolean booleanValue() {
        return Boolean.TRUE.equals(value);
    }
}
