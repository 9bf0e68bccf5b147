/*
 * Stand-in for the Tencent ad SDK (com.qq.e, an ad service that no registry serves). No network:
 * a load fills with a blank placeholder ad and fires the listener's callbacks on the main looper;
 * a posId that is not all digits names no ad slot and gets an AdError instead.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

import java.util.HashMap;
import java.util.Map;

/** Receives, shows and is exposed on each load, and loads again every refresh seconds. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Map<String, Object> ext = new HashMap<>();
    private int refreshSeconds;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        StandIn.load(posId, listener::onNoAD, () -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            View ad = StandIn.placeholder(getContext(), 50);
            addView(ad, LayoutParams.MATCH_PARENT, ad.getMinimumHeight());
            listener.onADReceive();
            listener.onADExposure();
            if (refreshSeconds > 0) {
                StandIn.post(this::loadAD, refreshSeconds * 1000L);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public Map<String, Object> getExt() {
        return ext;
    }
}
