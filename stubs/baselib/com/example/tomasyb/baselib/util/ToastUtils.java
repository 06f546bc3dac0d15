// Stand-in for the maker's base library, which no registry serves (see README).
package com.example.tomasyb.baselib.util;

import android.app.ActivityThread;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_LONG).show();
    }
}
