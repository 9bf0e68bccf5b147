/*
 * Stand-in for the APICloud engine's resource look-up (com.uzmap.pkg, a host program that no
 * registry serves): the app's resource id by name, 0 when there is none.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;

public class UZResourcesIDFinder {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static int getResIdID(String name) {
        return getResId(name, "id");
    }

    public static int getResDrawableID(String name) {
        return getResId(name, "drawable");
    }

    private static int getResId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
