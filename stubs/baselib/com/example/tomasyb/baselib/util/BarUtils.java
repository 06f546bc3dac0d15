// Stand-in for the maker's base library, which no registry serves (see README).
package com.example.tomasyb.baselib.util;

import android.app.Activity;
import android.view.View;

public final class BarUtils {

    private static final int HIDE_NAV_BAR = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private BarUtils() {
    }

    public static void setNavBarVisibility(Activity activity, boolean isVisible) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(isVisible ? flags & ~HIDE_NAV_BAR : flags | HIDE_NAV_BAR);
    }
}
