/*
 * Adapts the UUGameApi channel SDK to the MjhPlatformAbstract contract. Init reads the game and
 * server ids from mParams, registers one listener and starts the SDK; the listener turns SDK
 * events into MjhActionCallBack calls on mJuheInstance.GetSdkCallUser(). Login either replays
 * credentials cached by an earlier account switch or opens the SDK login. RoleStatic and Pay turn
 * the caller's maps into RoleInfo and PayParams objects. Pay reuses the server name stored by
 * RoleStatic, so a role report should come before a payment.
 */
package com.milalor.sdk.insdk;

import android.app.Activity;

import com.milalor.sdk.sdkcomm.MjhJuheEntrance;
import com.milalor.sdk.sdkcomm.MjhPlatformAbstract;
import com.milalor.sdk.sdkcomm.inf.MjhActionCallBack;
import com.uu.sdk.entity.LoginCodeEnum;
import com.uu.sdk.entity.PayParams;
import com.uu.sdk.entity.RoleInfo;
import com.uu.sdk.entity.User;
import com.uu.sdk.open.UUGameApi;
import com.uu.sdk.open.UUSdkListener;

import java.util.HashMap;
import java.util.Map;

public class PlatformSdk extends MjhPlatformAbstract {

    /**
     * Written by every RoleStatic call and read by Pay; it stays empty until the first role
     * report.
     */
    private String mCurrentServerName = "";

    private String mGameId = "";
    private String mServerId = "";

    /**
     * Credentials from a UserSwitchAccount login, held until the next Login call replays them;
     * mIsLogoutSuccess marks that a replay is pending.
     */
    private String mLastuid = null;
    private String mLastToken = null;
    private boolean mIsLogoutSuccess = false;

    public PlatformSdk(Activity ac, MjhJuheEntrance juheInstance, Map<String, Object> params) {
        super(ac, juheInstance, params);
    }

    @Override
    public void Init() {


        // Both keys must be present in mParams: a missing key throws NullPointerException here,
        // before the listener is added or the SDK is initialized.
        mGameId = mParams.get("gameid").toString();
        mServerId = mParams.get("serverid").toString();

        UUSdkListener listener = new UUSdkListener() {
            @Override
            public void onInitSuccess() {
                mJuheInstance.GetSdkCallUser().ActionCallBack(MjhActionCallBack.ActionCallBackType.Call_InitSuccess, null, null);

            }

            @Override
            public void onInitFailed(String msg) {
                mJuheInstance.GetSdkCallUser().ActionCallBack(MjhActionCallBack.ActionCallBackType.Call_InitFai, null, null);
            }

            @Override
            public void onLoginSuccess(User user, LoginCodeEnum loginTypeCode) {

                // Only UserLogin and UserSwitchAccount are handled; a success with any other code
                // sends no callback.
                if (loginTypeCode == LoginCodeEnum.UserLogin) {
                    Map<String, Object> userParams = new HashMap<>();

                    userParams.put("gameId",mGameId);
                    userParams.put("serverId",mServerId);
                    userParams.put("user_id",user.getUserId());
                    userParams.put("token", user.getToken());


                    mJuheInstance.GetSdkCallUser().ActionCallBack(MjhActionCallBack.ActionCallBackType.Call_LoginSuccess, userParams, null);

                } else if (loginTypeCode == LoginCodeEnum.UserSwitchAccount) {
                    // On an account switch the SDK has already logged the new user in, but the
                    // caller is told it logged out. Its next Login() then receives these cached
                    // credentials without a second SDK login screen.
                    mIsLogoutSuccess = true;

                    mLastuid = user.getUserId();
                    mLastToken = user.getToken();

                    mJuheInstance.GetSdkCallUser().ActionCallBack(MjhActionCallBack.ActionCallBackType.Call_LogoutSuccess, null, null);

                }
            }

            @Override
            public void onLoginFailed(String message, LoginCodeEnum loginTypeCode) {

                mJuheInstance.GetSdkCallUser().ActionCallBack(MjhActionCallBack.ActionCallBackType.Call_LoginFai, null, null);
            }

            @Override
            public void onLogoutSuccess() {
                mJuheInstance.GetSdkCallUser().ActionCallBack(MjhActionCallBack.ActionCallBackType.Call_LogoutSuccess, null, null);
            }

            // Pay and authentication results are not forwarded, so callers get no payment callback
            // from this class.
            @Override
            public void onPaySuccess() {
            }

            @Override
            public void onPayFailed(String msg) {
            }


            @Override
            public void onAuthenticationSuccess() {
            }

            @Override
            public void onForceAuthentication() {
            }
        };
        // The listener is added before init is called, so the init result reaches the callbacks
        // above.
        UUGameApi.getInstance().addListener(listener);

        UUGameApi.getInstance().init(mAc);

    }


