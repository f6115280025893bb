package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.JZUserAdapter;

/**
 * The game's way to the channel's user plug-in, which JZSDK.init creates.
 */
public class JZUser {

    private static final JZUser instance = new JZUser();

    private JZUserAdapter mPlugin;

    public static JZUser getInstance() {
        return instance;
    }

    public void setPlugin(JZUserAdapter plugin) {
        this.mPlugin = plugin;
    }

    /**
     * False before JZSDK.init has created the plug-in.
     */
    public boolean isSupport(String methodName) {
        return mPlugin != null && mPlugin.isSupportMethod(methodName);
    }

    public void login() {
        // Unlike isSupport, these calls do not check the plug-in, so callers check isSupport
        // first, as AndroidtoJs.login does.
        mPlugin.login();
    }

    public void logout() {
        mPlugin.logout();
    }

    public void exit() {
        mPlugin.exit();
    }

    public void switchLogin() {
        mPlugin.switchLogin();
    }
}
