/*
 * Stand-in for the channel SDK (com.c3733.sdk), a sign-in and billing service that no registry
 * serves: just the members that M3733SDK uses, doing the plainest thing. Init succeeds. Login
 * answers with the member's id and a fresh token, or with an error or a cancel once a test has
 * asked for one. Logout tells the registered listener. Exit answers onExit. submitRoleInfo and
 * pay keep what they got; pay answers unpaid (payError) unless a test has called setPaid(true).
 */
package com.c3733.sdk;

import android.app.Activity;

import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.listener.PaymentInfo;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;

import java.util.UUID;

public class GameSDK {

    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_ERROR = 1;
    public static final int LOGIN_CANCEL = 2;

    private static final GameSDK instance = new GameSDK();

    private final String memberId = "37330001";
    private OnLogoutNotifyListener logoutListener;
    private int loginAnswer = LOGIN_SUCCESS;
    private boolean paid;
    private RoleInfo roleInfo;
    private PayParams payParams;

    public static GameSDK defaultSDK() {
        return instance;
    }

    public void init(Activity activity, OnInitListener listener) {
        listener.initSuccess();
    }

    public void registerOnLogoutNotifyListener(OnLogoutNotifyListener listener) {
        this.logoutListener = listener;
    }

    public void login(Activity activity, OnLoginListener listener) {
        if (loginAnswer == LOGIN_ERROR) {
            listener.loginError("login error");
        } else if (loginAnswer == LOGIN_CANCEL) {
            listener.loginCancel();
        } else {
            LoginCallback callback = new LoginCallback();
            callback.mem_id = memberId;
            callback.user_token = UUID.randomUUID().toString();
            listener.loginSuccess(callback);
        }
    }

    public void logout() {
        if (logoutListener != null) {
            logoutListener.onLogout();
        }
    }

    public void exit(Activity activity, OnExitListener listener) {
        listener.onExit();
    }

    public void submitRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public void pay(Activity activity, PayParams payParams, OnPaymentListener listener) {
        this.payParams = payParams;
        if (paid) {
            listener.paySuccess(new PaymentInfo());
        } else {
            listener.payError("unpaid");
        }
    }

    /** For tests: how the next logins answer. */
    public void setLoginAnswer(int answer) {
        this.loginAnswer = answer;
    }

    /** For tests: whether pay answers paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public PayParams getPayParams() {
        return payParams;
    }
}
