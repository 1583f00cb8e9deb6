// Stand-in for the UU channel SDK, which no registry serves: only what PlatformSdk calls.
package com.uu.sdk.entity;

/** A game role as the channel is told of it. */
public class RoleInfo {
    private String role_id;
    private String role_name;
    private String role_level;
    private String server_id;
    private String server_name;
    private int vip_level;

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    @Override
    public String toString() {
        return "role_id=" + role_id + " role_name=" + role_name + " role_level=" + role_level
                + " server_id=" + server_id + " server_name=" + server_name + " vip_level=" + vip_level;
    }
}
