/*
 * Holds the role as strings, level and creation time included; Gson fills fields whose names match
 * the page's JSON keys exactly, and a missing key leaves its getter returning null.
 */
package com.ixnofen.sdk;

/**
 * The page's role, read from its JSON with Gson.
 */
public class RoleInfo {

    private String serverID;
    private String serverName;
    private String gameRoleID;
    private String gameRoleName;
    private String gameRoleLevel;
    private String roleCreateTime;

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public String getGameRoleLevel() {
        return gameRoleLevel;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }
}
