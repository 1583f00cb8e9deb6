package com.milalor.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.milalor.sdk.sdkcomm.MjhJuheEntrance;
import com.milalor.sdk.sdkcomm.comm.MjhComm;
import com.milalor.sdk.server.SdkServer;
import com.uu.sdk.open.UUGameApi;
import com.wellavan.sdk.SDKFactory;
import com.wellavan.sdk.SDKMgs;
import com.wellavan.xiao7.AdapterFactory;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the tests and runs share: the server stand-in, waiting on the main looper, screenshots. */
public final class TestSupport {
    private static SdkServer server;

    /** The SDK's server stand-in on loopback, started once, with its settings as the app has them. */
    public static SdkServer server() throws IOException {
        if (server == null) {
            server = new SdkServer(MjhComm.Appkey);
            System.setProperty("mjh.base.url", server.start(0));
        }
        server.appKey = MjhComm.Appkey;
        server.switchPay = 0;
        server.payPages = true;
        for (String endpoint : new String[] {"activate.do", "login.do", "updateRole.do", "payRequest.do", "jhPayRequest.do"}) {
            server.received(endpoint).clear();
        }
        return server;
    }

    /** Grants what SDKDemoMainActivity asks for, as a user would. */
    public static void grantDemoPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET);
    }

    /**
     * Idles the main looper until the condition holds, for ten seconds at most. The 10 s pauses
     * between a request's tries are cut short, as if they had passed.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                StackTraceElement[] stack = thread.getValue();
                if (stack.length > 0 && stack[0].getMethodName().equals("sleep")
                        && Arrays.stream(stack).anyMatch(f -> f.getClassName().endsWith(".MjhReqTool"))) {
                    thread.getKey().interrupt();
                }
            }
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** No request is running and every answer is handled: no MjhAsyncTask thread, nothing due on the main looper. */
    public static boolean quiet() {
        return Thread.getAllStackTraces().values().stream()
                .noneMatch(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().contains("MjhAsyncTask")))
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** How many times the SDK tried to reach the endpoint since the log was last cleared. */
    public static long tries(String endpoint) {
        return ShadowLog.getLogsForTag("MjhSdk").stream()
                .filter(l -> l.msg.startsWith("juhe http request url params:") && l.msg.contains("/" + endpoint + " ")).count();
    }

    /** Waits for a toast whose text starts with prefix, and returns that text. */
    public static String awaitToast(String prefix) throws InterruptedException {
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(prefix));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The count-th request that reached the endpoint since the test began, waiting for it. */
    public static JSONObject received(String endpoint, int count) throws InterruptedException {
        List<JSONObject> received = server.received(endpoint);
        await(() -> received.size() >= count);
        return received.get(count - 1);
    }

    /** What the channel stand-in logged, one entry a call. */
    public static List<String> channelLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UUGameApi")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Drops the singletons that would carry one test's app into the next; the shell's adapter is
     * made anew, as the next start would make it, since the app's onTerminate still calls it.
     */
    public static void reset() {
        ReflectionHelpers.setStaticField(MjhJuheEntrance.class, "mInstance", null);
        ReflectionHelpers.setStaticField(UUGameApi.class, "instance", null);
        ReflectionHelpers.setStaticField(SDKFactory.class, "sdk", new AdapterFactory());
        ReflectionHelpers.setStaticField(SDKMgs.class, "ins", null);
        ShadowToast.reset();
        ShadowLog.clear();
    }

    /** Draws the view as it is laid out, or laid out within the screen, into target/NAME.png. */
    public static File png(View view, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        if (view.getWidth() == 0) {
            int w = view.getResources().getDisplayMetrics().widthPixels;
            int h = view.getResources().getDisplayMetrics().heightPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
