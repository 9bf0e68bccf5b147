/*
 * Loads one rewarded video ad and shows it on request, or by itself once the video is cached.
 * startAds creates a new RewardVideoAD on each call, resets the loaded flags and starts the load.
 * onADLoad marks the ad as loaded and reports its expiry as a wall-clock date. onVideoCached
 * reports caching and calls showAds when ifShow was set. showAds shows the ad only if it has
 * loaded, has not been shown and is more than one second from expiry, and otherwise reports error
 * code 0007, 0006 or 0005 in that order of checks. Every callback reports through successNotice
 * with an "option" name that starts with "video" and the posId.
 */
package com.dranenex.tencentylh;

import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtRewardVideo implements RewardVideoADListener {
    private static final String TAG = "GdtRewardVideo";
    private RewardVideoAD rewardVideoAD;
    private boolean adLoaded;
    private boolean videoCached;
    private boolean ifShow;
    private tencentGdt tencentGdt;
    private String posId;

    /**
     * The constructor is protected, so instances can only be created inside this package or by
     * subclasses.
     */
    protected GdtRewardVideo() {
    }

    /**
     * Each call replaces the stored ad and clears adLoaded, so a showAds call before the new
     * onADLoad reports 0007 even if an earlier ad had loaded.
     */
    public void startAds(final tencentGdt tencentGdt,final String posId, final String appId, final boolean ifShow) {
        this.posId = posId;
        this.ifShow = ifShow;
        this.tencentGdt = tencentGdt;
        rewardVideoAD = new RewardVideoAD(tencentGdt.getContext(), appId, posId, this);
        adLoaded = false;
        videoCached = false;
        rewardVideoAD.loadAD();
    }

    public void showAds() {
        // adLoaded is tested first, so an ad that is not loaded reports 0007 before the shown or
        // expired checks run.
        if (adLoaded && null != rewardVideoAD) {
            if (!rewardVideoAD.hasShown()) {
                long delta = 1000;//建议给广告过期时间加1秒缓冲时间，防止出现广告刚好过期的时问点调用show的情况
                // The expiry timestamp is compared with elapsedRealtime, the clock since boot.
                // With delta 1000, an ad expiring at 500000 shows only while the clock is below
                // 499000.
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {//有效期检查
                    rewardVideoAD.showAD();
                } else {
                    Log.i(TAG, "gdtReward调试: error");
                    tencentGdt.errorNotice("0005","激励视频广告已过期，请再次请求广告后进行广告展示！");
                }
            } else {
                Log.i(TAG, "gdtReward调试: error");
                tencentGdt.errorNotice("0006","此条广告已经展示过，请再次请求广告后进行广告展示！");
            }
        } else {
            Log.i(TAG, "gdtReward调试: error");
            tencentGdt.errorNotice("0007","视频还未加载，成功加载广告后再进行广告展示！");
        }
    }

    @Override
    public void onADLoad() {
        adLoaded = true;
        // Converts the since-boot expiry to wall-clock time by adding the remaining time to the
        // current time: 600000 ms remaining gives a date ten minutes from now, formatted by
        // Date.toString.
        String expireTime = ""+new Date(System.currentTimeMillis()
                + rewardVideoAD.getExpireTimestamp() - SystemClock.elapsedRealtime());
        Log.i(TAG, "gdtReward调试: videoLoad");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","videoLoad");
            ret.put("posId",posId);
            ret.put("expireTime",expireTime);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.i(TAG, "gdtReward调试: videoCached");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","videoCached");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Automatic showing waits for the cached video rather than for onADLoad, and it still goes
        // through all the checks in showAds.
        if (ifShow) {
            showAds();
        }
    }

    @Override
    public void onADShow() {
        Log.i(TAG, "gdtReward调试: videoShow");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","videoShow");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "gdtReward调试: videoExpose");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","videoExpose");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReward() {
        Log.i(TAG, "gdtReward调试: videoReward");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","videoReward");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "gdtReward调试: videoOnclick");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","videoOnclick");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "gdtReward调试: videoComplete");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","videoComplete");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADClose() {
        Log.i(TAG, "gdtReward调试: videoClose");
        try {
            JSONObject ret = new JSONObject();
            ret.put("option","videoClose");
            ret.put("posId",posId);
            tencentGdt.successNotice(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After the close is reported, the current moduleContext is passed to
        // jsmethod_closeRewardVideo.
        tencentGdt.jsmethod_closeRewardVideo(tencentGdt.moduleContext);
    }

    @Override
    public void onError(AdError adError) {
        Log.i(TAG, "gdtReward调试: error"+adError.getErrorMsg());
        // The SDK error code is turned into a string, like the codes that showAds reports.
        tencentGdt.errorNotice(adError.getErrorCode()+"",adError.getErrorMsg());
    }

}
