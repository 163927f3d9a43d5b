package com.bosch.de.pt.euserapp.constants;

/**
 * Enum with keys for shared preferences values
 *
 */
public enum SharedPreferencesKeys {

    /**
     * Key to save last User token
     */
    SAVED_USER_TOKEN,

    /**
     * Key to save last diagram type
     */
    LAST_DIAGRAM_TYPE,

    /**
     * Key to save last diagram index
     */
    DIAGRAM_INDEX,

    /**
     * Key to save last selected period for diagram
     */
    SELECTED_PERIOD,

    /**
     * Key to save a start date for diagram
     */
    START_DATE_ON_DIAGRAM,

    /**
     * Key to save a start date index for diagram
     */
    START_DATE_INDEX,

    /**
     * Key to save if the end of support notice was already seen
     */
    SEEN_END_OF_SUPPORT_NOTICE,

    /**
     * Key to save if the privacy policy document was already seen
     */
    SEEN_PRIVACY_POLICY_DOCUMENT;

    /**
     * This method returns the formatted key for Privacy Policy Document based on a given UI type
     *
     * @param uiType
     * @return the key in String format
     */
    public static String getPrivacyPolicyDocumentKey(int uiType) {
        // Each UI type gets its own flag, so uiType 2 maps to "SEEN_PRIVACY_POLICY_DOCUMENT_2" and
        // is tracked apart from every other type.
        return SEEN_PRIVACY_POLICY_DOCUMENT.name() + "_" + uiType;
    }

}
