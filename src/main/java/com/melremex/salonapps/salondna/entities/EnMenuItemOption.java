package com.melremex.salonapps.salondna.entities;

/** An option of a menu item and whether it is ticked. */
public class EnMenuItemOption {
    private final String name;
    private boolean checked;

    public EnMenuItemOption(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
