package com.fentanor.com.fentanor;

import com.fentanor.com.fentanor.model.Profile;

/**
 * Holds the profile of the running app.
 */
public class GlobalData {
    private static GlobalData instance;
    private Profile profile;

    public static GlobalData getInstance() {
        if (instance == null) {
            instance = new GlobalData();
        }
        return instance;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
