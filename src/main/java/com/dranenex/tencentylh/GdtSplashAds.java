/*
 * Shows a splash ad over the current window and reports its lifecycle back through the tencentGdt
 * object passed to openSplashAds. openSplashAds reads and checks options from
 * tencentGdt.moduleContext, inflates and inserts the splash layout, then fetchSplashAD builds the
 * SplashAD with this object as its listener. The SDK then drives the callbacks below. Each event
 * callback sends a JSON with an "option" name and the posId through successNotice, while onNoAD
 * reports through errorNotice. Dismissal and failure both end in closeSplash, which removes the
 * inserted layout; on failure the close waits until the splash has been up at least
 * minSplashTimeWhenNoAD ms.
 */
package com.dranenex.tencentylh;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.z395012305.css.R;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtSplashAds implements SplashADListener {
    private tencentGdt tencentGdt;
    private String posId;
    private String frameName;
    private String appId;

    /**
     * Read from the "canJump" option, default true; next() closes at once when it is true,
     * otherwise it only sets it to true so that a later next() closes.
     */
    public boolean canJump;
    private RelativeLayout splashLayout;
    private SplashAD splashAD;
    private static final String TAG = "GdtSplashAds";

    private ViewGroup container;

    private TextView skipView;// 跳过按钮，点击可跳过广告
    private ImageView splashHolder;// 开屏广告默认背景
    private static final String SKIP_TEXT = "点击跳过 %d";
    /**
     * Minimum time in ms the splash stays up when no ad arrives, counted from fetchSplashADTime.
     */
    private int minSplashTimeWhenNoAD = 2000;
    /**
     * Set just before the SplashAD is built, so onNoAD can tell how long the fetch took.
     */
    private long fetchSplashADTime = 0;
    /**
     * Bound to the main looper so the delayed closeSplash runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public void openSplashAds(tencentGdt tencentGdt) {
        this.tencentGdt = tencentGdt;
        boolean needLogo = tencentGdt.moduleContext.optBoolean("needLogo", false);
        posId = tencentGdt.moduleContext.optString("posId");
        // optString gives "" for a missing key, so an absent or empty posId stops here with code
        // 0001 before any view is inserted; appId is checked the same way with code 0002.
        if (posId.isEmpty()) {
            Log.i(TAG, "gdtSplash调试: posId空");
            tencentGdt.errorNotice("0001", "posId不能为空");
            return;
        }
        appId = tencentGdt.moduleContext.optString("appId");
        if (appId.isEmpty()) {
            Log.i(TAG, "gdtSplash调试: appId空");
            tencentGdt.errorNotice("0002", "appId不能为空");
            return;
        }
        canJump = tencentGdt.moduleContext.optBoolean("canJump", true);
        // Inflated with no parent; the full-size layout params below are applied when it is
        // inserted into the window.
        splashLayout = (RelativeLayout) tencentGdt.getContext().getLayoutInflater()
                .inflate(R.layout.activity_splash,
                        null);
        // 把布局插入到当前 Window 最上层并显示
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        tencentGdt.insertViewToCurWindow(splashLayout, params);

        container = (ViewGroup) splashLayout.findViewById(
                R.id.splash_container);
        skipView = (TextView) splashLayout.findViewById(R.id.skip_view);
        splashHolder = (ImageView) splashLayout.findViewById(R.id.splash_holder);
        // The logo view is hidden unless needLogo is set, and needLogo defaults to false.
        if (!needLogo) {
            splashLayout.findViewById(R.id.app_logo)
                    .setVisibility(View.GONE);
        }
        // 各个参数含义参见类 SplashAD 文件
        fetchSplashAD(tencentGdt.getContext(), container, skipView, appId,
                posId, this, 0);
    }

    /**
     * 拉取开屏广告并展示在指定容器中。
     *
     * @param activity       展示广告的载体
     * @param adContainer    广告容器
     * @param skipContainer  自定义的跳过按钮：传入该view给SDK后，SDK会自动给它绑定点击跳过事件
     * @param appId          应用ID
     * @param posId          广告位ID
     * @param adListener     广告状态监听器
     * @param fetchDelay     拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer,
                               View skipContainer, String appId, String posId, SplashADListener adListener,
                               int fetchDelay) {
        fetchSplashADTime = System.currentTimeMillis();
        splashAD = new SplashAD(activity, skipContainer, appId, posId, adListener,
                fetchDelay);
        // The SDK fetches into adContainer and reports progress through the listener callbacks of
        // this object.
        splashAD.fetchAndShowIn(adContainer);

    }

    @Override
    public void onADPresent() {
        Log.i(TAG, "gdtSplash调试: receive");
        try {
            JSONObject res = new JSONObject();
            res.put("option", "receive");
            res.put("posId", posId);
            // Every event callback sends the same shape, e.g. {"option":"receive","posId":...}; on
            // a JSONException the trace is only printed and the event is not sent.
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADClicked() {
        try {
            JSONObject res = new JSONObject();
            res.put("option", "onclick");
            res.put("posId", posId);
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // Rounds the remaining time to whole seconds, e.g. 4600 ms shows "点击跳过 5" and 4400 ms
        // shows 4.
        skipView.setText(String.format(SKIP_TEXT,
                Math.round(millisUntilFinished / 1000f)));

    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "gdtSplash调试: exposure");
        try {
            JSONObject res = new JSONObject();
            res.put("option", "exposure");
            res.put("posId", posId);
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i(TAG, "gdtSplash调试: load");
        try {
            JSONObject res = new JSONObject();
            res.put("option", "load");
            res.put("posId", posId);
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADDismissed() {
        Log.i(TAG, "gdtSplash调试: dismiss");
        try {
            JSONObject res = new JSONObject();
            res.put("option", "dismiss");
            res.put("posId", posId);
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After reporting dismissal, next() decides whether the layout is removed now or on a
        // later call.
        next();
    }

    @Override
    /**
     * 拉取广告失败
     * @param error 失败，或者超时错误
     */
    public void onNoAD(AdError error) {
        Log.i(TAG, "gdtSplash调试: " + error.getErrorCode() + error.getErrorMsg());
        // The numeric error code becomes a string by concatenation with "".
        tencentGdt.errorNotice(error.getErrorCode() + "", error.getErrorMsg());
        /**
         * 从拉取广告开始算起可允许的总延时：如果已经超过 minSplashTimeWhenNoAD 则不再延时，否则补足剩余时间
         */
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // Pads the wait up to 2000 ms: a failure after 500 ms waits 1500 ms, while one after 2000
        // ms or more waits 0.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 :
                minSplashTimeWhenNoAD - alreadyDelayMills;//根据设置的minSplashTimeWhenNoAD
        // 计算出还需要延时多久
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs closeSplash regardless of canJump, unlike the dismissal path.
                closeSplash();
            }
        }, shouldDelayMills);
    }

    /**
     * 控制当前开屏页面是否可以关闭：可以关闭时直接关闭，否则只标记为下次可关闭。
     */
    private void next() {
        if (canJump) {
            closeSplash();
        } else {
            canJump = true;
        }
    }

    void closeSplash() {
        // Removes the layout inserted in openSplashAds; tencentGdt is set there before any SDK
        // call, so it is available here.
        tencentGdt.removeViewFromCurWindow(splashLayout);
        Log.i("开屏", "closeSplash: 关闭开屏");


    }
}
