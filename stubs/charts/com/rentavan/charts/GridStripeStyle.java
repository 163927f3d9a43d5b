/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class GridStripeStyle {

    public final StyleProperty alternateStripeColor = new StyleProperty();
    public final StyleProperty showGridStripes = new StyleProperty();
    public final StyleProperty stripeColor = new StyleProperty();
}
