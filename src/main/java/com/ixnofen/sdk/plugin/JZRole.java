package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.IRold;
import com.ixnofen.sdk.RoleInfo;

/**
 * The game's way to the channel's role plug-in, which JZSDK.init creates.
 */
public class JZRole {

    private static final JZRole instance = new JZRole();

    private IRold mPlugin;

    public static JZRole getInstance() {
        return instance;
    }

    public void setPlugin(IRold plugin) {
        this.mPlugin = plugin;
    }

    public void submitGameRoleInfo(RoleInfo roleInfo) {
        // As in JZPay: needs JZSDK.init to have run first, otherwise mPlugin is null and this
        // throws.
        mPlugin.submitGameRoleInfo(roleInfo);
    }
}
