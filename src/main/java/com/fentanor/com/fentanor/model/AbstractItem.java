package com.fentanor.com.fentanor.model;

public abstract class AbstractItem {
    protected String name;

    public AbstractItem(String name) {
        this.name = name;
    }

    public abstract int getType();
}
