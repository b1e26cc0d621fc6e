/*
 * Holds the settings, contact details, referral texts, locations, menus and flags of one set of
 * master data, mostly as public fields that AppointmentParser.fill writes directly. A static slot
 * holds the current bundled copy, replaced through setMasterDataInstance. NetMasterDataInstance
 * keeps its own slot, and MasterDataProvider picks between the two. The booking list is static, so
 * it lives outside any single copy and survives a swap of either slot.
 */
package com.melremex.salonapps.salondna.entities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's master data: its settings, salon info, locations, menu and feature switches, read from
 * the bundled data by MasterDataLoader. Text values default to "" and lists to empty.
 */
public class MasterDataInstance {
    /**
     * Starts as an empty copy, so getMasterDataInstance returns null only if null is set here.
     */
    private static MasterDataInstance instance = new MasterDataInstance();
    /** The booking list, shared by every copy of the master data. */
    private static final List<EnOrder> listOrder = new ArrayList<EnOrder>();

    /**
     * Kept as the raw attribute text, with "" when absent; nothing in this class turns these
     * values into booleans.
     */
    public String appID = "", appVersion = "", appName = "", alwaysshowlocation = "",
            qrScannerStatus = "", qrTab = "", recommend = "", galleryTabStatus = "",
            bookingTabStatus = "", bookingLabel = "", webTabLabel = "", overrideMenuLabel = "",
            overrideoffers = "", bookingdivert = "", allowitembooking = "", requireaddress = "",
            checkinText = "", checkinTerms = "", checkinCode = "";
    /**
     * Defaults to 1 and keeps that value when the data has no checkinsrequired attribute.
     */
    public int checkInsRequired = 1;
    public EnInfo objInfo = new EnInfo();
    /**
     * Can become null, because fill sets it to null when the data has no <referral>.
     */
    public EnReferral objReferral = new EnReferral();
    /**
     * The references are final, but fill appends to their contents, so an object filled twice
     * holds every entry twice.
     */
    public final List<EnMultiLocation> listMultiLocations = new ArrayList<EnMultiLocation>();
    public final List<EnMenuHeader> listMenu = new ArrayList<EnMenuHeader>();
    public final Map<String, String> flags = new HashMap<String, String>();

    /**
     * Static, so NetMasterDataInstance's method of the same name hides this one rather than
     * overriding it. Calling it on this class always returns the bundled slot.
     */
    public static MasterDataInstance getMasterDataInstance() {
        return instance;
    }

    /**
     * Replaces the bundled slot only; the server copy changes through NetMasterDataInstance.
     */
    public static void setMasterDataInstance(MasterDataInstance data) {
        instance = data;
    }

    public String getAppID() { return appID; }
    public String getAppVersion() { return appVersion; }
    public String getAppName() { return appName; }
    public String getAlwaysshowlocation() { return alwaysshowlocation; }
    public String getQrScannerStatus() { return qrScannerStatus; }
    public String getQrTab() { return qrTab; }
    public String getRecommend() { return recommend; }
    public String getGalleryTabStatus() { return galleryTabStatus; }
    public String getBookingTabStatus() { return bookingTabStatus; }
    public String getBookingLabel() { return bookingLabel; }
    public String getWebTabLabel() { return webTabLabel; }
    public String getOverrideMenuLabel() { return overrideMenuLabel; }
    public String getOverrideoffers() { return overrideoffers; }
    public String getBookingdivert() { return bookingdivert; }
    public String getAllowitembooking() { return allowitembooking; }
    public String getRequireaddress() { return requireaddress; }
    public String getCheckinText() { return checkinText; }
    public String getCheckinTerms() { return checkinTerms; }
    public String getCheckinCode() { return checkinCode; }
    public int getCheckInsRequired() { return checkInsRequired; }
    public EnInfo getObjInfo() { return objInfo; }
    public EnReferral getObjReferral() { return objReferral; }
    public List<EnMultiLocation> getListMultiLocations() { return listMultiLocations; }
    public List<EnMenuHeader> getListMenu() { return listMenu; }
    /**
     * Returns the shared static list, so every copy, bundled or server, hands out the same booking
     * list.
     */
    public List<EnOrder> getListOrder() { return listOrder; }
    public Map<String, String> getFlags() { return flags; }
}
