package com.melremex.salonapps.salondna.utilities;

import com.melremex.salonapps.salondna.data.MasterDataProvider;
import com.melremex.salonapps.salondna.screens.SalonApplication;
import com.melremex.salonapps.salondna.storage.AppPreferences;

import java.util.Calendar;

public class CheckInCodeUtils {

    public static int getDayOfYear() {
        // Returns 1 to 366, in the device's default time zone.
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    /** 1 when the code is the check-in code of the master data in use (trimmed, case ignored), else 0. */
    public static int validateCode(String code) {
        boolean fromXml = new AppPreferences(SalonApplication.getAppContext()).getBoolean("GET_DATA_FROM_XML", false);
        String expected = MasterDataProvider.getMasterData(fromXml).getCheckinCode().trim();
        // An empty expected code never matches, so empty input cannot pass. A null code gives 0.
        // Example: " abc " matches "ABC".
        return code != null && expected.length() > 0 && code.trim().equalsIgnoreCase(expected) ? 1 : 0;
    }
}
