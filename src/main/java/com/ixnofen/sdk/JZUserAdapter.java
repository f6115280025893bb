package com.ixnofen.sdk;

/**
 * A channel's user plug-in. A method that the channel lacks does nothing, and isSupportMethod
 * tells JZUser which ones it has.
 */
public abstract class JZUserAdapter {

    public void login() {
    }

    public void logout() {
    }

    public void exit() {
    }

    public void switchLogin() {
    }

    /**
     * Defaults to false, so JZUser.isSupport reports no method unless the channel overrides this.
     */
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
