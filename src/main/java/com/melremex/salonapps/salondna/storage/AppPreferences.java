/*
 * Typed reads and writes over one SharedPreferences file. Each put or remove commits
 * synchronously, so any later AppPreferences instance sees the change at once.
 */
package com.melremex.salonapps.salondna.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the same preferences file that SalonApplication uses.
 */
public class AppPreferences {
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        prefs = context.getSharedPreferences("DOXIMITY_DOXIMITY_CONFIG", 0);
    }

    /** Returns the default object itself when the key is absent. */
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit() writes to disk before it returns and blocks the calling thread meanwhile. This
        // is why the value can be read back immediately.
        prefs.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }
}
