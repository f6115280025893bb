/*
 * Forwards each submitted role to two places in order: first JZGameManager's upload, then
 * M3733SDK, which converts it into the channel's role format; isSupportMethod accepts every method
 * name.
 */
package com.ixnofen.sdk.m3733;

import android.app.Activity;

import com.ixnofen.sdk.IRold;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.plugin.JZGameManager;

public class M3733Role implements IRold {

    private Activity mActivity;

    public M3733Role(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void submitGameRoleInfo(RoleInfo roleInfo) {
        JZGameManager.getInstance().uploadRoleInfo(roleInfo);
        M3733SDK.getInstance().submitRoleInfo(roleInfo);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
