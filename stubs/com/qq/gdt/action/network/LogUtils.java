// Small replacement for the ad SDK's log, which no registry serves: the member NetworkUtils calls.
package com.qq.gdt.action.network;

import android.util.Log;

public class LogUtils {
    public static void error(String msg, Throwable t) {
        Log.e("GDTAction", msg, t);
    }
}
