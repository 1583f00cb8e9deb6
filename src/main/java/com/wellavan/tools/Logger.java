package com.wellavan.tools;

import android.util.Log;

/**
 * The shell's log; lines are written only while IsDebug is set.
 */
public class Logger {

    public static boolean IsDebug = false;

    public static void e(Object... values) {
        if (!IsDebug) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (Object value : values) {
            line.append(value).append(' ');
        }
        Log.e("x5yx", line.toString().trim());
    }
}
