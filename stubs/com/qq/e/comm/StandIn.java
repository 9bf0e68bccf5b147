/*
 * Stand-in for the Tencent ad SDK (com.qq.e, an ad service that no registry serves). No network:
 * a load fills with a blank placeholder ad and fires the listener's callbacks on the main looper;
 * a posId that is not all digits names no ad slot and gets an AdError instead.
 */
package com.qq.e.comm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

/** What the stand-in's ad classes share: the main looper, the slot check and the blank ad. */
public final class StandIn {
    public static final int ERROR_NO_SLOT = 6000;

    public static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** Runs onAd on the main looper, or onError when posId names no slot (is not all digits). */
    public static void load(String posId, Consumer<AdError> onError, Runnable onAd) {
        post(() -> {
            if (posId.matches("[0-9]+")) {
                onAd.run();
            } else {
                onError.accept(new AdError(ERROR_NO_SLOT, "no ad slot: " + posId));
            }
        }, 0);
    }

    public static View placeholder(Context context, int heightDp) {
        View view = new View(context);
        view.setBackgroundColor(0xFFE0E0E0);
        view.setMinimumHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
