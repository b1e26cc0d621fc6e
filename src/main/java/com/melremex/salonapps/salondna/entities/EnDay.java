package com.melremex.salonapps.salondna.entities;

/** An opening day with its hours. */
public class EnDay {
    private final String name, hours;

    public EnDay(String name, String hours) {
        this.name = name;
        this.hours = hours;
    }

    public String getName() { return name; }
    public String getHours() { return hours; }
}
