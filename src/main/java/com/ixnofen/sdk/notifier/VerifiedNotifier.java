/*
 * Reports identity verification: whether verified, the age, and the verified user id.
 */
package com.ixnofen.sdk.notifier;

public interface VerifiedNotifier {
    void onSuccess(boolean verifiedStatus, int age, String verifiedUserId);
}
