package com.milalor.sdk.sdkcomm.comm;

import android.util.Log;

import com.milalor.sdk.BuildConfig;

/**
 * SDK log. Debug and info lines are written only in a debug build; errors always.
 */
public class MjhLog {

    private static final String TAG = "MjhSdk";

    public static void d(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
