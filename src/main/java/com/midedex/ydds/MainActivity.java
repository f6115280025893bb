/*
 * Hosts the game as a full-screen WebView page and connects it to a native login and payment SDK.
 * onCreate registers the SDK notifiers, checks the network, starts the SDK and prepares a
 * main-thread handler. The WebView is built only after the init notifier reports success; it then
 * loads a login URL made from the SDK's app id and pf. SDK results for login, account switch,
 * payment and verification are turned into JSON, Base64-encoded and passed into page JavaScript
 * functions by callWebMethod. The page reaches back through the AndroidtoJs object registered as
 * "gameActivity", and every lifecycle callback is also forwarded to the SDK singleton.
 */
package com.midedex.ydds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.SDKTools;
import com.ixnofen.sdk.notifier.ExitNotifier;
import com.ixnofen.sdk.notifier.InitNotifier;
import com.ixnofen.sdk.notifier.LoginNotifier;
import com.ixnofen.sdk.notifier.LogoutNotifier;
import com.ixnofen.sdk.notifier.PayNofitier;
import com.ixnofen.sdk.notifier.SwitchAccountNotifier;
import com.ixnofen.sdk.notifier.VerifiedNotifier;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.DynamicResource;
import com.ixnofen.sdk.utils.ProgressDialogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One instance owns the WebView, the handler and all notifier fields; the notifiers are field
 * initialisers, so they already exist when onCreate hands them to the SDK.
 */
@SuppressLint("NewApi")
public class MainActivity extends Activity {

    /**
     * Base of the login page; initWebView appends the SDK app id, a slash and the pf to form
     * finalGameURL.
     */
    private final String GAME_URL = "https://login.webgame.example/Wap/Login/WebGameLogin/";

    /**
     * Loading background, hidden in onCreate and hidden again when openGame's message is handled.
     */
    private FrameLayout loadingframeLayout;

    /**
     * Stays null until initWebView runs after SDK init success; lifecycle methods null-check it,
     * while callWebMethod and the handler expect it to have been built.
     */
    private WebView mWebView;

    /**
     * Set only by initWebView and reused by reopen, so a reload goes back to the same login URL.
     */
    private String finalGameURL;

    /**
     * The same object as this, stored in onCreate and handed to the JavaScript bridge.
     */
    private MainActivity gameActivity;

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * While true, every debug() call writes to logcat under TAG.
     */
    private static final boolean DEBUG = true;

