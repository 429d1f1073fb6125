/*
 * Item kind whose getType reports 1; only the name is passed to the parent.
 */
package com.fentanor.com.fentanor.model;

public class EdgeItem extends AbstractItem {

    public EdgeItem(String name) {
        super(name);
    }

    @Override
    public int getType() {
        return 1;
    }
}
