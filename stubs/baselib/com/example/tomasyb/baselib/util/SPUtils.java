// Stand-in for the maker's base library, which no registry serves (see README).
package com.example.tomasyb.baselib.util;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences file "spUtils".
 */
public final class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return ActivityThread.currentApplication().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or "" when the key is unset.
     */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