    /**
     * Created on the UI thread with the no-argument constructor, so it is bound to the main looper
     * and handleMessage runs on the UI thread even when openGame is called from another thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Notifiers are registered before init so the SDK's init result already has a listener;
        // the no-title feature is requested before setContentView, which Android requires.
        super.onCreate(savedInstanceState);

        JZSDK.getInstance().setInitNotifier(initNotifier);
        JZSDK.getInstance().setLoginNotifier(loginNotifier);
        JZSDK.getInstance().setLogoutNotifier(logoutNotifier);
        JZSDK.getInstance().setSwitchAccountNotifier(switchAccountNotifier);
        JZSDK.getInstance().setPayNotifier(payNofitier);
        JZSDK.getInstance().setExitNotifier(exitNotifier);

        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示
        setContentView(DynamicResource.layout(this, "activity_main"));

        loadingframeLayout = findViewById(DynamicResource.id(this, "loadingbg"));
        loadingframeLayout.setVisibility(View.GONE);
        gameActivity = this;

        // With no network the activity finishes before SDK init, so no SDK callbacks or WebView
        // follow and the rest of onCreate, including the handler, is skipped.
        if(!SDKTools.isNetworkAvailable(this)){
            Toast.makeText(this,"网络连接失败，确认网络正常后重新打开游戏",Toast.LENGTH_SHORT).show();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            finish();
            return;
        }
        debug("onCreate");
        // The outcome arrives through initNotifier; only its onSuccess builds the WebView.
        JZSDK.getInstance().init(this);

        //在sdk初始化后，添加如下代码
        JZSDK.getInstance().onCreate();
        // Android 9 (API 28) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            closeAndroidPDialog();
        }
        // This builder holds this activity. Nothing in this class shows it.
        loginCancleDialog = new AlertDialog.Builder(this);
        loginCancleDialog.setMessage("重新登录游戏?");
        loginCancleDialog.setNegativeButton("重新登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (JZUser.getInstance().isSupport("login")) {
                    JZUser.getInstance().login();
                } else {
                    debug("sdk不支持login方法");
                }
                dialog.dismiss();
            }
        });
        loginCancleDialog.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.finish();
                dialog.dismiss();
            }

        });

        handler = new Handler() {
            public void handleMessage(Message msg) {
                debug("handleMessage");
                // msg.what is not checked, so any message sent here shows the WebView and
                // dismisses the SDK progress dialog.
                loadingframeLayout.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                ProgressDialogUtils.getInstance().dismiss(MainActivity.this);
            }
        };
    }

    /**
     * The two reflective steps sit in separate try blocks, so a failure in the first does not skip
     * the second; exceptions are only printed and never reach the caller.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver and returns
            // the process's ActivityThread.
            Object invoke = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets mHiddenApiWarningShown to true on that ActivityThread, so the framework treats
            // its hidden-API warning as already shown.
            mHiddenApiWarningShown.setBoolean(invoke, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        //在sdk初始化后，添加如下代码
        JZSDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onResume() {
        //在sdk初始化后，添加如下代码
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//游戏拉起后保持屏幕亮屏
        // Resume can arrive before SDK init succeeds, when the WebView does not exist yet.
        if (null != mWebView) {
            mWebView.onResume();
        }
        JZSDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        //在sdk初始化后，添加如下代码
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null != mWebView) {
            mWebView.onPause();
        }
        JZSDK.getInstance().onPause();
        super.onPause();

    }

    @Override
    protected void onStop() {
        //在sdk初始化后，添加如下代码
        JZSDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onRestart() {
        //在sdk初始化后，添加如下代码
        JZSDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        //在sdk初始化后，添加如下代码
        JZSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在sdk初始化后，添加如下代码
        JZSDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //在sdk初始化后，添加如下代码
        JZSDK.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //在sdk初始化后，添加如下代码
        JZSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //在sdk初始化后，添加如下代码
        JZSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //在sdk初始化后，添加如下代码
        JZSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (null != mWebView) {
            // The WebView is destroyed before the SDK's onDestroy and super run.
            mWebView.destroy();
        }
        //在sdk初始化后，添加如下代码
        JZSDK.getInstance().onDestroy();
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        //在sdk初始化后，添加如下代码
        if (JZUser.getInstance().isSupport("exit")) {
            JZUser.getInstance().exit();
        } else {
            new AlertDialog.Builder(this).setMessage("确定退出游戏吗？" ).setNegativeButton("确定",
            new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MainActivity.this.finish();
                    dialog.dismiss();
                }

            }).setNeutralButton("取消",
            new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();

                }
            }).create().show();
        }

    }

    /********************************
     *               SDK               *
     *******************************/

