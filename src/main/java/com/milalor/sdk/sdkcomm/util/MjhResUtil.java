package com.milalor.sdk.sdkcomm.util;

import android.content.Context;

/**
 * Finds the host app's resources by name, so the SDK needs no R class of its own. A missing name
 * gives id 0.
 */
public class MjhResUtil {

    private static int GetResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int GetLayoutId(Context context, String name) {
        return GetResId(context, name, "layout");
    }

    public static int GetId(Context context, String name) {
        return GetResId(context, name, "id");
    }

    public static int GetStyleId(Context context, String name) {
        return GetResId(context, name, "style");
    }

    public static String GetString(Context context, String name) {
        return context.getString(GetResId(context, name, "string"));
    }
}
