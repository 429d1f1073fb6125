package com.fentanor.com.fentanor.model;

import java.util.ArrayList;

/**
 * The agent's profile as the agent API's login returns it; from lists the agent's places.
 */
public class Profile {
    private String user_name;
    private String balance;
    private String authToken;
    private ArrayList<ProfileFrom> from;

    public String getUser_name() {
        return user_name;
    }

    public String getBalance() {
        return balance;
    }

    public String getAuthToken() {
        return authToken;
    }

    public ArrayList<ProfileFrom> getFrom() {
        return from;
    }
}
