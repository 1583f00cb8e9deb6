// Stand-in for the UU channel SDK, which no registry serves: only what PlatformSdk calls.
package com.uu.sdk.entity;

/** A signed-in channel account. */
public class User {
    private final String userId;
    private final String token;

    public User(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
