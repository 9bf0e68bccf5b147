package com.dranenex.tencentylh;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tencentGdt module. Each method keeps its call's context in moduleContext, where the ad
 * classes' callbacks answer; the callback stays open for the ad's later events.
 */
public class tencentGdt extends UZModule {
    public UZModuleContext moduleContext;
    private final GdtBannerAds bannerAds = new GdtBannerAds();
    private final GdtInterstitialAds interstitialAds = new GdtInterstitialAds();
    private final GdtSplashAds splashAds = new GdtSplashAds();
    private final GdtNativeRecycle nativeRecycle = new GdtNativeRecycle();
    private GdtRewardVideo rewardVideo;

    public tencentGdt(UZWebView webView) {
        super(webView);
    }

    public void successNotice(JSONObject ret) {
        moduleContext.success(ret, false);
    }

    public void errorNotice(String code, String msg) {
        JSONObject err = new JSONObject();
        try {
            err.put("code", code);
            err.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.error(null, err, false);
    }

    public void jsmethod_openBanner(UZModuleContext moduleContext) {
        this.moduleContext = moduleContext;
        bannerAds.openGdtBannerAds(this);
    }

    public void jsmethod_adjustBanner(UZModuleContext moduleContext) {
        this.moduleContext = moduleContext;
        bannerAds.adjustGdtBannerAds(this);
    }

    public void jsmethod_closeBanner(UZModuleContext moduleContext) {
        this.moduleContext = moduleContext;
        if (bannerAds.bv != null) {
            removeViewFromCurWindow(bannerAds.bv);
            bannerAds.bv.destroy();
        }
    }

    public void jsmethod_openInterstitial(UZModuleContext moduleContext) {
        this.moduleContext = moduleContext;
        interstitialAds.getIAD(this);
    }

    public void jsmethod_openSplash(UZModuleContext moduleContext) {
        this.moduleContext = moduleContext;
        splashAds.openSplashAds(this);
    }

    public void jsmethod_loadRewardVideo(UZModuleContext moduleContext) {
        this.moduleContext = moduleContext;
        String posId = moduleContext.optString("posId");
        if (posId.isEmpty()) {
            errorNotice("0001", "posId不能为空");
            return;
        }
        String appId = moduleContext.optString("appId");
        if (appId.isEmpty()) {
            errorNotice("0002", "appId不能为空");
            return;
        }
        rewardVideo = new GdtRewardVideo();
        rewardVideo.startAds(this, posId, appId, moduleContext.optBoolean("ifShow"));
    }

    public void jsmethod_showRewardVideo(UZModuleContext moduleContext) {
        this.moduleContext = moduleContext;
        if (rewardVideo == null) {
            errorNotice("0007", "视频还未加载，成功加载广告后再进行广告展示！");
            return;
        }
        rewardVideo.showAds();
    }

    /** Drops the ad: a show before the next load reports 0007. */
    public void jsmethod_closeRewardVideo(UZModuleContext moduleContext) {
        this.moduleContext = moduleContext;
        rewardVideo = null;
    }

    public void jsmethod_openNativeRecycle(UZModuleContext moduleContext) {
        this.moduleContext = moduleContext;
        nativeRecycle.openGdtNativeRecycle(this);
    }

    public void jsmethod_adjustNativeRecycle(UZModuleContext moduleContext) {
        this.moduleContext = moduleContext;
        nativeRecycle.adjustGdtNativeRecycle(this);
    }

    public void jsmethod_closeNativeRecycle(UZModuleContext moduleContext) {
        this.moduleContext = moduleContext;
        if (nativeRecycle.adLayout != null) {
            removeViewFromCurWindow(nativeRecycle.adLayout);
        }
    }
}
