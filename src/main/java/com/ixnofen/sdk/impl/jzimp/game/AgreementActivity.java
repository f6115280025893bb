/*
 * Gates the launch of the game activity behind a privacy-consent flag stored in preferences under
 * "isagree". onCreate shows a blank full-screen white view. If consent is already saved it
 * launches the game at once; otherwise it fetches agreement data through IxnoFenGameImp on a
 * background thread. The fetched result decides between launching directly, showing a consent
 * dialog through eventHandle, or showing a network error and closing. Callbacks may arrive off the
 * UI thread, so UI work is posted with runOnUiThread, and startGameActivity finishes this activity
 * after starting the game.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.SDKTools;
import com.ixnofen.sdk.bean.AgreementBean;
import com.ixnofen.sdk.impl.dialog.SimpleAgreementDialog;
import com.ixnofen.sdk.impl.dialog.SimpleDialog;
import com.ixnofen.sdk.notifier.AgreementNotifier;
import com.ixnofen.sdk.utils.ProgressDialogUtils;
import com.ixnofen.sdk.utils.SPUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AgreementActivity extends Activity {

    private static final String TAG = AgreementActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JZSDK.getInstance().setActivity(this);

        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout mainView = new LinearLayout(this);

        mainView.setBackgroundColor(Color.WHITE);
        setContentView(mainView);

        // A saved true value skips the network fetch entirely, while the default false, as on a
        // first launch, sends the flow to getAgreementUrl.
        if (SPUtil.getBoolean("isagree", false)) {
            startGameActivity();
        } else {
            getAgreementUrl();
        }

        // This runs after either branch has started, and only on API 28 (P) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            closeAndroidPDialog();
        }
    }

    /**
     * With no network it shows the error and finishes without starting the worker thread; the
     * progress dialog shown here is dismissed in both the success and failure callbacks.
     */
    private void getAgreementUrl() {

        if (!SDKTools.isNetworkAvailable(this)) {
            networkErro();
            return;
        }
        ProgressDialogUtils.getInstance().show(this);

        // InitAgreement is called from a worker thread, so its callbacks are not assumed to run on
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                IxnoFenGameImp.getInstance().InitAgreement(AgreementActivity.this, new AgreementNotifier() {
                    @Override
                    public void onSuccess(AgreementBean data) {

                        // Only the dismissal is posted to the UI thread; the checks below keep
                        // running on the callback thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogUtils.getInstance().dismiss(AgreementActivity.this);

                            }
                        });

                        if (data == null) {
                            networkErro();
                            return;
                        }
                        // Any result code other than "0", including a null one, is handled as a
                        // failure.
                        if (!"0".equals(data.getResultCode())) {
                            networkErro();
                            return;
                        }

                        String privacyUrl = data.getPrivacyUrl();
                        String agreementUserUrl = data.getAgreementUserUrl();
                        int privacyStatus = data.getPrivacyStatus();//是否同意隐私协议(0：关 1：开）

                        // Status 0 starts the game without saving consent, so the fetch repeats on
                        // the next launch; a non-zero status with an empty privacy URL ends as a
                        // network error.
                        if (privacyStatus == 0) {
                            startGameActivity();
                            return;
                        }
                        if (TextUtils.isEmpty(privacyUrl)) {
                            networkErro();
                            return;
                        }
                        // Any non-zero status with a URL reaches eventHandle, but only status 1
                        // can lead to the dialog there.
                        eventHandle(privacyStatus, privacyUrl, agreementUserUrl);

                    }

                    @Override
                    public void onFailed(String result, String errorStr) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogUtils.getInstance().dismiss(AgreementActivity.this);

                            }
                        });
                        networkErro();
                    }
                });
            }
        }).start();
    }

    /**
     * Posts the toast, sleeps one second on the UI thread, then finishes the activity.
     */
    private void networkErro() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AgreementActivity.this, "网络连接失败，确认网络正常后重新打开游戏", Toast.LENGTH_SHORT).show();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });

    }

    /**
     * Rereads saved consent on the UI thread; only status 1 without saved consent shows the
     * dialog, and every other case starts the game, for example status 2.
     */
    private void eventHandle(final int privacyStatus, final String privacyUrl, final String agreementUserUrl) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                boolean isAgree = SPUtil.getBoolean("isagree", false);

                if (1 == privacyStatus && !isAgree) {
                    SimpleAgreementDialog dialog = new SimpleAgreementDialog(AgreementActivity.this, SimpleDialog.POLICIES, privacyUrl, agreementUserUrl);
                    dialog.setOnSimpleAgreementDialogListener(new SimpleAgreementDialog.OnSimpleAgreementDialogListener() {

                        @Override
                        public void onClickAgree() {
                            // Consent is saved before launching, so the next onCreate skips the
                            // fetch.
                            SPUtil.put("isagree", true);
                            startGameActivity();
                        }

                        @Override
                        public void onClickNotAgree() {
                            // Declining saves nothing, so the prompt appears again on the next
                            // launch.
                            finish();
                        }
                    });
                    // Outside touches and every key, Back included, are consumed, so the dialog is
                    // not dismissed by Back or by a touch outside it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return true;//拦截所有按键事件
                        }
                    });
                    dialog.show();
                } else {
                    startGameActivity();
                }
            }
        });
    }

    /**
     * Loads the game activity class by name at runtime; if that fails, the exception is only
     * printed and this activity stays open on its blank view.
     */
    private void startGameActivity() {
        try {
            Class startCls = Class.forName("com.midedex.ydds.MainActivity");

            startActivity(new Intent(this, startCls));
            finish();
            Log.e(TAG, "startGameActivity");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Makes the String constructor of PackageParser$Package accessible, then sets
     * mHiddenApiWarningShown to true on the current ActivityThread; each step has its own try, so
     * a failure in the first step does not skip the second.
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
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
