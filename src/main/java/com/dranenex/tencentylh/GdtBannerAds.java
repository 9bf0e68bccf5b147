/*
 * Places one banner ad from the com.qq.e SDK in the app's window, either in the current window or
 * in a named frame, and forwards its events to the caller. openGdtBannerAds reads the options from
 * tencentGdt.moduleContext and stores them in fields. getBanner then builds the view from those
 * fields, inserts it and starts loading. Each listener callback reports one event through
 * successNotice as a JSON object with an "option" name and the posId, and load failures go through
 * errorNotice. adjustGdtBannerAds moves and resizes that banner later, so it must run after a
 * successful openGdtBannerAds. Positions and widths are taken in density-independent units and
 * scaled to pixels by the screen density.
 */
package com.dranenex.tencentylh;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtBannerAds implements UnifiedBannerADListener {
    private static final String TAG = "GdtBannerAds";
    private String appId;
    private String posId;
    private tencentGdt tencentGdt;
    /**
     * adWidth, adX and adY hold unscaled values read from the options, and they are multiplied by
     * density only when layout params are built.
     */
    private int adWidth;
    private int adHeight;
    /**
     * Set by openGdtBannerAds and read later by getBanner, so it must be assigned before any
     * banner is built.
     */
    private float density;
    public UnifiedBannerView bv;
    private int adX;
    private int adY;
    private int refreshTime;
    private boolean fixed;
    private String frameName;

    /**
     * Recomputes position and width with the same rules as openGdtBannerAds and applies them to
     * the banner view that already exists. It needs that earlier call to have created the view and
     * stored posId and the tencentGdt used for the notice.
     */
    public void adjustGdtBannerAds(final tencentGdt tencentGdt) {
        WindowManager wm = tencentGdt.getContext().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        float density = outMetrics.density;
        // Screen width in density-independent units: for example, 1080 px at density 3.0 gives
        // 360.
        int winWid = (int) (outMetrics.widthPixels / density);
        JSONObject rect = tencentGdt.moduleContext.optJSONObject("rect");
        if (rect == null) {
            adX = 0;
            adY = 0;
        } else {
            adX = rect.optInt("x", 0);
            adY = rect.optInt("y", 0);
        }
        // A missing "w" defaults to the full width minus an equal margin on each side, for example
        // 360 - 2*10 = 340 for x = 10. An explicit 0 falls back to the same value.
        adWidth = tencentGdt.moduleContext.optInt("w",winWid - 2*adX);
        if (adWidth == 0) {
            adWidth  = winWid - 2*adX;
        }
        adHeight = tencentGdt.moduleContext.optInt("h",0); // 默认的高度，目前不作用
        // Scales to pixels: at density 3.0, width 340 becomes 1020 px and x = 10 becomes 30 px,
        // while the height follows the content.
        AbsoluteLayout.LayoutParams pm = new AbsoluteLayout.LayoutParams((int)(adWidth*density), ViewGroup.LayoutParams.WRAP_CONTENT, (int)(adX*density), (int)(adY*density));
        bv.setLayoutParams(pm);
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","adjust");
            ret.put("posId",posId);
            // The adjustment is reported through the tencentGdt stored by openGdtBannerAds, not
            // through the argument.
            this.tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks posId, then appId. If either is empty, the method reports code 0001 or 0002 and
     * returns before any banner is built, so an existing banner stays as it was.
     */
    public void openGdtBannerAds(final tencentGdt tencentGdt) {
        WindowManager wm = tencentGdt.getContext().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        density = outMetrics.density;
        int winWid = (int) (outMetrics.widthPixels / density);
        this.tencentGdt = tencentGdt;
        posId = tencentGdt.moduleContext.optString("posId");
        if (posId.isEmpty()) {
            tencentGdt.errorNotice("0001","posId不能为空");
            return;
        }
        appId = tencentGdt.moduleContext.optString("appId");
        if (appId.isEmpty()) {
            tencentGdt.errorNotice("0002","appId不能为空");
            return;
        }
        // Values below 30, including a missing key that yields 30, are raised to 30 by
        // getRefreshTime.
        refreshTime = tencentGdt.moduleContext.optInt("refreshTime",30);
        JSONObject rect = tencentGdt.moduleContext.optJSONObject("rect");
        if (rect == null) {
            adX = 0;
            adY = 0;
        } else {
            adX = rect.optInt("x", 0);
            adY = rect.optInt("y", 0);
        }
        adWidth = tencentGdt.moduleContext.optInt("w",winWid - 2*adX);
        if (adWidth == 0) {
            adWidth  = winWid - 2*adX;
        }
        // fixed is passed on only when frameName is non-empty.
        fixed = tencentGdt.moduleContext.optBoolean("fixed", true);
        frameName = tencentGdt.moduleContext.optString("frameName");
        // getBanner replaces any earlier banner, and the load result arrives later through
        // onADReceive or onNoAD.
        getBanner().loadAD();
    }

    /**
     * Any previous banner is destroyed before a new one is created, so this object holds at most
     * one live banner. Width and margins are scaled to pixels by density, as in adjustGdtBannerAds.
     */
    private UnifiedBannerView getBanner() {
        if (bv != null) {
            bv.destroy();
        }
        bv = new UnifiedBannerView(tencentGdt.getContext(), appId, posId, this);
        bv.setRefresh(getRefreshTime());
        // With no frameName the view goes into the current window with RelativeLayout params.
        // Otherwise it goes into the named frame with LinearLayout params, with the same pixel
        // size and margins in both cases.
        if (frameName.isEmpty()) {
            RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams((int)(adWidth*density), ViewGroup.LayoutParams.WRAP_CONTENT);
            rParam.setMargins((int)(adX*density), (int)(adY*density), 0, 0);
            tencentGdt.insertViewToCurWindow(bv, rParam);
        } else{
            LinearLayout.LayoutParams rParam = new LinearLayout.LayoutParams((int)(adWidth*density), ViewGroup.LayoutParams.WRAP_CONTENT);
            rParam.setMargins((int)(adX*density), (int)(adY*density), 0, 0);
            tencentGdt.insertViewToCurWindow(bv, rParam,frameName, fixed, true);
        }
        return bv;
    }

    /**
     * Full screen width in pixels, with height width/6.4: for example, 1080 px wide gives
     * Math.round(168.75) = 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        tencentGdt.getContext().getWindowManager()
                .getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, "gdtbanner调试: error");
        // The numeric SDK error code is turned into a string to match the string codes used for
        // validation errors.
        tencentGdt.errorNotice(adError.getErrorCode()+"",adError.getErrorMsg());
    }

    @Override
    public void onADReceive() {
        Log.i(TAG, "gdtbanner调试: receive");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","receive");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "gdtbanner调试: exposure");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","exposure");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "gdtbanner调试: close");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","close");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "gdtbanner调试: onclick");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","onclick");
            // Takes the click URL from the banner's ext map. If the map has no such key, put
            // receives null and the key is left out of the JSON.
            ret.put("clickUrl",bv.getExt().get("clickUrl"));
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "gdtbanner调试: left");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","left");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enforces a floor of 30: 10 or a negative value becomes 30, while 45 stays 45.
     */
    private int getRefreshTime() {
        return refreshTime >= 30 ? refreshTime : 30;
    }

    @Override
    public void onADOpenOverlay() {
        // The overlay open and close events are forwarded under their own option names, just like
        // the other events.
        Log.i(TAG, "gdtbanner调试: openoverlay");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","openoverlay");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADCloseOverlay() {
        Log.i(TAG, "gdtbanner调试: closeoverlay");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","closeoverlay");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
