// Stand-in for the UU channel SDK, a sign-in and billing service that no registry serves. It signs
// in guest accounts kept on this install, answers every payment unpaid, and logs the roles and
// orders it is given under the tag "UUGameApi".
package com.uu.sdk.open;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.uu.sdk.entity.LoginCodeEnum;
import com.uu.sdk.entity.PayParams;
import com.uu.sdk.entity.RoleInfo;
import com.uu.sdk.entity.User;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UUGameApi {
    private static final String TAG = "UUGameApi";
    private static UUGameApi instance;

    private final List<UUSdkListener> listeners = new ArrayList<>();
    private SharedPreferences prefs;
    private User current;

    public static UUGameApi getInstance() {
        if (instance == null) {
            instance = new UUGameApi();
        }
        return instance;
    }

    public void addListener(UUSdkListener listener) {
        listeners.add(listener);
    }

    public void init(Activity activity) {
        prefs = activity.getSharedPreferences("uu_stand_in", Activity.MODE_PRIVATE);
        for (UUSdkListener l : listeners) {
            l.onInitSuccess();
        }
    }

    /** Signs in this install's guest; while one is signed in, switches to another guest. */
    public void login() {
        LoginCodeEnum code = current == null ? LoginCodeEnum.UserLogin : LoginCodeEnum.UserSwitchAccount;
        String guest = prefs.getString("guest", null);
        if (guest == null || current != null) {
            guest = "guest_" + UUID.randomUUID().toString().substring(0, 8);
            prefs.edit().putString("guest", guest).apply();
        }
        current = new User(guest, UUID.randomUUID().toString().replace("-", ""));
        for (UUSdkListener l : listeners) {
            l.onLoginSuccess(current, code);
        }
    }

    public void logout() {
        current = null;
        for (UUSdkListener l : listeners) {
            l.onLogoutSuccess();
        }
    }

    public void createRole(RoleInfo role) {
        Log.i(TAG, "createRole " + role);
    }

    public void updateRole(RoleInfo role) {
        Log.i(TAG, "updateRole " + role);
    }

    /** No payment can be made here: every order is answered unpaid. */
    public void pay(PayParams params) {
        Log.i(TAG, "pay " + params);
        for (UUSdkListener l : listeners) {
            l.onPayFailed("unpaid");
        }
    }
}
