/*
 * Item kind whose getType reports 0, unlike EdgeItem's 1 and EmptyItem's 2.
 */
package com.fentanor.com.fentanor.model;

public class CenterItem extends AbstractItem {

    public CenterItem(String name) {
        super(name);
    }

    @Override
    public int getType() {
        return 0;
    }
}
