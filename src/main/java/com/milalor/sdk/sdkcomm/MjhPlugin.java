/*
 * Base class for aggregated-SDK plugins, with a no-op hook for each app lifecycle, account, role
 * and pay event. InitBaseInfo stores the base info and the entrance, and RefreshActivity updates
 * the activity the plugin works with. Subclasses override only the hooks they need. The hook names
 * mirror the MjhPluginManger calls that MjhJuheEntrance makes, though the register hook is named
 * RegiserSuccess here.
 */
package com.milalor.sdk.sdkcomm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.Map;

/**
 * 聚合sdk插件
 *
 */
public class MjhPlugin {

    /**
     * Null until RefreshActivity is first called.
     */
    protected Activity mAc = null;
    /**
     * sdk基本信息
     */
    protected Map<String, Object> mParams;
    /**
     * sdk入口
     */
    protected MjhJuheEntrance mJuheEntracne;

    /**
     * 初始化sdk基本信息
     * @param params
     * @param entrance
     */
    public void InitBaseInfo(Map<String, Object> params, MjhJuheEntrance entrance) {
        // Both values are kept for later hooks; nothing else sets them.
        mParams = params;
        mJuheEntracne = entrance;
    }

    public void RefreshActivity(Activity ac) {
        mAc = ac;
    }

    /**
     * application生命周期
     * @param application
     */
    public void ApplicationInit(Application application) {
    }

    /**
     * 插件初始化
     */
    public void Init() {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data) {

    }

    public void onNewIntent(Activity ac, Intent intent) {
    }

    public void onStop(Activity activity) {
    }

    public void onExit() {
    }

    /**
     * The login hook gets the map the game receives: account_id, token, app_id, server_id and
     * channel_id.
     */
    public void LoginSuccess(Map<String, Object> result) {
    }

    public void RegiserSuccess(Map<String, Object> result) {
    }

    public void StartPay(Map<String, Object> result) {
    }

    /**
     * 支付成功回调
     * @param result
     */
    public void PaySuccess(Map<String, Object> result) {
    }

    public void Logout() {
    }

    /**
     * The role hooks get the params after data_type and account_id are added.
     */
    public void CreateRole(Map<String, Object> result) {

    }

    public void LevelUp(Map<String, Object> result) {
    }

    public void EnterServer(Map<String, Object> result) {
    }
}
