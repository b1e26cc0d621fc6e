package com.melremex.salonapps.salondna.entities;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** One row of the booking list: an item with its price and chosen options. */
public class EnOrder {
    private String name = "";
    private float price;
    private final List<String> options = new ArrayList<String>();

    /**
     * Ignores this and returns a new order. The option names are copied now, so later changes to
     * the item's choices do not change the order.
     */
    public EnOrder newEnOrder(EnMenuItem item) {
        EnOrder order = new EnOrder();
        order.name = item.getName();
        order.price = item.getPrice();
        order.options.addAll(item.getOptionName());
        return order;
    }

    /** The text a booking list row shows: the name, then the chosen options in brackets. */
    public String getRowText() {
        // For example, "Cut" with options Wash and Dry gives "Cut (Wash, Dry)". With no options it
        // gives just "Cut".
        return options.isEmpty() ? name : name + " (" + TextUtils.join(", ", options) + ")";
    }

    /** Matches by the text that a booking list row shows. */
    public boolean isOnOrderList(EnOrder order) {
        // Compares this order's row text with the other order's name, not with its row text.
        return getRowText().equals(order.getName());
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public float getPrice() { return price; }
    public List<String> getOptions() { return options; }
}
