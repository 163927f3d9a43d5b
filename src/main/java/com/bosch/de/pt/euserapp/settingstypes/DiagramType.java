/*
 * Common contract for diagram enums: each supplies a label string resource id.
 */
package com.bosch.de.pt.euserapp.settingstypes;

public interface DiagramType {
    int getResourceId();
}
