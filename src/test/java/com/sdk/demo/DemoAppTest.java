package com.sdk.demo;

import static com.milalor.sdk.TestSupport.await;
import static com.milalor.sdk.TestSupport.awaitToast;
import static com.milalor.sdk.TestSupport.channelLog;
import static com.milalor.sdk.TestSupport.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.milalor.sdk.TestSupport;
import com.milalor.sdk.sdkcomm.MjhJuheEntrance;
import com.milalor.sdk.sdkcomm.comm.MjhComm;
import com.milalor.sdk.sdkcomm.comm.MjhErrorTip;
import com.milalor.sdk.server.SdkServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The demo app as a user drives it, against the channel and server stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDKDemoApplication.class)
public class DemoAppTest {
    private SdkServer server;
    private SDKDemoMainActivity main;

    @Before
    public void start() throws Exception {
        // server() restores the app key, switchPay 0 and payPages true, and clears every
        // endpoint's received list.
        server = TestSupport.server();
        TestSupport.grantDemoPermissions();
        // setup() drives create, start and resume, so SDK init and the splash timer begin here.
        main = Robolectric.buildActivity(SDKDemoMainActivity.class).setup().get();
    }

    @After
    public void stop() {
        TestSupport.reset();
    }

    /**
     * Views are found by resource name, the same way the SDK finds its own resources.
     */
    static View view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /**
     * Expects alternating id and text arguments; an odd count fails on the missing last text.
     */
    static void type(Activity activity, String... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) view(activity, idsAndTexts[i])).setText(idsAndTexts[i + 1]);
        }
    }

    private String login() throws Exception {
        // Clearing toasts first makes awaitToast match this login's toast, not one left from
        // earlier.
        ShadowToast.reset();
        view(main, "login_btn").performClick();
        awaitToast("登录成功");
        // Returns the account id the SDK stored from the server's answer.
        return MjhJuheEntrance.GetInstance().GetAccountId();
    }

    /**
     * Fills every field, with 6.99 as the amount, then taps pay. The controller is returned so a
     * test can drive that screen's life cycle.
     */
    private ActivityController<SDKDemoPayActivity> pay(String goodsName) {
        ActivityController<SDKDemoPayActivity> screen = Robolectric.buildActivity(SDKDemoPayActivity.class).setup();
        SDKDemoPayActivity pay = screen.get();
        type(pay, "ordeid_et", "CP-20261217-01", "paymoney_et", "6.99", "goods_id", "gem60", "goods_name", goodsName,
                "goods_desc", "一袋60颗钻石", "serverid_et", "2", "roleid_et", "r1001", "rolename_et", "青衫剑客",
                "rolelevel_et", "18", "ext_name_et", "from-demo");
        view(pay, "pay_sdk_btn").performClick();
        return screen;
    }

    /**
     * dataType picks the report kind, from "1" to "3"; the other fields are the same for every
     * kind.
     */
    private void report(String dataType) {
        SDKDemoSubmitGameInfoActivity submit = Robolectric.buildActivity(SDKDemoSubmitGameInfoActivity.class).setup().get();
        type(submit, "ext_roleid_et", "r1001", "ext_rolename_et", "青衫剑客", "ext_rolelevel_et", "18",
                "ext_serverid_et", "2", "ext_sname_et", "青龙区", "ext_vip_et", "3", "ext_datatype_et", dataType);
        view(submit, "sumbit_gameinfo_btn").performClick();
    }

    @Test
    public void startReadsConfigReportsInitThenSplashGivesWayToButtons() throws Exception {
        // The app id is read from the packaged config during start.
        assertEquals("10086", MjhComm.Appid);
        // The init toast has already shown by the time setup() returns.
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(main, "ju_demo_splash_img").getVisibility());
        assertEquals(View.GONE, view(main, "ju_demo_mainlayout").getVisibility());
        // Three seconds of looper time pass the splash delay, after which the buttons replace the
        // image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, view(main, "ju_demo_splash_img").getVisibility());
        assertEquals(View.VISIBLE, view(main, "ju_demo_mainlayout").getVisibility());
        // The activation request is the first one and carries the channel id 12.
        assertEquals("12", received("activate.do", 1).getString("channel_id"));
    }

    @Test
    public void loginHandsTheServersAccountToTheGame() throws Exception {
        String account = login();
        JSONObject sent = received("login.do", 1);
        // The toast joins the account id and the token with a dash.
        assertEquals("登录成功" + account + "-" + MjhComm.Current_Token, ShadowToast.getTextOfLatestToast());
        // The server saw a guest_ user id, and the SDK keeps that same id as channel_user in the
        // login extras.
        assertTrue(sent.getString("user_id").startsWith("guest_"));
        assertEquals(sent.getString("user_id"), MjhJuheEntrance.GetInstance().GetLoginExt().get("channel_user"));
    }

    @Test
    public void switchingAccountsLogsInTheNewAccount() throws Exception {
        // A second login click gives a new guest id and so a different account.
        String first = login();
        String second = login();
        assertNotEquals(first, second);
        List<JSONObject> logins = server.received("login.do");
        assertNotEquals(logins.get(0).getString("user_id"), logins.get(1).getString("user_id"));
    }

    @Test
    public void logoutLeadsTheDemoToLogInAgain() throws Exception {
        String first = login();
        ShadowToast.reset();
        view(main, "logout_btn").performClick();
        // After a logout the demo logs in again by itself, and unlike a second click, the same
        // account comes back.
        awaitToast("登录成功");
        assertEquals(first, MjhJuheEntrance.GetInstance().GetAccountId());
    }

    @Test
    public void payThroughTheChannelSendsTheBillAndPriceInCents() throws Exception {
        login();
        // The enter-server report (type 3) goes first; the channel's pay log takes its server name
        // from it, since the pay screen supplies only the id.
        report("3");
        received("updateRole.do", 1);
        pay("60钻石");
        JSONObject order = received("payRequest.do", 1);
        await(() -> channelLog().stream().anyMatch(l -> l.startsWith("pay ")));
        String channel = channelLog().get(channelLog().size() - 1);
        // The server gets the amount as typed, 6.99, while the channel gets 699 cents.
        assertEquals("6.99", order.getString("pay_money"));
        assertEquals(MjhComm.Current_AccountId, order.getString("account_id"));
        // The channel's order id is the SDK's JH-prefixed number, not the CP order id that was
        // typed.
        assertTrue(channel, channel.matches("pay cp_order_id=JH\\d+ product_price=699 amount=699 .*"));
        assertTrue(channel, channel.contains("server_id=2 server_name=青龙区"));
    }

    @Test
    public void payThroughTheSdkDialogLoadsThePayPageOnlyWithAWallet() throws Exception {
        login();
        // With switchPay 1 the SDK shows its own pay dialog instead of calling the channel's pay.
        server.switchPay = 1;
        pay("60钻石");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The amount follows the fullwidth currency sign U+FFE5.
        assertEquals("\uffe56.99", ((TextView) dialog.findViewById(id("mjh_pay_money"))).getText().toString());
        dialog.findViewById(id("mjh_pay_weixin_layout")).performClick();
        // Without the wallet app installed, tapping the weixin row only shows an install tip and
        // sends nothing.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The next answer carries no pay pages. Once every request is done, quiet holds, and the
        // dialog is back on its select layout.
        server.payPages = false;
        dialog.findViewById(id("mjh_pay_weixin_layout")).performClick();
        received("jhPayRequest.do", 1);
        await(TestSupport::quiet);
        assertEquals(View.VISIBLE, dialog.findViewById(id("mjh_pay_select_layout")).getVisibility());

        server.payPages = true;
        dialog.findViewById(id("mjh_pay_weixin_layout")).performClick();
        JSONObject request = received("jhPayRequest.do", 2);
        WebView web = dialog.findViewById(id("mjh_pay_load_web"));
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(2, request.getInt("pay_way"));
        // With pages, the weixin row sends pay_way 2, and the page loaded carries the bill number
        // from that same request.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("jh_bill_no=" + request.getString("jh_bill_no")));
        // The Referer header is the SDK base URL that server() set.
        assertEquals(System.getProperty("mjh.base.url"), shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void aLaterPayScreenGetsAPayDialogOfItsOwn() throws Exception {
        server.switchPay = 1;
        ActivityController<SDKDemoPayActivity> first = pay("60钻石");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog old = ShadowDialog.getLatestDialog();
        // The first dialog is closed and its activity destroyed before a second pay screen opens.
        old.findViewById(id("mjh_pay_close")).performClick();
        first.pause().stop().destroy();
        pay("60钻石");
        // The next dialog must be a new object, and it must be showing.
        await(() -> ShadowDialog.getLatestDialog() != old);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private int id(String name) {
        return main.getResources().getIdentifier(name, "id", main.getPackageName());
    }

    @Test
    public void roleReportsReachTheServerAndTheChannel() throws Exception {
        for (int dataType = 1; dataType <= 3; dataType++) {
            report(String.valueOf(dataType));
            // Each report's data_type reaches the server in the order sent.
            assertEquals(dataType, received("updateRole.do", dataType).getInt("data_type"));
        }
        assertEquals("青龙区", received("updateRole.do", 3).getString("cp_server_name"));
        List<String> channel = channelLog();
        // Three reports reach the server, but the channel logs only two calls: a createRole first
        // and then an updateRole.
        assertEquals(channel.toString(), 2, channel.size());
        assertTrue(channel.get(0).startsWith("createRole role_id=r1001"));
        assertTrue(channel.get(1).startsWith("updateRole role_id=r1001 role_name=青衫剑客 role_level=18"));
    }

    @Test
    public void aParameterErrorShowsTheTipAndSendsNothing() throws Exception {
        // An empty goods name is caught before any request: the tip is toasted and the server
        // receives nothing.
        pay("");
        assertEquals("商品名称不能传空字符串", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), server.received("payRequest.do"));
    }

    @Test
    public void turningTheScreenWhileAskingForPermissionsAsksOnlyOnceMore() throws Exception {
        // CAMERA is denied so that the start asks for it; the request arrives as an activity
        // started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<SDKDemoMainActivity> screen = Robolectric.buildActivity(SDKDemoMainActivity.class).setup();
        // Keeps the request fragment's who key from before recreation, so the first request's
        // answer can be delivered to it afterwards.
        String openDialog = "@android:requestPermissions:" + ReflectionHelpers.getField(screen.get().getFragmentManager().getFragments().get(0), "mWho");
        shadowOf(screen.get()).getNextStartedActivityForResult();
        // After recreation exactly one new request is made, and the check below shows no third.
        screen.recreate();
        Intent asked = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertNull(shadowOf(screen.get()).getNextStartedActivityForResult());

        Intent granted = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_GRANTED});
        // Answers the first request through dispatchActivityResult with its who key, then answers
        // the second request in the usual way.
        ReflectionHelpers.callInstanceMethod(Activity.class, screen.get(), "dispatchActivityResult", from(String.class, openDialog),
                from(int.class, 1), from(int.class, Activity.RESULT_OK), from(Intent.class, granted), from(String.class, "ACTIVITY_RESULT"));
        shadowOf(screen.get()).receiveResult(asked, Activity.RESULT_OK, granted);
        // With both requests answered, the splash timer runs and the main layout appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, view(screen.get(), "ju_demo_mainlayout").getVisibility());
    }

    @Test
    public void backAsksWhetherToQuit() {
        // The back key opens the quit confirmation.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("是否退出游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aRefusedSignOrAnUnreachableServerEndsInATip() throws Exception {
        // A server with a different app key refuses the sign, which ends in the sign-error toast.
        server.appKey = "not-this-apps-key";
        view(main, "login_btn").performClick();
        awaitToast("签名错误");
        server.appKey = MjhComm.Appkey;
        server.stop();
        try {
            ShadowToast.reset();
            ShadowLog.clear();
            view(main, "login_btn").performClick();
            awaitToast(MjhErrorTip.NetWorkError);
            // A stopped server gives the network-error tip after exactly three login tries.
            assertEquals(3, TestSupport.tries("login.do"));
        } finally {
            // Restarting on the same port matters because mjh.base.url was fixed when the server
            // first started.
            server.start(server.port());
        }
    }

    @Test
    public void reportsMadeOfflineAreTriedAFewRoundsThenDropped() throws Exception {
        server.stop();
        try {
            // The server is stopped before a fresh app start, so activation and the report both
            // run offline.
            TestSupport.reset();
            Robolectric.buildActivity(SDKDemoMainActivity.class).setup();
            report("3");
            // await also requires quiet, so no try is still pending when the counts of 12 are
            // asserted.
            await(() -> TestSupport.tries("activate.do") >= 12 && TestSupport.tries("updateRole.do") >= 12 && TestSupport.quiet());
            assertEquals(12, TestSupport.tries("activate.do"));
            assertEquals(12, TestSupport.tries("updateRole.do"));
        } finally {
            server.start(server.port());
        }
    }

    @Test
    public void payExtParamsReachThePayRequest() throws Exception {
        // Extras set on the entrance are merged into the pay request body as their own keys.
        MjhJuheEntrance.GetInstance().SetPayExtParams(Collections.singletonMap("promo_code", "WINTER26"));
        pay("60钻石");
        assertEquals("WINTER26", received("payRequest.do", 1).getString("promo_code"));
    }
}
