/*
 * Offers login, logout and exit by delegating to the M3733SDK singleton. Constructing it calls
 * initSDK, so the channel init callback is registered before any user call arrives.
 * isSupportMethod is true only for the three names in supportMethods.
 */
package com.ixnofen.sdk.m3733;

import android.app.Activity;

import com.ixnofen.sdk.JZUserAdapter;
import com.ixnofen.sdk.utils.Arrays;

public class M3733User extends JZUserAdapter {

    private static final String TAG = M3733SDK.class.getSimpleName();
    private Activity mActivity;
    private String[] supportMethods = new String[]{"login", "logout", "exit"};

    public M3733User(Activity mActivity) {
        this.mActivity = mActivity;
        M3733SDK.getInstance().initSDK();
    }

    @Override
    public void login() {
        M3733SDK.getInstance().login();
    }

    @Override
    public void logout() {
        M3733SDK.getInstance().logout();
    }

    @Override
    public void exit() {
        M3733SDK.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportMethods, methodName);
    }
}
