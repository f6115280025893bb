/*
 * Game's listener for payment; every call carries the game's order id.
 */
package com.ixnofen.sdk.notifier;

public interface PayNofitier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extension);

    void onFailed(String cpOrderId, String message, String trace);

    void onCancel(String cpOrderId);
}
