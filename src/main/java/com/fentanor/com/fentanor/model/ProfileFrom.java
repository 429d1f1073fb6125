package com.fentanor.com.fentanor.model;

import java.io.Serializable;

public class ProfileFrom implements Serializable {
    private String fromId;
    private String fromName;

    public String getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }
}
