/*
 * Application subclass whose onCreate only defers to MjhJuHeApplication.
 */
package com.sdk.demo;

import com.milalor.sdk.sdkcomm.MjhJuHeApplication;

public class SDKDemoApplication extends MjhJuHeApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
