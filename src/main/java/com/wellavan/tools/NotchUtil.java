/*
 * Reports a display cutout. Below API 29 it returns false without querying, because
 * Display.getCutout exists only from Q.
 */
package com.wellavan.tools;

import android.app.Activity;
import android.os.Build;

public class NotchUtil {

    /**
     * True when the display has a cutout.
     */
    public static boolean hasNotchScreen(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && activity.getWindowManager().getDefaultDisplay().getCutout() != null;
    }
}
