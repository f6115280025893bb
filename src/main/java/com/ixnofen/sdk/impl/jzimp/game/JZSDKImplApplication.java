package com.ixnofen.sdk.impl.jzimp.game;

import android.app.Application;

/**
 * The app's Application. No OAID provider is built in, so the OAID that it gives stays empty.
 */
public class JZSDKImplApplication extends Application {

    /**
     * Private and never assigned, so getOaid always returns "".
     */
    private static String sOaid = "";

    public static String getOaid() {
        return sOaid;
    }
}
