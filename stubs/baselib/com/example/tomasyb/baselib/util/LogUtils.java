// Stand-in for the maker's base library, which no registry serves (see README).
package com.example.tomasyb.baselib.util;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(Object content) {
        Log.e(TAG, String.valueOf(content));
    }
}
