package com.ixnofen.sdk.impl.jzimp.game;

import android.app.Activity;

import com.google.gson.Gson;
import com.ixnofen.sdk.bean.AgreementBean;
import com.ixnofen.sdk.impl.jzsdk.da.tools.DataSdkUtils;
import com.ixnofen.sdk.notifier.AgreementNotifier;
import com.ixnofen.sdk.plugin.JZGameManager;

import org.json.JSONObject;

public class IxnoFenGameImp {

    private static final IxnoFenGameImp instance = new IxnoFenGameImp();

    public static IxnoFenGameImp getInstance() {
        return instance;
    }

    /**
     * Asks the SDK server for its agreement settings on the caller's thread. The user has not
     * agreed yet, so the request carries the _other parameters, which hold no device data.
     */
    public void InitAgreement(Activity activity, AgreementNotifier notifier) {
        Gson gson = new Gson();
        // post blocks, so the caller must not be the main thread, where Android forbids network
        // I/O.
        JSONObject answer = JZGameManager.post(activity, "agreement", gson.toJsonTree(DataSdkUtils.getBaseParameter_other(activity)));
        // Only an empty answer counts as failure. Any other answer reaches onSuccess whatever its
        // resultCode, and the caller has to check that code.
        if (answer.length() == 0) {
            notifier.onFailed("-1", "agreement request failed");
        } else {
            notifier.onSuccess(gson.fromJson(answer.toString(), AgreementBean.class));
        }
    }
}
