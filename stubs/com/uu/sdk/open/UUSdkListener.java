// Stand-in for the UU channel SDK, which no registry serves: only what PlatformSdk calls.
package com.uu.sdk.open;

import com.uu.sdk.entity.LoginCodeEnum;
import com.uu.sdk.entity.User;

/** What the channel reports back to the game. */
public interface UUSdkListener {
    void onInitSuccess();

    void onInitFailed(String msg);

    void onLoginSuccess(User user, LoginCodeEnum loginTypeCode);

    void onLoginFailed(String message, LoginCodeEnum loginTypeCode);

    void onLogoutSuccess();

    void onPaySuccess();

    void onPayFailed(String msg);

    void onAuthenticationSuccess();

    void onForceAuthentication();
}
