package com.ixnofen.sdk;

/**
 * A channel's pay plug-in.
 */
public interface IPay {

    void pay(PayParams payParams);

    String getOrderExtension();

    /**
     * Tells whether the channel implements the method of this name.
     */
    boolean isSupportMethod(String methodName);
}
