/*
 * Resolves the app's layout and view ids by name against the application context that init stores.
 * init must run before either lookup, and an unknown name yields 0.
 */
package com.wellavan.tools;

import android.content.Context;

/**
 * Finds the app's layouts and view ids by name.
 */
public class ResUtil {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static int getLayout(String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
