package com.sdk.demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.milalor.sdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Starts the demo app under Robolectric, with the SDK's server stand-in on loopback, and writes the
 * screen to target/demo-splash.png and, once the splash is gone, target/demo-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDKDemoApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoAppRun {

    @Test
    public void run() throws Exception {
        System.out.println("SDK server stand-in at " + TestSupport.server().port());
        TestSupport.grantDemoPermissions();
        SDKDemoMainActivity main = Robolectric.buildActivity(SDKDemoMainActivity.class).setup().get();
        System.out.println("wrote " + TestSupport.png(main.getWindow().getDecorView(), "demo-splash"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("wrote " + TestSupport.png(main.getWindow().getDecorView(), "demo-main"));
    }
}
