package com.dh.compat;

import android.content.Context;

/**
 * Looks resources up by name in the host app's package, so the SDK works without its own R class.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    private static int get(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(String name, Context context) {
        return context.getString(get(name, "string", context));
    }

    public static int getStyle(String name, Context context) {
        return get(name, "style", context);
    }

    public static int getLayout(String name, Context context) {
        return get(name, "layout", context);
    }

    public static int getId(String name, Context context) {
        return get(name, "id", context);
    }
}
