package com.ixnofen.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The SDK's one progress dialog: shown while the agreement lookup or the game's start is under
 * way.
 */
public class ProgressDialogUtils {

    private static final ProgressDialogUtils instance = new ProgressDialogUtils();

    private ProgressDialog mDialog;

    private ProgressDialogUtils() {
    }

    public static ProgressDialogUtils getInstance() {
        return instance;
    }

    public void show(Activity activity) {
        // Closes any dialog still showing, so repeated calls to show never stack dialogs.
        dismiss(activity);
        mDialog = new ProgressDialog(activity);
        mDialog.setMessage("加载中...");
        // Not cancelable, so the back key does nothing; only dismiss closes it.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void dismiss(Activity activity) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
