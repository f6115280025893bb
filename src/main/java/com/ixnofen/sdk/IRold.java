package com.ixnofen.sdk;

/**
 * A channel's role plug-in.
 */
public interface IRold {

    /**
     * Reached through JZRole with the role that the page submitted.
     */
    void submitGameRoleInfo(RoleInfo roleInfo);

    boolean isSupportMethod(String methodName);
}
