package com.ixnofen.sdk.impl.jzsdk.da.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

    /**
     * The active network's kind, such as "WIFI" or "MOBILE"; "none" without one.
     */
    public static String getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Unlike SDKTools, a network that is not yet connected still reports its type rather than
        // "none".
        return info == null ? "none" : info.getTypeName();
    }
}
