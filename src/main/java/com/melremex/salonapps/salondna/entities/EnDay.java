package com.melremex.salonapps.salondna.entities;

/** An opening day with its hours. */
public class EnDay {
    public final String name, hours;

    /**
     * Hours are kept as the raw attribute text.
     */
    public EnDay(String name, String hours) {
        this.name = name;
        this.hours = hours;
    }
}
