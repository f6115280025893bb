package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.PayParams;

/**
 * The game's way to the channel's pay plug-in, which JZSDK.init creates.
 */
public class JZPay {

    private static final JZPay instance = new JZPay();

    private IPay mPlugin;

    public static JZPay getInstance() {
        return instance;
    }

    public void setPlugin(IPay plugin) {
        this.mPlugin = plugin;
    }

    public void pay(PayParams payParams) {
        // Throws NullPointerException if called before JZSDK.init has set the plug-in.
        mPlugin.pay(payParams);
    }
}
