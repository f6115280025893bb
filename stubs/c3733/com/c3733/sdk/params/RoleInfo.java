/*
 * Stand-in for the channel SDK (com.c3733.sdk), a sign-in and billing service that no registry
 * serves: just the members that M3733SDK uses. See GameSDK.
 */
package com.c3733.sdk.params;

public class RoleInfo {

    public long createTime;
    public String roleId;
    public long roleLevel;
    public String roleName;
    public String serverId;
    public String serverName;
}
