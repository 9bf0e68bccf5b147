/*
 * Loads an interstitial ad on request and shows it as soon as it arrives, reporting each ad event
 * back to the caller. getIAD validates posId and appId from tencentGdt.moduleContext and reads
 * popUp, then creates and loads a new UnifiedInterstitialAD only when no reusable one exists.
 * onADReceive reports the load and then shows the ad as a popup or full screen, according to the
 * popUp value of the latest getIAD call. onADClosed and onNoAD set spent, so a later getIAD loads
 * again even for the same posId. The other callbacks report through successNotice with an "option"
 * name and posId.
 */
package com.dranenex.tencentylh;

import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtInterstitialAds implements UnifiedInterstitialADListener {
    private static final String TAG = "GdtInterstitialAds";
    UnifiedInterstitialAD iad;
    private String appId;
    private tencentGdt tencentGdt;
    private String posId;
    /**
     * The posId of the ad currently held, which getIAD compares against to decide whether to
     * replace it.
     */
    private String lastPosId;
    private boolean popUp;
    // Set when the ad closes or fails to load, so that the next call loads a new one.
    private boolean spent;

    /**
     * A new posId closes and destroys the old ad before loading another. A repeat call with the
     * same posId while that ad is loading or shown neither loads nor shows again, but it still
     * updates popUp. Once the ad has closed or failed to load, the same posId loads again.
     */
    public void getIAD(final tencentGdt tencentGdt) {
        this.tencentGdt = tencentGdt;
        // posId is overwritten before validation, so callbacks report the posId of the latest call
        // even when that call returned early and lastPosId still names the loaded ad.
        posId = tencentGdt.moduleContext.optString("posId");
        if (posId.isEmpty()) {
            Log.i(TAG, "gdtInter调试: posId空");
            tencentGdt.errorNotice("0001","posId不能为空");
            return;
        }
        appId = tencentGdt.moduleContext.optString("appId");
        if (appId.isEmpty()) {
            Log.i(TAG, "gdtInter调试: appId空");
            tencentGdt.errorNotice("0002","appId不能为空");
            return;
        }
        popUp = tencentGdt.moduleContext.optBoolean("popUp",true);
        if (iad == null || spent || !posId.equals(lastPosId)) {
            lastPosId = posId;
            // The old ad is closed before it is destroyed and dropped, so a replacement never
            // leaves the previous one on screen.
            if (iad != null) {
                iad.close();
                iad.destroy();
                iad = null;
            }
            // Cleared before loading, so a repeat call while this ad loads or shows is skipped
            // until the ad closes or fails.
            spent = false;
            iad = new UnifiedInterstitialAD(tencentGdt.activity(), appId, posId, this);
            iad.loadAD();
        }
    }

    private void showAD() {
        if (iad != null) {
            iad.show();
        }
    }

    private void showAsPopup() {
        if (iad != null) {
            iad.showAsPopupWindow();
        }
    }

    @Override
    public void onADReceive() {
        Log.i(TAG, "gdtInter调试: receive");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","receive");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // popUp defaults to true when the option is missing.
        if (popUp) {
            showAsPopup();
        } else{
            showAD();
        }
    }

    /**
     * Caching has no effect here, because showing is triggered by onADReceive.
     */
    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, "gdtInter调试: "+adError.getErrorCode()+adError.getErrorMsg());
        // Marking a failed load as spent lets the next getIAD with the same posId try again
        // instead of keeping the failed ad.
        spent = true;
        tencentGdt.errorNotice(adError.getErrorCode()+"",adError.getErrorMsg());
    }

    @Override
    public void onADOpened() {
        Log.i(TAG, "gdtInter调试: show");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","show");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "gdtInter调试: exposure");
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
    public void onADClicked() {
        Log.i(TAG, "gdtInter调试: onclick");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","onclick");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "gdtInter调试: left");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","left");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "gdtInter调试: close");
        // spent is set before the notice, so a getIAD made in response to the close already loads
        // a new ad.
        spent = true;
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","close");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
