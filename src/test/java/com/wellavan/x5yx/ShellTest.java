/*
 * Drives MainActivity through Robolectric against the SDK test server and checks what the user and
 * the game page see: the first-start agreement, its refusal panel, the splash, the game page's URL
 * and SDKMgs bridge, and what login, pay and role reports send to the server. Tests that need the
 * game page start from game(), which marks the app as entered before and waits for
 * onSDKInit(true). The bridge is reached by reflection through SDKMgsBridge. TestSupport.reset
 * runs after every test.
 */
package com.wellavan.x5yx;

import static com.milalor.sdk.TestSupport.await;
import static com.milalor.sdk.TestSupport.channelLog;
import static com.milalor.sdk.TestSupport.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.milalor.sdk.TestSupport;
import com.milalor.sdk.sdkcomm.comm.MjhComm;
import com.milalor.sdk.server.SdkServer;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The H5 shell from its start: the agreement, the splash, the game page and its bridge. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    private SdkServer server;

    /**
     * Runs before each test, so TestSupport.server() is called before any activity is built.
     */
    @Before
    public void start() throws Exception {
        server = TestSupport.server();
    }

    @After
    public void stop() {
        TestSupport.reset();
    }

    /**
     * Resolves the id by name at run time from the app package. A name the current layout lacks
     * resolves to 0 and finds no view, giving null, which the dialog tests use to tell one panel
     * from another.
     */
    static TextView text(AlertDialog dialog, String id) {
        return dialog.getWindow().findViewById(dialog.getContext().getResources()
                .getIdentifier(id, "id", dialog.getContext().getPackageName()));
    }

    /**
     * The most recently shown dialog, so after a click it refers to whichever panel replaced the
     * last one.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The X5 view's underlying view is cast to android.webkit.WebView so Robolectric's shadow can
     * report the last loaded URL, the last evaluated script and the registered JavaScript
     * interfaces.
     */
    static ShadowWebView page(MainActivity main) {
        return shadowOf((android.webkit.WebView) main.mX5WebView.getView());
    }

    /** A later start: no agreement, the splash, then the game page with init reported to it. */
    private MainActivity game() throws Exception {
        // Storing false under this key makes setup behave as a later start, so no agreement dialog
        // shows, as the next assert checks.
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_IS_FIRST_ENTER_APP", Context.MODE_PRIVATE)
                .edit().putBoolean("SP_IS_FIRST_ENTER_APP", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> "onSDKInit(true)".equals(page(main).getLastEvaluatedJavascript()));
        return main;
    }

    @Test
    public void firstStartShowsTheAgreementWhoseLinksOpenBothTexts() {
        Robolectric.buildActivity(MainActivity.class).setup();
        TextView content = text(dialog(), "tv_content");
        Spanned spanned = (Spanned) content.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(links[1]), spanned.getSpanEnd(links[1])).toString());
        // The first link opens a dialog whose tv_content starts with the agreement text. Its
        // tv_cancel closes it before the second link is tried.
        links[0].onClick(content);
        assertTrue(text(dialog(), "tv_content").getText().toString().startsWith("用户协议\n\n1. "));
        text(dialog(), "tv_cancel").performClick();
        // The second link's dialog has tv_cancel but no tv_content view, so it is a different
        // layout from the first.
        links[1].onClick(content);
        assertNull(text(dialog(), "tv_content"));
        assertNotNull(text(dialog(), "tv_cancel"));
    }

    @Test
    public void agreeLeadsThroughTheSplashToTheGamePageWithTheBridge() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        text(dialog(), "tv_agree").performClick();
        // Right after agree, the splash image is shown and mX5WebView is still null; the page only
        // appears after looper time passes.
        assertNotNull(main.findViewById(main.getResources().getIdentifier("welcomeImage", "id", main.getPackageName())));
        assertNull(main.mX5WebView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> "onSDKInit(true)".equals(page(main).getLastEvaluatedJavascript()));
        // The URL must carry zfId=3, channelId=12 and a numeric v, in that order.
        assertTrue(page(main).getLastLoadedUrl().matches(".*/tyjh/login\\?zfId=3&channelId=12&v=\\d+"));
        assertNotNull(page(main).getJavascriptInterface("SDKMgs"));
        // The same oaid must reach MjhComm and the oaid field of the first activate.do request.
        assertEquals(MainActivity.oaid, MjhComm.Current_Oaid);
        assertEquals(MjhComm.Current_Oaid, received("activate.do", 1).getString("oaid"));
    }

    @Test
    public void refusingShowsTheSecondPanelWhichReturnsOrEndsTheApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        text(dialog(), "tv_cancel").performClick();
        assertEquals("温馨提示", text(dialog(), "tv_title").getText().toString());
        // The first cancel shows the second panel with a title. Agree on that panel returns to a
        // view with tv_agree but no tv_title.
        text(dialog(), "tv_agree").performClick();
        assertNotNull(text(dialog(), "tv_agree"));
        assertNull(text(dialog(), "tv_title"));
        // Two cancels, one on the first panel and one on the second, end the process.
        text(dialog(), "tv_cancel").performClick();
        text(dialog(), "tv_cancel").performClick();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void pageLoginAndLogoutAreToldToThePage() throws Exception {
        MainActivity main = game();
        SDKMgsBridge bridge = new SDKMgsBridge(page(main));
        bridge.call("Login");
        // The login result is evaluated as onSDKLogin(true, …). Its account and token must match
        // the values MjhComm holds.
        await(() -> page(main).getLastEvaluatedJavascript().startsWith("onSDKLogin(true,"));
        String js = page(main).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"account\":\"" + MjhComm.Current_AccountId + "\""));
        assertTrue(js, js.contains("\"token\":\"" + MjhComm.Current_Token + "\""));
        bridge.call("Logout");
        await(() -> "onSDKLogout(true)".equals(page(main).getLastEvaluatedJavascript()));
    }

    @Test
    public void pagePayReachesTheServerAndTheChannelAndAMissingFieldGetsTheTip() throws Exception {
        MainActivity main = game();
        SDKMgsBridge bridge = new SDKMgsBridge(page(main));
        // The object is left unclosed so each call can either append goodName or leave it out.
        String order = "{\"roleId\":\"r7\",\"roleName\":\"小鱼\",\"roleLevel\":12,\"serverId\":5,\"serverName\":\"五区\","
                + "\"goodId\":\"vip30\",\"desc\":\"30天会员\",\"cpNp\":\"cp-5-0001\",\"extras\":\"x\",\"amount\":30";
        bridge.call("Pay", order + ",\"goodName\":\"月卡\"}");
        // An amount of 30 reaches the server as the string "30.0" and the channel as 3000, i.e. 30
        // × 100.
        assertEquals("30.0", received("payRequest.do", 1).getString("pay_money"));
        await(() -> !channelLog().isEmpty());
        assertTrue(channelLog().get(0), channelLog().get(0).contains("product_price=3000 amount=3000 product_id=vip30"));
        // Without goodName the pay call shows the toast checked below.
        bridge.call("Pay", order + "}");
        assertEquals("商品名不能传null", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitInfoSendsTheThreeRoleReports() throws Exception {
        MainActivity main = game();
        SDKMgsBridge bridge = new SDKMgsBridge(page(main));
        String[] subTypes = {"create", "upLv", "login"};
        // The subtypes create, upLv and login must arrive as data_type 1, 2 and 3, the n-th
        // updateRole.do request for n = i + 1.
        for (int i = 0; i < 3; i++) {
            bridge.call("SubmitInfo", "{\"subType\":\"" + subTypes[i] + "\",\"roleId\":\"r7\",\"roleName\":\"小鱼\","
                    + "\"roleLevel\":12,\"vipLevel\":1,\"serverId\":5,\"serverName\":\"五区\"}");
            assertEquals(i + 1, received("updateRole.do", i + 1).getInt("data_type"));
        }
    }

    @Test
    public void backAsksWhetherToQuit() throws Exception {
        MainActivity main = game();
        // onKeyDown returns true for back, consuming it, and shows the quit question as the latest
        // dialog.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("是否退出游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aShippedFileIsAnsweredLocally() throws Exception {
        MainActivity main = game();
        // webViewClient is not public, so it is read by reflection.
        WebViewClient client = ReflectionHelpers.getField(main, "webViewClient");
        // user.txt is answered from the app with a text/plain response. main.js gets null, which
        // leaves the web view to load it itself.
        assertEquals("text/plain", client.shouldInterceptRequest(main.mX5WebView, "https://cdn.game.example/user.txt").getMimeType());
        assertNull(client.shouldInterceptRequest(main.mX5WebView, "https://cdn.game.example/main.js"));
    }

    @Test
    public void losingTheNetworkTellsTheUser() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the default network still up, the broadcast leaves no toast. idle() runs the
        // receiver on the main looper.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // Clearing the active network info makes the next broadcast look like a lost connection.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接已断开，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    /** Calls the bridge the way the page does, by name. */
    static class SDKMgsBridge {
        private final Object bridge;

        SDKMgsBridge(ShadowWebView page) {
            bridge = page.getJavascriptInterface("SDKMgs");
        }

        /**
         * With no json the named method is called without arguments. Otherwise the first string is
         * passed as its single String parameter, and any further strings are ignored.
         */
        void call(String method, String... json) {
            if (json.length == 0) {
                ReflectionHelpers.callInstanceMethod(bridge, method);
            } else {
                ReflectionHelpers.callInstanceMethod(bridge, method, ReflectionHelpers.ClassParameter.from(String.class, json[0]));
            }
        }
    }
}
