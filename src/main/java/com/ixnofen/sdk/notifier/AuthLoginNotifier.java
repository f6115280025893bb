/*
 * Result of the server login: the user, or the answer's code and error.
 */
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.user.UserInfo;

public interface AuthLoginNotifier {
    void onSuccess(UserInfo userResult);

    void onFailed(int errorCode, Throwable throwable);
}
