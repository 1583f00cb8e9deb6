/*
 * Creates the build's single AdapterFactory on the first Init and hands that same adapter to every
 * GetSDK call. GetSDK returns null before Init.
 */
package com.wellavan.sdk;

import android.app.Application;

import com.wellavan.xiao7.AdapterFactory;

/**
 * Holds the channel adapter of this build.
 */
public class SDKFactory {

    private static SDKBase sdk;

    public static void Init(Application app) {
        if (sdk == null) {
            sdk = new AdapterFactory();
        }
    }

    public static SDKBase GetSDK() {
        return sdk;
    }
}
