/*
 * Answer to the server's init request: its data as text, or a bare failure.
 */
package com.ixnofen.sdk.notifier;

public interface JzInitNotifier {
    void onSuccess(String channelParam);

    void onFailed();
}
