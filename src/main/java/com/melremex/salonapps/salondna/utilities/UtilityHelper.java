/*
 * A single shared instance whose initialize() copies the feature switches of the current master
 * data into FeatureFlags. It picks XML or other master data with the same "GET_DATA_FROM_XML"
 * preference that the screens use.
 */
package com.melremex.salonapps.salondna.utilities;

import com.melremex.salonapps.salondna.data.MasterDataProvider;
import com.melremex.salonapps.salondna.screens.SalonApplication;
import com.melremex.salonapps.salondna.storage.AppPreferences;

public class UtilityHelper {
    private static final UtilityHelper instance = new UtilityHelper();

    public static UtilityHelper getInstance() {
        return instance;
    }

    /** Hands the feature switches of the master data in use to FeatureFlags. */
    public void initialize() {
        // The preference is false when it was never stored.
        boolean fromXml = new AppPreferences(SalonApplication.getAppContext()).getBoolean("GET_DATA_FROM_XML", false);
        FeatureFlags.setFlags(MasterDataProvider.getMasterData(fromXml).getFlags());
    }
}
