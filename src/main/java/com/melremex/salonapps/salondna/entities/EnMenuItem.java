/*
 * Carries one menu entry as the parser builds it: a fixed name, description, price, image and
 * single-choice flag, plus three lists that callers edit in place. Offered options go into
 * listItemOption. Chosen options are tracked both as objects and as names, and EnOrder.newEnOrder
 * copies the names into an order.
 */
package com.melremex.salonapps.salondna.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu item: listItemOption holds the options offered, listOption and optionName the chosen ones.
 */
public class EnMenuItem {
    private final String name, description, image;
    /**
     * 0 when the menu gave no price; MenuItemAdapter then hides the price line.
     */
    private final float price;
    private final boolean singleChoice;
    private final List<EnMenuItemOption> listItemOption = new ArrayList<EnMenuItemOption>();
    private final List<EnMenuItemOption> listOption = new ArrayList<EnMenuItemOption>();
    private final List<String> optionName = new ArrayList<String>();

    public EnMenuItem(String name, String description, float price, String image, boolean singleChoice) {
        this.name = name;
        this.description = description;
        this.price = price;
        this.image = image;
        this.singleChoice = singleChoice;
    }

    public String getName() { return name; }
    public String getDescription() { return description; }
    public float getPrice() { return price; }
    public String getImage() { return image; }
    public boolean isSingleChoice() { return singleChoice; }
    /**
     * The lists are returned directly, so adding or removing through these getters changes the
     * item itself.
     */
    public List<EnMenuItemOption> getListItemOption() { return listItemOption; }
    public List<EnMenuItemOption> getListOption() { return listOption; }
    public List<String> getOptionName() { return optionName; }

    /**
     * Removes the first name equal to the argument; nothing changes when it is absent.
     */
    public void clearOption(String name) {
        optionName.remove(name);
    }

    /**
     * Matches by identity, because EnMenuItemOption does not override equals, so only the very
     * object that was added is removed.
     */
    public void removeOptionOnList(EnMenuItemOption option) {
        listOption.remove(option);
    }
}
