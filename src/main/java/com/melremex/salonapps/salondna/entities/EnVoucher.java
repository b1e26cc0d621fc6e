/*
 * Holds one voucher read by AppointmentParser.parseVouchers; only the redeemed flag can change
 * after it is built.
 */
package com.melremex.salonapps.salondna.entities;

/** A reward voucher of this instance. */
public class EnVoucher {
    private final String id, name, description;
    /**
     * Mutable so that a voucher can be marked redeemed in place; VoucherAdapter shows the change
     * on the next redraw.
     */
    private boolean redeemed;

    public EnVoucher(String id, String name, String description, boolean redeemed) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.redeemed = redeemed;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public boolean isRedeemed() { return redeemed; }
    public void setRedeemed(boolean redeemed) { this.redeemed = redeemed; }
}
