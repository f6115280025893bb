/*
 * Result of the agreement lookup: the parsed settings, or a code and message.
 */
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.bean.AgreementBean;

public interface AgreementNotifier {
    void onSuccess(AgreementBean data);

    void onFailed(String result, String errorStr);
}
