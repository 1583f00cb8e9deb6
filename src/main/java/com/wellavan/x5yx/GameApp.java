/*
 * Runs the SDK application's callback first for each of four life-cycle steps, then forwards the
 * step to a GameApplication built with this app. Game code therefore always sees the SDK's part of
 * the step already done.
 */
package com.wellavan.x5yx;

import android.content.Context;
import android.content.res.Configuration;

import com.milalor.sdk.sdkcomm.MjhJuHeApplication;

/**
 * The shell's Application: the SDK's application, with its life cycle handed to GameApplication.
 */
public class GameApp extends MjhJuHeApplication {

    /**
     * Built during field initialisation, before attachBaseContext, so it exists for the first
     * forwarded call.
     */
    private final GameApplication game = new GameApplication(this);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        game.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        game.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        game.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        game.onTerminate();
    }
}
