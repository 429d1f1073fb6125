/*
 * Item kind whose getType always reports 2, whatever name it is given.
 */
package com.fentanor.com.fentanor.model;

public class EmptyItem extends AbstractItem {

    public EmptyItem(String name) {
        super(name);
    }

    @Override
    public int getType() {
        return 2;
    }
}
