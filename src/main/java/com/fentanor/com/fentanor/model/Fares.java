package com.fentanor.com.fentanor.model;

import java.io.Serializable;

public class Fares implements Serializable {
    private String price;

    public String getPrice() {
        return price;
    }
}
