// Stand-in for the UU channel SDK, which no registry serves: only what PlatformSdk calls.
package com.uu.sdk.entity;

/** How a channel sign-in came about. */
public enum LoginCodeEnum {
    UserLogin,
    UserSwitchAccount
}
