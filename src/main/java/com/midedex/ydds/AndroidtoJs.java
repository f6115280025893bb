package com.midedex.ydds;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZRole;
import com.ixnofen.sdk.plugin.JZUser;

/**
 * The page's way into the app, as window.gameActivity. Each method hands on to the SDK or to
 * MainActivity; the results come back to the page through its loginNotifier and payNotifier.
 */
public class AndroidtoJs {

    private MainActivity mActivity;

    public AndroidtoJs(MainActivity activity) {
        this.mActivity = activity;
    }

    /**
     * WebView calls these on a background thread, not the main thread, so the plug-in calls run on
     * that thread too.
     */
    @JavascriptInterface
    public void login() {
        if (JZUser.getInstance().isSupport("login")) {
            JZUser.getInstance().login();
        } else {
            mActivity.debug("sdk不支持login方法");
        }
    }

    /**
     * json: the order, {orderID, price, productName, productDesc, roleId, serverId, extension}.
     */
    @JavascriptInterface
    public void pay(String json) {
        // Malformed JSON throws JsonSyntaxException on the bridge thread. A null json gives a null
        // PayParams to the plug-in.
        JZPay.getInstance().pay(new Gson().fromJson(json, PayParams.class));
    }

    /**
     * json: the role, {serverID, serverName, gameRoleID, gameRoleName, gameRoleLevel,
     * roleCreateTime}.
     */
    @JavascriptInterface
    public void submitRoleInfo(String json) {
        // Parsed the same way as pay, so malformed JSON throws here in the same way.
        JZRole.getInstance().submitGameRoleInfo(new Gson().fromJson(json, RoleInfo.class));
    }

    @JavascriptInterface
    public void logout() {
        // Goes to MainActivity rather than to JZUser, so it does not depend on isSupport.
        mActivity.logout();
    }

    @JavascriptInterface
    public void changeUser() {
        mActivity.changeUser();
    }

    @JavascriptInterface
    public void openGame() {
        mActivity.openGame();
    }
}
