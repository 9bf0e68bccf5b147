/*
 * Stand-in for the Tencent ad SDK (com.qq.e, an ad service that no registry serves). No network:
 * a load fills with a blank placeholder ad and fires the listener's callbacks on the main looper;
 * a posId that is not all digits names no ad slot and gets an AdError instead.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.pi.AdData;

/** A blank ad: render fills it, then reports render success and exposure. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    private final AdData boundData = new AdData() {
        public String getTitle() {
            return "";
        }

        public String getDesc() {
            return "";
        }

        public int getAdPatternType() {
            return 0;
        }

        public int getECPM() {
            return -1;
        }

        public String getECPMLevel() {
            return "";
        }

        public <T> T getProperty(Class<T> clazz) {
            return null;
        }
    };

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public AdData getBoundData() {
        return boundData;
    }

    /** A blank ad plays no video, so it has nothing to tell a media listener. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        removeAllViews();
        addView(StandIn.placeholder(getContext(), 80));
        StandIn.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        }, 0);
    }
}
