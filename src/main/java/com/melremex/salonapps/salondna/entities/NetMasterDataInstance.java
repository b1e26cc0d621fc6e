package com.melremex.salonapps.salondna.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Master data as published on the salon's server (AppointmentParser.parse), with the opening days.
 */
public class NetMasterDataInstance extends MasterDataInstance {
    /**
     * A separate slot from MasterDataInstance's. The static methods below hide the parent's; they
     * do not override them.
     */
    private static NetMasterDataInstance instance = new NetMasterDataInstance();

    /**
     * Only filled by AppointmentParser.parse.
     */
    public final List<EnDay> listDays = new ArrayList<EnDay>();

    public static NetMasterDataInstance getMasterDataInstance() {
        return instance;
    }

    public static void setMasterDataInstance(NetMasterDataInstance data) {
        instance = data;
    }

    public List<EnDay> getListDays() { return listDays; }
}
