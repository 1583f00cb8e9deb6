// Small replacement for the plug-in framework's log, which no registry serves: the member e.a() calls.
package com.qihoo360.replugin.d;

import android.util.Log;

public class d {
    /** Logs an error under the given tag. */
    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
