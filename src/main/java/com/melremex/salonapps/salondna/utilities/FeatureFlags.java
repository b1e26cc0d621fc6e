package com.melremex.salonapps.salondna.utilities;

import java.util.HashMap;
import java.util.Map;

/** The feature switches of the master data in use, handed over by UtilityHelper. */
public class FeatureFlags {
    private static Map<String, String> flags = new HashMap<String, String>();

    static void setFlags(Map<String, String> values) {
        // The given map is kept as is, not copied, so later changes to it show here.
        flags = values;
    }

    /** The switch is "on", case ignored. */
    public static boolean isEnabled(String name) {
        // An absent switch counts as off.
        return "on".equalsIgnoreCase(flags.get(name));
    }

    public static boolean hasValue(String name) {
        return getValue(name).length() > 0;
    }

    public static String getValue(String name) {
        String value = flags.get(name);
        // An absent switch reads as "", so hasValue is false both for an absent switch and for an
        // empty one.
        return value == null ? "" : value;
    }
}
