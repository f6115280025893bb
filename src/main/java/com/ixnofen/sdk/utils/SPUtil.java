/*
 * Reads and writes booleans in the private preferences file "jzsdk", reached through JZSDK's
 * activity, so setActivity or init must run first; put saves through apply, which changes the
 * in-memory value at once and writes to disk later.
 */
package com.ixnofen.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnofen.sdk.JZSDK;

/**
 * The SDK's preferences, in the app's SharedPreferences through JZSDK's activity.
 */
public class SPUtil {

    private static SharedPreferences preferences() {
        return JZSDK.getInstance().getContext().getSharedPreferences("jzsdk", Context.MODE_PRIVATE);
    }

    public static void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }
}
