/*
 * Bridges JZSDK and the com.c3733 GameSDK through one lazily built singleton that shares a single
 * activity. Init is deferred: initSDK registers an activity callback whose onCreate first starts
 * the JZ service and only then the channel SDK. Login runs the channel login, then exchanges its
 * mem_id and token with the JZ service before JZSDK hears of success. Pay creates a JZ order
 * first, decodes its Base64 JSON extension into channel pay parameters, and reports each outcome
 * both to JZGameManager and to JZSDK.
 */
package com.ixnofen.sdk.m3733;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.listener.PaymentInfo;
import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class M3733SDK {

    private final static String TAG = "M3733SDK";
    /**
     * Read once, when the singleton is built, so JZSDK's context must already be set before the
     * first getInstance; every channel call below uses this activity rather than one passed by the
     * caller.
     */
    private Activity mActivity = JZSDK.getInstance().getContext();


    /**
     * The holder class is only initialized on the first getInstance call, and class initialization
     * creates the instance exactly once.
     */
    private static class M3733SDKHolder {
        private static final M3733SDK instance_ =  new M3733SDK();
    }

    public static M3733SDK getInstance(){
        return M3733SDKHolder.instance_;
    }


    /**
     * This chain runs only when JZSDK dispatches onCreate after initSDK has registered the
     * adapter. The channel SDK is initialized only after the JZ service succeeds, and a failure at
     * either stage reports onInitFailed with a different message.
     */
    private ActivityCallbackAdapter mCallbackAdapter = new ActivityCallbackAdapter() {
        @Override
        public void onCreate() {
            super.onCreate();
            JZGameManager.getInstance().initService(new JzInitNotifier() {
                @Override
                public void onSuccess(String channelParam) {
                    GameSDK.defaultSDK().init(mActivity, new OnInitListener() {
                        @Override
                        public void initSuccess() {
                            JZSDK.getInstance().onInitSuccess();
                            // The logout listener is registered only after the channel init
                            // succeeds, so logouts started on the channel side are relayed to
                            // JZSDK as a logout success.
                            GameSDK.defaultSDK().registerOnLogoutNotifyListener(new OnLogoutNotifyListener() {
                                @Override
                                public void onLogout() {
                                    JZSDK.getInstance().onLogoutSuccess();
                                }
                            });
                        }

                        @Override
                        public void initFailure(String errorMsg) {
                            LogUtils.e(TAG,"channel init failed message=>"+errorMsg);
                            JZSDK.getInstance().onInitFailed("初始化失败","channel init failed !!!");
                        }
                    });
                }

                @Override
                public void onFailed() {
                    JZSDK.getInstance().onInitFailed("初始化失败","init failed !!!");
                }
            });

        }
    };




    /**
     * M3733User calls this from its constructor, so the adapter is in place before any login, pay
     * or exit goes through the channel.
     */
    public void initSDK() {
        JZSDK.getInstance().setActivityCallback(mCallbackAdapter);
    }

    /**
     * Swaps the channel credentials, sent under the keys mem_id and token, for a JZ UserInfo;
     * login only counts as successful once this auth returns.
     */
    private void JZLogin(String mem_id, String token) {
        Map<String,String> params = new HashMap<>();
        params.put("mem_id",mem_id);
        params.put("token",token);

        JZGameManager.getInstance().authIxnoFenService(mActivity, params, new AuthLoginNotifier() {
            @Override
            public void onSuccess(UserInfo userResult) {
                JZSDK.getInstance().onLoginSuccess(userResult);
            }

            @Override
            public void onFailed(int errorCode, Throwable throwable) {
                LogUtils.e(TAG,"login failed !!!");
                JZSDK.getInstance().onLoginFailed("登录失败","login failed !!!");
            }
        });
    }

    /**
     * A channel login success does not finish the login here; it only hands the channel's mem_id
     * and user_token on to JZLogin. Error and cancel are reported to JZSDK at once.
     */
    private OnLoginListener mOnLoginListener = new OnLoginListener() {
        @Override
        public void loginSuccess(LoginCallback loginCallback) {
            String mem_id = loginCallback.mem_id;
            String user_token = loginCallback.user_token;
            JZLogin(mem_id,user_token);
        }

        @Override
        public void loginError(String errorMsg) {
            LogUtils.e(TAG,"channel login failed error =>"+errorMsg);
            JZSDK.getInstance().onLoginFailed("登录失败","channel login failed");
        }

        @Override
        public void loginCancel() {
            JZSDK.getInstance().onLoginCancel();
        }
    };

    public void login() {
        GameSDK.defaultSDK().login(mActivity,mOnLoginListener);
    }

    public void logout() {
        GameSDK.defaultSDK().logout();
    }

    /**
     * Only onExit reports to JZSDK; returning to the game sends no callback.
     */
    private OnExitListener mOnExitListener = new OnExitListener() {
        @Override
        public void onExit() {
            JZSDK.getInstance().onExitSuccess();
        }

        @Override
        public void onBackGame() {

        }
    };

    public void exit() {
        GameSDK.defaultSDK().exit(mActivity,mOnExitListener);
    }

    /**
     * Starts from defaults of the current time and level 1, and replaces each one only when its
     * string is non-empty and parses as a long. For example, a level of "35" gives 35, while
     * "Lv35" throws NumberFormatException, which is caught, printed and leaves 1. An empty or null
     * level skips parsing entirely.
     */
    public void submitRoleInfo(RoleInfo roleInfo) {
        long createTime = System.currentTimeMillis();
        long roleLevel = 1;
        String orignRoleCreateTime = roleInfo.getRoleCreateTime();
        if (!TextUtils.isEmpty(orignRoleCreateTime)) {
            try {
                createTime = Long.parseLong(roleInfo.getRoleCreateTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String originRoleLevel = roleInfo.getGameRoleLevel();
        if (!TextUtils.isEmpty(originRoleLevel)) {
            try {
                roleLevel = Long.parseLong(originRoleLevel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fully qualified because the JZ RoleInfo parameter already uses the simple name RoleInfo
        // in this file.
        com.c3733.sdk.params.RoleInfo channelRoleInfo = new com.c3733.sdk.params.RoleInfo();
        channelRoleInfo.createTime = createTime;
        channelRoleInfo.roleId = roleInfo.getGameRoleID();
        channelRoleInfo.roleLevel = roleLevel;
        channelRoleInfo.roleName = roleInfo.getGameRoleName();
        channelRoleInfo.serverId = roleInfo.getServerID();
        channelRoleInfo.serverName = roleInfo.getServerName();
        GameSDK.defaultSDK().submitRoleInfo(channelRoleInfo);
    }

    /**
     * Paying takes two steps: a JZ order is created first, and its extension carries the
     * parameters the channel pay needs.
     */
    public void pay(PayParams payParams) {
        JZGameManager.getInstance().createOrderId(mActivity, payParams, new CreateOrderIdNotifier() {
            @Override
            public void onSuccess(JZOrder data) {
                // An empty or missing extension cannot be decoded into channel pay parameters, so
                // it is failed here instead of in channelPay.
                if(data == null || TextUtils.isEmpty(data.getExtension())) {
                    JZSDK.getInstance().onPayFailed(payParams.getOrderID(), "支付失败","pay failed jzOrder error !!!");
                    return;
                }
                channelPay(data, payParams);
            }

            // No JZOrder exists here, so the failure is reported with the game's own order id from
            // payParams.
            @Override
            public void onFailed(int errorCode, Throwable throwable) {
                JZSDK.getInstance().onPayFailed(payParams.getOrderID(), "支付失败","创建订单失败");
            }
        });
    }
    /**
     * The extension is Base64-encoded JSON with the keys roleId, money, serverId, productName,
     * productDesc and attach. optString returns "" for a missing key, so a missing money makes
     * parseDouble throw, and the catch below reports that. For example, "6.00" gives 6.0.
     */
    private void channelPay(JZOrder jzOrder, PayParams payParams) {
        try {
            // The decoded bytes are turned into a string with the platform default charset.
            String decodeExt = new String(Base64.decode(jzOrder.getExtension(), Base64.DEFAULT));
            JSONObject jsonObj = new JSONObject(decodeExt);
            String roleId = jsonObj.optString("roleId");
            String price = jsonObj.optString("money");
            double payPrice = Double.parseDouble(price);
            String serverId = jsonObj.optString("serverId");
            String productName = jsonObj.optString("productName");
            String productDesc = jsonObj.optString("productDesc");
            String extension = jsonObj.optString("attach");
            com.c3733.sdk.params.PayParams channelPayParams = new com.c3733.sdk.params.PayParams(roleId, payPrice, serverId, productName, productDesc, extension);
            GameSDK.defaultSDK().pay(mActivity, channelPayParams, new OnPaymentListener() {
                    @Override
                    public void paySuccess(PaymentInfo paymentInfo) {
                        LogUtils.i(TAG,"pay success");
                        // Each outcome first reports the SDK order id to JZGameManager with its
                        // own state string, "2" here, "1" on error and "3" on cancel, and only
                        // then notifies JZSDK.
                        JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(),"2");
                        // The success callback passes the extension from the caller's payParams,
                        // not the decoded attach value sent to the channel.
                        JZSDK.getInstance().onPaySuccess(jzOrder.getSdk_orderid(),jzOrder.getCp_orderid(),payParams.getExtension());
                    }

                    @Override
                    public void payError(String errorMsg) {
                        LogUtils.e(TAG,"pay error msg=>"+errorMsg);
                        JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(),"1");
                        // Channel errors are reported with the cp order id from the JZ order,
                        // whereas failures before the channel call use payParams.getOrderID.
                        JZSDK.getInstance().onPayFailed(jzOrder.getCp_orderid(),"支付失败","channel pay failed");
                    }

                    @Override
                    public void payCancel() {
                        JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(),"3");
                        JZSDK.getInstance().onPayCancle(jzOrder.getCp_orderid());
                    }
            });

        } catch (Exception e) {
            // This catch covers Base64, JSON and number parsing failures, plus anything
            // GameSDK.pay throws synchronously; in each case no channel callback has been set up.
            e.printStackTrace();
            JZSDK.getInstance().onPayFailed(payParams.getOrderID(), "支付失败","pay failed jzOrder error !!!");
        }
    }
}
