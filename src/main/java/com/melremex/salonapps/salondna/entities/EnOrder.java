package com.melremex.salonapps.salondna.entities;

import java.util.ArrayList;
import java.util.List;

/** One row of the booking list: an item with its price and chosen options. */
public class EnOrder {
    private String name = "";
    private float price;
    private final List<String> options = new ArrayList<String>();

    public EnOrder newEnOrder(EnMenuItem item) {
        EnOrder order = new EnOrder();
        order.name = item.getName();
        order.price = item.getPrice();
        order.options.addAll(item.getOptionName());
        return order;
    }

    /** Matches by the name that a booking list row shows. */
    public boolean isOnOrderList(EnOrder order) {
        return name.equals(order.getName());
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public float getPrice() { return price; }
    public List<String> getOptions() { return options; }
}
