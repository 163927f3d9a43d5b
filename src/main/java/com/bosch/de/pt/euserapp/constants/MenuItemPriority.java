package com.bosch.de.pt.euserapp.constants;

/**
 * Class with menu items priorities.
 *
 */
public class MenuItemPriority {

}
