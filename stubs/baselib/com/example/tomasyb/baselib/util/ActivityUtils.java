// Stand-in for the maker's base library, which no registry serves (see README).
package com.example.tomasyb.baselib.util;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Class<?> cls) {
        startActivity(new Intent(ActivityThread.currentApplication(), cls));
    }

    /**
     * Starts from the application, so the intent needs a new task flag.
     */
    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityThread.currentApplication().startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
