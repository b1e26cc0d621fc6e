package com.melremex.salonapps.salondna.entities;

/** One salon location: its name and the app id (mappid) of its data. */
public class EnMultiLocation {
    private final String name, mappid;

    public EnMultiLocation(String name, String mappid) {
        this.name = name;
        this.mappid = mappid;
    }

    public String getName() { return name; }
    public String getMappid() { return mappid; }
}
