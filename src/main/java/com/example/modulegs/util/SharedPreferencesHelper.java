/*
 * A singleton stores boolean flags in the private SharedPreferences file named "data". The handle
 * is opened on first use and cached in sp. When no context is given, the ApiGlobal context is used
 * instead. If no context is available at all, writes are dropped and reads return the caller's
 * default. Calling init first only matters when that global context may not be set yet.
 */
package com.example.modulegs.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.modulegs.ApiGlobal;

public class SharedPreferencesHelper {
    private static SharedPreferencesHelper instance = null;

    private SharedPreferences sp = null;

    private SharedPreferencesHelper() {

    }

    /**
     * The instance is created on the first call, and every later call returns the same object.
     */
    public static SharedPreferencesHelper getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesHelper();
        }
        return instance;
    }

    /**
     * The context is used only while sp is still null. Once sp is cached, a different context
     * passed here has no effect.
     */
    private boolean checkSharedPreferences(Context context) {
        boolean result = false;
        if (sp != null) {
            result = true;
        } else {
            if (context == null) {
                context = ApiGlobal.getInstance().getContext();
            }
            if (context != null) {
                sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
                if (sp != null) {
                    result = true;
                }
            }
        }

        return result;
    }

    private boolean checkSharedPreferences() {
        return checkSharedPreferences(null);
    }

    public void init(Context context) {
        checkSharedPreferences(context);
    }

    public void setBoolean(String key, boolean value) {
        if (checkSharedPreferences()) {
            SharedPreferences.Editor editor = this.sp.edit();
            editor.putBoolean(key, value);
            // commit writes synchronously, and its boolean result is ignored.
            editor.commit();
        }
    }

    public boolean getBoolean(String key, boolean def) {
        boolean ret = def;
        if (checkSharedPreferences()) {
            ret = sp.getBoolean(key, def);
        }
        return ret;
    }

    public void clear() {
        if (checkSharedPreferences()) {
            SharedPreferences.Editor editor = this.sp.edit();
            editor.clear();
            // This removes every key in the "data" file, including keys written by other code that
            // uses the same file.
            editor.commit();
        }
    }
}
