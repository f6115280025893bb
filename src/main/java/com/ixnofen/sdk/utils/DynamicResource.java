package com.ixnofen.sdk.utils;

import android.content.Context;

/**
 * A resource's id by its name, so that the SDK's code needs no R class of the app's.
 */
public class DynamicResource {

    public static int layout(Context context, String name) {
        // getIdentifier returns 0 when no resource has that name, so callers must check the id
        // before using it.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
