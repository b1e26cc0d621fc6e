package com.melremex.salonapps.salondna.entities;

import java.util.ArrayList;
import java.util.List;

/** A section of the services menu with its items; the no-arg one is empty. */
public class EnMenuHeader {
    private final String name;
    private final List<EnMenuItem> listMenuItem = new ArrayList<EnMenuItem>();

    /**
     * Name "" and no items.
     */
    public EnMenuHeader() {
        this("");
    }

    public EnMenuHeader(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public List<EnMenuItem> getListMenuItem() { return listMenuItem; }
}