    //sdk初始化接口假如遇到初始化失败情况，可以通过实现此接口来处理
    InitNotifier initNotifier = new InitNotifier() {
        // runOnUiThread keeps initWebView on the UI thread whatever thread the SDK calls from,
        // since the WebView must be created and configured there.
        @Override
        public void onSuccess() {
            debug("initNotifier onSuccess");
            /*
             * sdk初始化回调中，相关初始化参数如果存在问题，可能会出现参数错误弹出框，该弹出框不可拦截
             * 所以建议将界面初始化的操作放置在初始化成功回调中 加入游戏逻辑代码，保证弹出框弹出后不需要跳转到游戏界面进行后续操作 否则很难定位出现异常的位置
             */
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initWebView();
                }
            });
        }

        @Override
        public void onFailed(String msg, String ex) {
            // On failure the user gets a long toast and the activity finishes, and the process is
            // then ended after a delay.
            debug("initNotifier onFailed");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, "初始化失败！请检查网络再重新打开游戏！", Toast.LENGTH_LONG).show();
                    MainActivity.this.finish();
                    // Ends the process as well as the activity, once the long toast (3.5 s) has
                    // shown, so a later launch starts from a fresh SDK state.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.exit(0);
                        }
                    }, 3500);
                }
            });
        }
    };

    /**
     * 登录，登录成功后获取userInfo信息，用来判断用户的合法性
     */

    LoginNotifier loginNotifier = new LoginNotifier() {

        @Override
        public void onSuccess(UserInfo userInfo) {
            // The UserInfo is serialised three times, twice only for log lines; the third copy is
            // Base64-encoded and passed to the page's loginNotifier function.
            debug("loginNotifier onSuccess userInfo=" + new Gson().toJson(userInfo));

            debug("loginNotifier onSuccess call back json =" + new Gson().toJson(userInfo));
            callWebMethod("loginNotifier", Base64.encodeToString(new Gson().toJson(userInfo).getBytes(), Base64.DEFAULT));
        }

        @Override
        public void onFailed(String message, String trace) {
            // Offers a retry dialog: 登录 starts SDK login again if the SDK supports it, 取消 finishes
            // the activity.
            debug("loginNotifier onFailed:");
            /*
             * 登录失败说明账户登录状态不可用，登录失败回调中可以调用SDK登录接口 提示用户重试或者游戏直接退出
             * 如果游戏内提供重新登录按钮，需要隐藏按钮（要不然点登录之前没登录成功，又不提示登录成功，所以谨记啊，在用户再切换时把按钮显示出来的回调中加上提示用户登录成功的信息提示，不让按钮被重复点击，否则会出现意外情况）
             */
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
                    dialog.setTitle("登录失败");
                    dialog.setMessage("是否重新登录?");
                    dialog.setPositiveButton("登录", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            debug("login");
                            if (JZUser.getInstance().isSupport("login")) {
                                JZUser.getInstance().login();
                            } else {
                                debug("sdk不支持login方法");
                            }
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MainActivity.this.finish();
                        }
                    });
                    dialog.show();
                }
            });
        }

        @Override
        public void onCancel() {
            // Button roles are swapped compared with onFailed: the positive button 退出 finishes,
            // and the negative button 登录 retries SDK login.
            debug("loginNotifier onCancel:");
            /*
             * 取消登录说明账户登录状态不可用，登录失败回调中可以调用SDK登录接口 提示用户重试或者游戏直接退出
             * 如果游戏内提供重新登录按钮，需要隐藏按钮（要不然点登录之前没登录成功，又不提示登录成功，所以谨记啊，在用户再切换时把按钮显示出来的回调中加上提示用户登录成功的信息提示，不让按钮被重复点击，否则会出现意外情况）
             */
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
                    dialog.setTitle("登录取消");
                    dialog.setMessage("是否重新登录?");
                    dialog.setPositiveButton("退出", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MainActivity.this.finish();
                        }
                    });
                    dialog.setNegativeButton("登录", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            debug("login");
                            if (JZUser.getInstance().isSupport("login")) {
                                JZUser.getInstance().login();
                            } else {
                                debug("sdk不支持login方法");
                            }

                        }
                    });
                    dialog.show();
                }
            });

        }

    };

    /**
     * 支付回调，把支付结果交给网页（2 成功，1 失败，3 取消）
     */
    PayNofitier payNofitier = new PayNofitier() {
        @Override
        public void onFailed(String cpOrderId, String message, String trace) {
            debug("payNofitier onFailed message=" + message + "cpOrderID=" + cpOrderId + "trace="
                    + trace);
            // A failure carries no SDK order id or extras, so empty strings are sent; message and
            // trace go only to the log.
            reportPayStatus(1, "", cpOrderId, "");
        }

        @Override
        public void onCancel(String cpOrderId) {
            debug("payNofitier onCancel message=" + "cpOrderID=" + cpOrderId);
            // Cancel reports code 3 with only the game's order id.
            reportPayStatus(3, "", cpOrderId, "");
        }

        @Override
        public void onSuccess(String sdkOrderId, String cpOrderId, String extension) {
            debug("payNofitier onSuccess sdkOrderID=" + sdkOrderId + "cpOrderID=" + cpOrderId
                    + "extrasParams=" + extension);
            // Success is the only case that passes the SDK order id and extension to the page.
            reportPayStatus(2, sdkOrderId, cpOrderId, extension);
        }
    };

    /**
     * 切换账号回调，成功后把新的用户信息传给网页
     */

    SwitchAccountNotifier switchAccountNotifier = new SwitchAccountNotifier() {
        @Override
        public void onSuccess(UserInfo userInfo) {

            debug("switchAccountNotifier onSuccess call back json =" + new Gson().toJson(userInfo));
            // A switched account is sent to the same page function, loginNotifier, as a fresh
            // login, so the page treats both the same.
            callWebMethod("loginNotifier", Base64.encodeToString(new Gson().toJson(userInfo).getBytes(), Base64.DEFAULT));
        }

        @Override
        public void onFailed(String message, String trace) {
            // 切换登录失败的逻辑写这里
            debug("switchAccountNotifier onFailed");
        }

        @Override
        public void onCancel() {
            //取消切换登录的逻辑写这里
            debug("switchAccountNotifier onCancel");
        }

    };

    /**
     * 注销接口，注销后会触发注销回调，游戏可以在注销回调中加入相应游戏逻
     * 辑（重载游戏、提示用户重新登录。如果不加入相应的逻辑，游戏代码继续执行，可能会有不可预知情况）
     */
    LogoutNotifier logoutNotifier = new LogoutNotifier() {
        @Override
        public void onSuccess() {
            /*
             * 游戏在执行注销以后需要有相应逻辑处理，用户调用注销以后表示账户状态已发生变化， 游戏调用SDK的登录接口使用新账号进行登录
             * 可以直接进行游戏登录或者等待用户下一步操作，但是游 戏逻辑上需要进行等待，不能是用户还在未登录状态下运行游戏代码
             */
            debug("logoutNotifier onSuccess");
            // After logout the page is reloaded through reopen, so the game starts again at the
            // login URL.
            reopen();
        }

        @Override
        public void onFailed(String msg, String ex) {
            debug("logoutNotifier onFailed message=" + msg);
        }
    };

    /**
     * 退出接口。调用退出接口后，退出接口弹出SDK退出界面或者直接返回游戏
     * 退出回调中可以调用游戏的退出接口。推荐在用户选择确定退出以后执行。
     */
    ExitNotifier exitNotifier = new ExitNotifier() {

        @Override
        public void onSuccess() {
            // 关闭界面并结束进程

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    finish();
                    // finish followed by System.exit(0) ends the process as well, so no activity
                    // or SDK state carries over to the next launch.
                    System.exit(0);
                }
            });
        }

        // An exit failure does nothing, so the game keeps running.
        @Override
        public void onFailed(String message, String trace) {

        }

    };

    /*
     * 用于监听实名认证结果
     */
    VerifiedNotifier verifiedNotifier = new VerifiedNotifier() {
        @Override
        public void onSuccess(boolean verifiedStatus, int age, String verifiedUserId) { // 是否实名认证通过，验证认证的用户的年龄，验证认证的用户ID；
            // Example: status true, age 20 and id "u1" build
            // {"isAuth":true,"age":20,"userid":"u1"}, which is Base64-encoded and passed to the
            // page's verifiedNotifier function.
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("isAuth", verifiedStatus);
            userInfo.addProperty("age", age);
            userInfo.addProperty("userid", verifiedUserId);
            callWebMethod("verifiedNotifier", Base64.encodeToString(userInfo.toString().getBytes(), Base64.DEFAULT));
        }
    };

    public void openGame(){
        // Safe to call from any thread because it only sends a message, but the handler exists
        // only if onCreate got past the network check.
        debug("handler send message");
        handler.sendEmptyMessage(0);
    }

    public void debug(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Reloads finalGameURL if the WebView exists; otherwise initWebView builds it and computes the
     * URL. logoutNotifier, changeUser and logout all end here.
     */
    public void reopen() {

        runOnUiThread(new Runnable() {
            public void run() {
                if (null != mWebView) {
                    mWebView.loadUrl(finalGameURL);
                } else {
                    initWebView();
                }
            }
        });
    }

    // 上报支付状态
    public void reportPayStatus(int result, String sdkOrderID, String cpOrderId, String extrasParams) {
        // Example: cancelling order "A1" produces
        // {"result":3,"sdkOrderID":"","cpOrderId":"A1","extrasParams":""} before Base64 encoding.
        JsonObject payResult = new JsonObject();
        payResult.addProperty("result", result);
        payResult.addProperty("sdkOrderID", sdkOrderID);
        payResult.addProperty("cpOrderId", cpOrderId);
        payResult.addProperty("extrasParams", extrasParams);
        // The pay result reaches the page through payNotifier. payNofitier hands each SDK pay
        // result here, so this method is the path by which the page learns of payment.
        callWebMethod("payNotifier", Base64.encodeToString(payResult.toString().getBytes(), Base64.DEFAULT));
    }

    // 切换账号
    public void changeUser() {
        // When supported, the result comes back through switchAccountNotifier; otherwise the page
        // is simply reloaded so the user can log in again.
        if (JZUser.getInstance().isSupport("switchLogin")) {
            JZUser.getInstance().switchLogin();
        } else {
            debug("plugs no support switchLogin");
            reopen();
        }
    }

    // 注销
    public void logout() {
        // Success comes back through logoutNotifier, which calls reopen, so both branches end in a
        // page reload.
        if (JZUser.getInstance().isSupport("logout")) {
            JZUser.getInstance().logout();
        } else {
            debug("sdk不支持logout方法");
            reopen();
        }
    }


    public String getIMEI(Context pContext) {
        // Returns an empty string, not null, when the device id is null or the lookup throws, for
        // example a SecurityException when the phone-state permission is missing.
        String mIMEI = "";
        try {
            TelephonyManager tm = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
            mIMEI = tm.getDeviceId();
            if (mIMEI == null) {
                mIMEI = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mIMEI;
    }

    public void initWebView() {
        mWebView = findViewById(DynamicResource.id(this, "webview"));
        // Settings and the JavaScript bridge are applied before loadUrl, so the page's scripts can
        // find "gameActivity" from the first load.
        mWebView.getSettings().setSupportMultipleWindows(true);
        webViewSetting();
        mWebView.addJavascriptInterface(new AndroidtoJs(gameActivity), "gameActivity");
        // Example: app id 1001 and pf "and" give GAME_URL followed by "1001/and".
        finalGameURL = GAME_URL + JZSDK.getInstance().getSdkAppId() + "/" + JZSDK.getInstance().getPf();
        Log.d(TAG, "finalGameURL=" + finalGameURL);
        mWebView.loadUrl(finalGameURL);


    }

    public void webViewSetting() {
        // An initial scale of 0 leaves the starting zoom to the WebView's default.
        mWebView.setInitialScale(0);
        mWebView.setVerticalScrollBarEnabled(false);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        debug("CordovaWebView is running on device made by: " + Build.MANUFACTURER);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // One private app directory serves as the path for the web database, geolocation data and
        // app cache.
        String databasePath = mWebView.getContext().getApplicationContext()
            .getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(databasePath);
        // Tests the debuggable bit of the application flags, so remote WebView debugging is turned
        // on only in debuggable builds.
        if ((0 != (mWebView.getContext().getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            enableRemoteDebugging();
        }
        settings.setGeolocationDatabasePath(databasePath);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // 5 × 1,048,576 = 5,242,880 bytes, a 5 MiB app cache limit.
        settings.setAppCacheMaxSize(5 * 1048576);
        settings.setAppCachePath(databasePath);
        settings.setAppCacheEnabled(true);
    }

    private void enableRemoteDebugging() {
        try {
            WebView.setWebContentsDebuggingEnabled(true);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hops to the UI thread and then queues on the WebView, so calls made from SDK callback
     * threads still run in order. fName "payNotifier" with value V becomes
     * javascript:payNotifier("V"); Base64 output has no double quote, so the string literal stays
     * intact.
     */
    public void callWebMethod(final String fName, final String value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Requires initWebView to have run, since mWebView is used here without a
                        // null check.
                        String uri = "javascript:" + fName + "(\"" + value + "\")";
                        Log.d(TAG, "call js :" + uri);
                        mWebView.loadUrl(uri);
                    }
                });
            }
        });
    }

    @Override
    public void finishActivity(int requestCode) {
        // Only delegates to super and adds no behaviour.
        super.finishActivity(requestCode);
    }

    /**
     * Assigned in onCreate; its 重新登录 button starts SDK login when supported, and 退出游戏 finishes the
     * activity.
     */
    private AlertDialog.Builder loginCancleDialog;//登录时取消后可以进行重登录
}
