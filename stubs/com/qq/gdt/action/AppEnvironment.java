// Small replacement for the ad SDK's environment holder, which no registry serves: the members NetworkUtils calls.
package com.qq.gdt.action;

import android.content.Context;

public class AppEnvironment {
    private static final AppEnvironment instance = new AppEnvironment();

    public static AppEnvironment getInstance() {
        return instance;
    }

    /** The running application, found through the process's activity thread; null if none. */
    public Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
