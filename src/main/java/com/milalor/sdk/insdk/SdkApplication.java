package com.milalor.sdk.insdk;

import android.app.Application;

/**
 * The channel's Application base. The UU channel needs no application-level set-up.
 */
public class SdkApplication extends Application {
}
