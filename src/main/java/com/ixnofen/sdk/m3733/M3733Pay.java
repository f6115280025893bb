/*
 * Connects the pay interface to M3733SDK. pay keeps the given parameters and hands them to the
 * singleton, and getOrderExtension reads the extension back from them, so it needs pay to have run
 * first.
 */
package com.ixnofen.sdk.m3733;

import android.app.Activity;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.PayParams;

public class M3733Pay implements IPay {

    private Activity mActivity;
    private PayParams mPayParams;
    public M3733Pay(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void pay(PayParams payParams) {
        this.mPayParams = payParams;
        M3733SDK.getInstance().pay(payParams);
    }


    @Override
    public String getOrderExtension() {
        return mPayParams.getExtension();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
