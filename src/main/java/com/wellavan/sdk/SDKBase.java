/*
 * The default channel adapter that the shell drives. InitApplication and InitInfo store the
 * Application and Activity. Pay and SubmitInfo parse the page's JSON into the one shared role
 * object. Notifier sends login and logout results back to the page through SDKMgs.CallJs. Every
 * other hook does nothing or returns false or "", so a subclass overrides only what its channel
 * needs. role is rewritten in place, so a field that only one of Pay or SubmitInfo sets keeps its
 * last value: subType survives a Pay, and goodId survives a SubmitInfo.
 */
package com.wellavan.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A channel adapter for the shell. Every hook has a do-nothing default; a channel overrides the
 * ones it needs. The page's orders and role reports arrive as JSON and are kept in role.
 */
public class SDKBase {

    /**
     * Null until InitApplication runs; PlatformUtil.GetMetaData reads the package meta-data
     * through this field.
     */
    public Application application;
    /**
     * Set by InitInfo; null before that.
     */
    public Activity activity;
    /**
     * A single Role per adapter, overwritten field by field by Pay and SubmitInfo and never
     * replaced.
     */
    public Role role = new Role();

    /**
     * The page's role and order fields, typed as CheckEntrance wants them. A string that the page
     * leaves out stays null.
     */
    public static class Role {
        public String roleId;
        public String roleName;
        /**
         * The ints fall back to 0 when the key is absent or not numeric; a numeric string such as
         * "18" is coerced to 18 by optInt.
         */
        public int roleLevel;
        public int vipLevel;
        public int serverId;
        public String serverName;
        /**
         * Only SubmitInfo writes this, so after a Pay it still holds the last report's type.
         */
        public String subType;
        /**
         * The goods fields through amount are written only by Pay.
         */
        public String goodId;
        public String goodName;
        public String desc;
        public String cpNp;
        public String extras;
        /**
         * Falls back to 0 when absent; a string such as "6.99" is coerced to 6.99.
         */
        public double amount;
    }

    /**
     * Tells the page of login and logout.
     */
    public static class Notifier {
        public static void DoLogin(boolean ok, Map<String, Object> info) {
            // The argument text becomes two JS arguments, a boolean and an object literal: ok=true
            // with {uid:"7"} evaluates onSDKLogin(true,{"uid":"7"}).
            SDKMgs.GetIns().CallJs("onSDKLogin", ok + "," + new JSONObject(info));
        }

        public static void DoLogout(boolean ok) {
            SDKMgs.GetIns().CallJs("onSDKLogout", String.valueOf(ok));
        }
    }

    public boolean InitApplication(Application applicationContext) {
        // Always reports success here.
        application = applicationContext;
        return true;
    }

    public void AppAttachBaseContext(Application app, Context base) {
    }

    public void AppOnConfigurationChanged(Application app, Configuration newConfig) {
    }

    public void AppOnTerminate(Application app) {
    }

    /**
     * The handler is ignored by the base adapter.
     */
    public void InitInfo(Activity activity, Handler handler) {
        this.activity = activity;
    }

    public void InitSDK() {
    }

    public String GetUrl() {
        return "";
    }

    public boolean HasSplash() {
        return false;
    }

    public boolean HasSDKSplash() {
        return false;
    }

    public String GetSDKSplashLayout() {
        return "";
    }

    public String GetSDKSplashImgName() {
        return "";
    }

    public void Login() {
    }

    public void Logout() {
    }

    /**
     * Reads an order from the page's JSON into role and returns it.
     */
    public JSONObject Pay(String mapString) {
        // ReadRole runs first, so the role fields are refreshed from the same JSON before the
        // order fields are copied.
        JSONObject order = ReadRole(mapString);
        role.goodId = order.optString("goodId", null);
        role.goodName = order.optString("goodName", null);
        role.desc = order.optString("desc", null);
        role.cpNp = order.optString("cpNp", null);
        role.extras = order.optString("extras", null);
        role.amount = order.optDouble("amount", 0);
        // The parsed object is returned so an override can read keys beyond those copied into
        // role.
        return order;
    }

    /**
     * Reads a role report from the page's JSON into role; subType says which report it is.
     */
    public void SubmitInfo(String mapString) {
        role.subType = ReadRole(mapString).optString("subType", null);
    }

    /**
     * Text that is not a JSON object falls back to an empty object. Every role field below is then
     * reset to null or 0 rather than kept from the previous call.
     */
    private JSONObject ReadRole(String mapString) {
        JSONObject json;
        try {
            json = new JSONObject(mapString);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        role.roleId = json.optString("roleId", null);
        role.roleName = json.optString("roleName", null);
        role.roleLevel = json.optInt("roleLevel");
        role.vipLevel = json.optInt("vipLevel");
        role.serverId = json.optInt("serverId");
        role.serverName = json.optString("serverName", null);
        return json;
    }

    public boolean HasExit() {
        return false;
    }

    public void Exit() {
    }

    /**
     * Ends the app.
     */
    public void ExitGame() {
        // Kills the current process at once, so no later life-cycle hook runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base adapter never handles a key.
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void attachBaseContext(Context newBase) {
    }

    public void onAttachedToWindow() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
