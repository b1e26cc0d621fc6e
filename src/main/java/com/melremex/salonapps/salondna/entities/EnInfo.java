/*
 * Holds the contact and map fields that AppointmentParser.fill sets from <info>. Each field starts
 * as "", so screens can read them even when the data had no <info> element.
 */
package com.melremex.salonapps.salondna.entities;

/** The salon's contact details and where it is. */
public class EnInfo {
    /**
     * Public and mutable because fill writes them directly; the getters return these same values.
     */
    public String telephone = "", telephone2 = "", website = "", facebook = "", googlePlus = "",
            address = "", latitude = "", longitude = "";

    public String getTelephone() { return telephone; }
    public String getTelephone2() { return telephone2; }
    public String getWebsite() { return website; }
    public String getFacebook() { return facebook; }
    public String getGooglePlus() { return googlePlus; }
    public String getAddress() { return address; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
}