    @Override
    public void Login() {
        // Both the flag and a cached uid are required. Clearing the flag limits the replay to one
        // per switch; later Login calls go to the SDK again.
        if (mIsLogoutSuccess && mLastuid != null) {
            mIsLogoutSuccess = false;
            Map<String, Object> userParams = new HashMap<>();
            userParams.put("gameId", mGameId);
            userParams.put("serverId", mServerId);
            userParams.put("user_id", mLastuid);
            userParams.put("token", mLastToken);
            mJuheInstance.GetSdkCallUser().ActionCallBack(MjhActionCallBack.ActionCallBackType.Call_LoginSuccess, userParams, null);

        } else {
            UUGameApi.getInstance().login();
        }
    }


    @Override
    public void Logout() {
        UUGameApi.getInstance().logout();
    }


    @Override
    public void RoleStatic(UpLoadRoleType roleType, Map<String, Object> roleInfo) {
        String roleid = (String) roleInfo.get("role_id");
        String rolename = (String) roleInfo.get("role_name");
        // Level and server id are parsed to int and turned back into text, so a non-numeric value
        // throws NumberFormatException, and "007" is sent as "7".
        int rolelevel = Integer.parseInt(roleInfo.get("role_level").toString());
        int serverid = Integer.parseInt(roleInfo.get("cp_server_id").toString());
        // The name is stored before the switch, so a role type the switch ignores still updates
        // the server name that Pay uses.
        mCurrentServerName = (String) roleInfo.get("cp_server_name");

        // Only Create_Role and LevelUpdate reach the SDK; any other role type only refreshes
        // mCurrentServerName.
        switch (roleType) {
            case Create_Role:
                RoleInfo roleInfoNew = new RoleInfo();
                roleInfoNew.setRole_id(roleid);
                roleInfoNew.setRole_name(rolename);
                roleInfoNew.setRole_level(""+rolelevel);
                roleInfoNew.setServer_id(""+serverid);
                roleInfoNew.setServer_name(mCurrentServerName);
                UUGameApi.getInstance().createRole(roleInfoNew);
                break;
            case LevelUpdate:
                RoleInfo updateRole = new RoleInfo();
                updateRole.setRole_id(roleid);
                updateRole.setRole_name(rolename);
                updateRole.setRole_level(""+rolelevel);
                updateRole.setServer_id(""+serverid);
                updateRole.setServer_name(mCurrentServerName);
                // VIP level is always sent as 0, whatever the role map holds.
                updateRole.setVip_level(0);
                UUGameApi.getInstance().updateRole(updateRole);
                break;
        }
    }

    @Override
    public void Pay(Map<String, Object> payInfo) {


        Double money = Double.parseDouble(payInfo.get("pay_money").toString());
        // required fields that are not forwarded to the SDK
        payInfo.get("goods_name").toString();
        String desc = payInfo.get("goods_desc").toString();
        String goodsId = payInfo.get("goods_id").toString();
        String billNo = payInfo.get("jh_bill_no").toString();
        payInfo.get("cp_ext").toString();

        // Role id and name are cast, so a non-String value throws ClassCastException.
        String role_id = (String)payInfo.get("role_id");
        String role_name = (String)payInfo.get("role_name");
        int role_level = Integer.parseInt(payInfo.get("role_level").toString());
        int cp_server_id = Integer.parseInt(payInfo.get("cp_server_id").toString());

        PayParams payParams = new PayParams();
        payParams.setCp_order_id(billNo);
        // The money goes to the channel in cents, rounded: 6.99 becomes 699.
        payParams.setProduct_price((int) Math.round(money * 100));
        payParams.setAmount((int) Math.round(money * 100));
        payParams.setProduct_id(goodsId);
        // The SDK product name comes from goods_desc, not goods_name.
        payParams.setProduct_name(desc);
        payParams.setProduct_count(1);
        // The bill number is sent twice: as the cp order id and as the extra field.
        payParams.setExt(billNo);

        RoleInfo info = new RoleInfo();
        info.setRole_id(role_id);
        info.setRole_name(role_name);
        info.setRole_level(""+role_level);
        info.setVip_level(0);
        info.setServer_id("" + cp_server_id);
        // The server name is the one from the last role report.
        info.setServer_name(mCurrentServerName);
        payParams.setRoleInfo(info);
        UUGameApi.getInstance().pay(payParams);

    }


}
