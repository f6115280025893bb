/*
 * Keeps one shared instance whose activity, notifiers and activity callback are the state the SDK
 * reads. init stores the activity, then loads the user, pay and role plug-ins by class name from
 * manifest meta-data, building each with that activity. Channel code reports results through the
 * onX relays, each of which calls the game's notifier set earlier; lifecycle calls go to whichever
 * callback a plug-in registered. The activity must be set before any meta-data read, since
 * getSdkAppId, getPf and newPlugin all read through it.
 */
package com.ixnofen.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixnofen.sdk.impl.jzsdk.da.tools.DataSdkUtils;
import com.ixnofen.sdk.notifier.ExitNotifier;
import com.ixnofen.sdk.notifier.InitNotifier;
import com.ixnofen.sdk.notifier.LoginNotifier;
import com.ixnofen.sdk.notifier.LogoutNotifier;
import com.ixnofen.sdk.notifier.PayNofitier;
import com.ixnofen.sdk.notifier.SwitchAccountNotifier;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZRole;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.ConfigWrapper;
import com.ixnofen.sdk.utils.ProgressDialogUtils;

/**
 * The SDK's hub: holds the game's activity and notifiers, creates the channel plug-ins named in
 * the manifest's meta-data, and hands the activity's lifecycle to the channel's callback.
 */
public class JZSDK {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final JZSDK instance = new JZSDK();

    /**
     * Replaced by each setActivity or init; SPUtil and JZGameManager also reach the app through
     * it.
     */
    private Activity mActivity;
    private ActivityCallbackAdapter mActivityCallback;
    /**
     * The game's listeners. The relays below call them without a null check, so each setter must
     * run before the channel can report that kind of result.
     */
    private InitNotifier mInitNotifier;
    private LoginNotifier mLoginNotifier;
    private LogoutNotifier mLogoutNotifier;
    private SwitchAccountNotifier mSwitchAccountNotifier;
    private PayNofitier mPayNotifier;
    private ExitNotifier mExitNotifier;

    public static JZSDK getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public Activity getContext() {
        return mActivity;
    }

    /**
     * The plug-ins are created after the activity is set: M3733User's constructor registers the
     * channel's activity callback, which reads it.
     */
    public void init(Activity activity) {
        setActivity(activity);
        // The casts sit outside newPlugin's try: a meta-data class that builds but is of the wrong
        // type throws ClassCastException here, and the later plug-ins are then not created.
        JZUser.getInstance().setPlugin((JZUserAdapter) newPlugin("JZ_USER_PLUGIN"));
        JZPay.getInstance().setPlugin((IPay) newPlugin("JZ_PAY_PLUGIN"));
        JZRole.getInstance().setPlugin((IRold) newPlugin("JZ_ROLE_PLUGIN"));
        // Shown only after all three plug-ins were built; show first dismisses any dialog still
        // open.
        ProgressDialogUtils.getInstance().show(activity);
    }

    /**
     * Loads the class named by the key's meta-data and calls its public constructor that takes an
     * Activity. Any failure, such as an unknown class or a constructor that throws, becomes an
     * IllegalStateException naming the key, so init stops there.
     */
    private Object newPlugin(String key) {
        try {
            return Class.forName(DataSdkUtils.getMetaData(mActivity, key)).getConstructor(Activity.class).newInstance(mActivity);
        } catch (Exception e) {
            throw new IllegalStateException("plug-in " + key + " cannot be created", e);
        }
    }

    public String getSdkAppId() {
        return DataSdkUtils.getMetaData(mActivity, "JZ_APPID");
    }

    /**
     * The actions are not read; every call gives the JZ_PF meta-data.
     */
    public String getPf(ConfigWrapper.Action... actions) {
        return DataSdkUtils.getMetaData(mActivity, "JZ_PF");
    }

    public void setInitNotifier(InitNotifier notifier) {
        this.mInitNotifier = notifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        this.mLoginNotifier = notifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        this.mLogoutNotifier = notifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        this.mSwitchAccountNotifier = notifier;
    }

    public void setPayNotifier(PayNofitier notifier) {
        this.mPayNotifier = notifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        this.mExitNotifier = notifier;
    }

    /**
     * Each relay below hands the channel's result to the matching notifier unchanged, on the
     * caller's thread.
     */
    public void onInitSuccess() {
        mInitNotifier.onSuccess();
    }

    public void onInitFailed(String msg, String ex) {
        mInitNotifier.onFailed(msg, ex);
    }

    public void onLoginSuccess(UserInfo userInfo) {
        mLoginNotifier.onSuccess(userInfo);
    }

    public void onLoginFailed(String msg, String trace) {
        mLoginNotifier.onFailed(msg, trace);
    }

    public void onLoginCancel() {
        mLoginNotifier.onCancel();
    }

    public void onLogoutSuccess() {
        mLogoutNotifier.onSuccess();
    }

    public void onExitSuccess() {
        mExitNotifier.onSuccess();
    }

    /**
     * Success leads with the SDK's order id, while failure and cancel carry the game's order id
     * first or alone.
     */
    public void onPaySuccess(String sdkOrderId, String cpOrderId, String extension) {
        mPayNotifier.onSuccess(sdkOrderId, cpOrderId, extension);
    }

    public void onPayFailed(String cpOrderId, String msg, String trace) {
        mPayNotifier.onFailed(cpOrderId, msg, trace);
    }

    public void onPayCancle(String cpOrderId) {
        mPayNotifier.onCancel(cpOrderId);
    }

    /**
     * The lifecycle calls below reach the channel's callback once a plug-in has registered it;
     * before that (MainActivity closing for want of a network) there is nothing to tell.
     */
    public void setActivityCallback(ActivityCallbackAdapter callback) {
        // A later call replaces the earlier callback; only one receives lifecycle calls.
        this.mActivityCallback = callback;
    }

    public void onCreate() {
        if (mActivityCallback != null) {
            mActivityCallback.onCreate();
        }
    }

    public void onStart() {
        if (mActivityCallback != null) {
            mActivityCallback.onStart();
        }
    }

    public void onResume() {
        if (mActivityCallback != null) {
            mActivityCallback.onResume();
        }
    }

    public void onPause() {
        if (mActivityCallback != null) {
            mActivityCallback.onPause();
        }
    }

    public void onStop() {
        if (mActivityCallback != null) {
            mActivityCallback.onStop();
        }
    }

    public void onRestart() {
        if (mActivityCallback != null) {
            mActivityCallback.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        if (mActivityCallback != null) {
            mActivityCallback.onNewIntent(intent);
        }
    }

    /**
     * The same Bundle is passed on, so what the callback puts in it is saved with the activity's
     * state.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mActivityCallback != null) {
            mActivityCallback.onSaveInstanceState(outState);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (mActivityCallback != null) {
            mActivityCallback.onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Arguments pass through untouched, so the callback sees the same request code the channel
     * used.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mActivityCallback != null) {
            mActivityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (mActivityCallback != null) {
            mActivityCallback.onConfigurationChanged(newConfig);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mActivityCallback != null) {
            mActivityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        if (mActivityCallback != null) {
            mActivityCallback.onDestroy();
        }
    }
}
