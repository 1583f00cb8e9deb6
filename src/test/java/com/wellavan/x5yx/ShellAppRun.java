/*
 * Walks the app's first start as a manual run with no assertions. It builds MainActivity, saves
 * the agreement dialog's screen, taps agree and saves the splash screen. It then advances the main
 * looper two seconds and waits for the page's last evaluated script to become onSDKInit(true).
 * Finally it prints the loaded URL and saves the game screen, printing what each TestSupport.png
 * call returns.
 */
package com.wellavan.x5yx;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.milalor.sdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Starts the H5 shell under Robolectric, with the SDK's server stand-in on loopback, and writes the
 * screen to target/shell-agreement.png, then, after agree and the splash, target/shell-game.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellAppRun {

    @Test
    public void run() throws Exception {
        System.out.println("SDK server stand-in at " + TestSupport.server().port());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog agreement = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("wrote " + TestSupport.png(agreement.getWindow().getDecorView(), "shell-agreement"));
        ShellTest.text(agreement, "tv_agree").performClick();
        System.out.println("wrote " + TestSupport.png(main.getWindow().getDecorView(), "shell-splash"));
        // The web view does not exist yet right after agree, as ShellTest checks. So two seconds
        // of main-looper time are run before waiting for the init callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.await(() -> "onSDKInit(true)".equals(ShellTest.page(main).getLastEvaluatedJavascript()));
        System.out.println("game page " + ShellTest.page(main).getLastLoadedUrl());
        System.out.println("wrote " + TestSupport.png(main.getWindow().getDecorView(), "shell-game"));
    }
}
