/*
 * Keeps the base address of the web API in a lazily created singleton. getApiUrl returns that
 * address unless a JVM system property overrides it, and the retrofit APIs read it only when their
 * adapters are built. setEnvironment picks an address from the first letter of an environment name
 * and then drops and rebuilds the ApiFactory singleton, so APIs created after that use the new
 * address while API objects already held elsewhere keep the old one.
 */
package com.bosch.de.pt.euserapp.api;

import android.content.Context;

public class ApiRequestHandler {
    public static ApiRequestHandler instance = null;

    // The URL where the api request will be send
    public String apiUrl = "https://www.plantportal.example/webportal/portalapi";

    /**
     * Method to get the singleton instance.
     * @return the singleton instance
     */
    public static ApiRequestHandler getInstance() {
        if (instance == null) {
            instance = new ApiRequestHandler();
        }

        return instance;
    }

    /**
     * Get the api url
     * @return api url
     */
    public String getApiUrl() {
        // The setting euserapp.apiUrl points the app at another server, e.g. a local one.
        return System.getProperty("euserapp.apiUrl", apiUrl);
    }


    /**
     * Selects the api url by the prefix of the environment and rebuilds the api factory.
     */
    public void setEnvironment(String environment, Context appContext) {
        // Only the first character is checked, and environment must not be null; a name starting
        // with anything other than H, P or Q leaves apiUrl as it was, yet the factory is still
        // rebuilt.
        if (environment.startsWith("H")) {
            apiUrl = "https://beta.plantportal.example/webportal/portalapi";

        } else if (environment.startsWith("P")) {

            apiUrl = "https://www.plantportal.example/webportal/portalapi";

        } else if (environment.startsWith("Q")) {

            apiUrl = "https://quality.plantportal.example/webportal/portalapi";
        }

        // reinitialize any singleton instance which interact with the API

        // the instance of factory
        ApiFactory.instance = null;

        // initialize the factory and rebuild the restadapter
        ApiFactory.instance = ApiFactory.getInstance(appContext);

    }
}
