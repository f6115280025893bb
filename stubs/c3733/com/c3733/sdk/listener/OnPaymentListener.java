/*
 * Stand-in for the channel SDK (com.c3733.sdk), a sign-in and billing service that no registry
 * serves: just the members that M3733SDK uses. See GameSDK.
 */
package com.c3733.sdk.listener;

public interface OnPaymentListener {
    void paySuccess(PaymentInfo paymentInfo);

    void payError(String errorMsg);

    void payCancel();
}
