/*
 * Holds the SharedPreferences file name and keys used by Utility, plus the agent API base URL.
 */
package com.fentanor.com.fentanor.Utility;

public class Constants {

    public static final String PREF_FILE_NAME="FentanorPref";
    public static final String PREF_KEY_PROFILE="profile";
    public static final String PREF_KEY_USER_NAME="profileusername";
    public static final String PREF_KEY_USER_PASSWORD="profileuserpassword";
    public static final String PREF_KEY_FROM="profilefrom";
    public static final String PREF_KEY_TO="profileto";
    /**
     * Read once when the class loads, from the agentapi.url system property, falling back to the
     * default when it is not set.
     */
    public static final String PREF_KEY_PRE_URL=System.getProperty("agentapi.url", "http://agentapi.transit.example/");
}
