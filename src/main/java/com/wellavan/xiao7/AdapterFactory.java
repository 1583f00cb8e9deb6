/*
 * Connects the game's SDKBase hooks to the MjhJuheEntrance singleton. InitSDK registers one
 * MjhActionCallBack, then requests Action_Init. That callback turns juhe results into SDKMgs init
 * notices, Notifier login and logout events, quit dialogs and toasts. Login, logout, pay, role
 * reports and the back key become DoAction requests. Activity lifecycle events go to the
 * superclass first and then to juhe. Pay and SubmitInfo call the superclass with the raw string
 * before they read the inherited role object.
 */
package com.wellavan.xiao7;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.wellavan.sdk.SDKBase;
import com.wellavan.sdk.SDKMgs;
import com.wellavan.tools.PlatformUtil;
import com.wellavan.x5yx.MainActivity;
import com.milalor.sdk.sdkcomm.MjhJuheEntrance;
import com.milalor.sdk.sdkcomm.inf.MjhActionCall;
import com.milalor.sdk.sdkcomm.inf.MjhActionCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdapterFactory extends SDKBase {

    /**
     * Set only by Call_InitSuccess. After it is set, InitSDK skips registering the callback again
     * and just notifies SDKMgs.
     */
    private boolean isInit;
    private String game_sid;

    @Override
    public boolean InitApplication(Application applicationContext) {
        return super.InitApplication(applicationContext);
    }


    @Override
    public void InitSDK() {
        // A repeat call after a successful init reports success at once, without starting juhe a
        // second time.
        if (isInit) {
            SDKMgs.GetIns().DoInit();
            return;
        }
        MjhJuheEntrance.GetInstance().InitBaseInfo(activity, new MjhActionCallBack() {
            @Override
            public void ActionCallBack(ActionCallBackType type, Map<String, Object> map, String str) {

                switch (type) {
                    case Call_InitSuccess:
                        isInit = true;
                        logTip("初始化成功");
                        SDKMgs.GetIns().DoInit();
                        break;
                    case Call_InitFai:
                        SDKMgs.GetIns().DoInit(false);
                        Toast.makeText(activity, "初始化失败", Toast.LENGTH_LONG).show();
                        break;
                    case Call_LoginSuccess:
                        // The login map must carry String values under "account_id" and "token";
                        // Notifier receives them under the keys "account" and "token".
                        String account = (String) map.get("account_id");
                        String token = (String) map.get("token");
                        logTip("登录成功：" + account);

                        HashMap<String, Object> userInfo = new HashMap<String, Object>();
                        userInfo.put("account", account);
                        userInfo.put("token", token);
                        Notifier.DoLogin(true, userInfo);

                        MainActivity.hideNavKey(activity);

                        break;
                    case Call_LoginFai:
                        HashMap<String, Object> userInfo2 = new HashMap<String, Object>();
                        // A failed login reaches Notifier with an empty map.
                        Notifier.DoLogin(false, userInfo2);
                        break;
                    case Call_LogoutSuccess:
                        Notifier.DoLogout(true);
                        break;
                    // Asks before quitting. The dialog cannot be dismissed by tapping outside it;
                    // "是" ends the process with System.exit(0), and "否" only closes the dialog.
                    case Call_QuickDefault:
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("提示");
                        builder.setMessage("是否退出游戏");
                        builder.setPositiveButton("是",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        System.exit(0);
                                    }
                                });
                        builder.setCancelable(false);
                        builder.setNegativeButton("否",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                    }

                                });
                        builder.show();
                        break;
                    // Exits at once, with no confirmation.
                    case Call_Confirm:
                        System.exit(0);
                        break;
                    case Call_ParamError:
                        // The error map must carry a "tip" text, which is shown as a long toast.
                        String tip = (String) map.get("tip");
                        Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
                        break;
                }

            }
        });

        // Init is requested only after InitBaseInfo has registered the callback, so the init
        // result has somewhere to go.
        MjhJuheEntrance.GetInstance().DoAction(activity, MjhActionCall.ActionType.Action_Init, null, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle hook runs the superclass first and then passes the same activity to juhe.
        MjhJuheEntrance.GetInstance().onStart(activity);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        MjhJuheEntrance.GetInstance().onRestart(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MjhJuheEntrance.GetInstance().onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MjhJuheEntrance.GetInstance().onPause(activity);
    }

    @Override
    public void onStop() {
        super.onStop();
        MjhJuheEntrance.GetInstance().onStop(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MjhJuheEntrance.GetInstance().onDestroy(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MjhJuheEntrance.GetInstance().onActivityResult(activity,requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved state is handled by the superclass only and is not passed to juhe.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MjhJuheEntrance.GetInstance().onNewIntent(activity,intent);
    }

    @Override
    public void Login() {

        // Login and Logout post their DoAction to the UI thread, so they may be called from any
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MjhJuheEntrance.GetInstance().DoAction(activity, MjhActionCall.ActionType.Action_Login, null,null);
            }
        });

    }

    @Override
    public void Logout() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MjhJuheEntrance.GetInstance().DoAction(activity, MjhActionCall.ActionType.Action_Logout, null,null);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true stops the default back handling. Juhe decides how to quit, and its
            // replies come back as Call_QuickDefault or Call_Confirm above.
            MjhJuheEntrance.GetInstance().DoAction(activity, MjhActionCall.ActionType.Action_Quict, null,null);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public JSONObject Pay(String mapString) {
        // Unlike Login, the pay request runs on the calling thread. The order from super.Pay is
        // returned unchanged after the request is sent.
        JSONObject order = super.Pay(mapString);


        Map<String, Object> orderInfo = new HashMap<String,Object>();
        orderInfo.put("pay_money",role.amount);
        orderInfo.put("goods_id",role.goodId);
        orderInfo.put("goods_name",role.goodName);
        orderInfo.put("goods_desc",role.desc);
        orderInfo.put("cp_order_id",role.cpNp);
        orderInfo.put("cp_ext",role.extras);
        orderInfo.put("cp_server_id",role.serverId);
        orderInfo.put("role_id",role.roleId);
        orderInfo.put("role_name",role.roleName);
        orderInfo.put("role_level",role.roleLevel);
        MjhJuheEntrance.GetInstance().DoAction(activity, MjhActionCall.ActionType.Action_Pay, orderInfo,null);

        return order;
    }

    @Override
    public void SubmitInfo(String mapString) {
        super.SubmitInfo(mapString);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Maps subType to a report: "create" becomes 1, "upLv" becomes 2 and "login"
                // becomes 3. Any other value leaves res at 0, and no report is sent.
                int res = 0;
                if (role.subType.equals("create")) {
                    res = 1;
                } else if (role.subType.equals("login")) {
                    res = 3;
                } else if (role.subType.equals("upLv")) {
                    res = 2;
                }
                if(res == 0){
                    return;
                }

                Map<String, Object> gameInfo = new HashMap<String,Object>();
                gameInfo.put("role_id",role.roleId);
                gameInfo.put("role_name",role.roleName);
                gameInfo.put("role_level",role.roleLevel);
                gameInfo.put("cp_server_id",role.serverId);
                // VIP level and server name are sent too; the server name is what a later payment
                // will use.
                gameInfo.put("vip_level",role.vipLevel);
                gameInfo.put("cp_server_name",role.serverName);
                switch (res) {
                    case 1:
                        MjhJuheEntrance.GetInstance().DoAction(activity, MjhActionCall.ActionType.Action_UpLoadCreateRole, gameInfo,null);
                        break;
                    case 2:
                        MjhJuheEntrance.GetInstance().DoAction(activity, MjhActionCall.ActionType.Action_UpLoadLevelUp, gameInfo,null);
                        break;
                    case 3:
                        MjhJuheEntrance.GetInstance().DoAction(activity, MjhActionCall.ActionType.Action_UpLoadEnterServer, gameInfo, null);
                        break;
                }
            }
        });
    }

    @Override
    public boolean HasExit() {
        // Claims exit handling, though Exit itself does nothing; quitting goes through the
        // back-key path in onKeyDown.
        return true;
    }

    @Override
    public void Exit() {


    }

    @Override
    public boolean HasSDKSplash() {
        return false;
    }

    @Override
    public String GetSDKSplashLayout() {
        return "";
    }

    @Override
    public String GetSDKSplashImgName() {
        return "ad_img";

    }

    @Override
    public boolean HasSplash() {
        // True only when the "has_splash" meta-data text is exactly "true".
        if (PlatformUtil.GetMetaData("has_splash").equals("true")) {
            return true;
        } else
            return false;
    }

    @Override
    public String GetUrl() {

        // Both ids are joined into the query as they are, without URL encoding.
        String zfId = MjhJuheEntrance.GetInstance().GetZhuanFuid();
        String channelId = MjhJuheEntrance.GetInstance().GetChannelId();
        return "https://api.game.example/tyjh/login?zfId=" + zfId + "&channelId=" + channelId;
    }

    private void logTip(String err)
    {
        // Logs at info level under a fixed tag; nothing is shown to the user.
        Log.i("show Error tip",err);
    }

}
