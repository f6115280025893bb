/*
 * Result of order creation on the server: the order, or code and error.
 */
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.order.JZOrder;

public interface CreateOrderIdNotifier {
    void onSuccess(JZOrder data);

    void onFailed(int errorCode, Throwable throwable);
}
