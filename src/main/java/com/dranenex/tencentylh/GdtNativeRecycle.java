/*
 * Loads a single Tencent GDT native express ad and shows it as one row of a small RecyclerView
 * list placed into the host window, reporting every ad and video event as a JSON notice through
 * tencentGdt. openGdtNativeRecycle must run first: it reads posId, appId, rect, h, frameName and
 * fixed from tgdt.moduleContext, inflates adLayout with its RecyclerView, and calls initData,
 * which adds two placeholder rows, sets the adapter and starts the ad request. When the SDK
 * answers through onADLoaded, the ad view is inserted at list position 1, adLayout is put into the
 * window, and a "receive" notice and later "heightchange" notices are sent. Sizes from
 * moduleContext are kept in dp and multiplied by the shared density field whenever pixel layout
 * params are built. adjustGdtNativeRecycle recomputes the same geometry later and relies on
 * adLayout, posId and tencentGdt already set by the open call.
 */
package com.dranenex.tencentylh;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;
import com.z395012305.css.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtNativeRecycle implements NativeExpressAD.NativeExpressADListener{
    /**
     * Number of ads asked for in the single loadAD call.
     */
    private static final int AD_COUNT = 1;
    /**
     * Root view inflated in openGdtNativeRecycle; it holds the RecyclerView and is the view
     * inserted into the host window and measured for height notices.
     */
    RelativeLayout adLayout;
    /**
     * Last ad view received in onADLoaded; adjustGdtNativeRecycle reads it to build its "adinfo"
     * field.
     */
    public NativeExpressADView mAdView;
    private RecyclerView mRecyclerView;
    private CustomAdapter mAdapter;
    /**
     * adWidth, adX and adY are in dp as read from the "rect" object; they are converted to pixels
     * with density when layout params are made.
     */
    private int adWidth;
    private int adHeight;
    private int adX,adY;
    private String frameName;
    private boolean fixed;
    /**
     * Height of adLayout in dp, recomputed on each layout change of adLayout.
     */
    private float exactHeight;
    /**
     * Display density from the default display's metrics, set by both open and adjust before any
     * dp-to-pixel conversion.
     */
    private float density;

    private static final String TAG = "GdtNativeRecycle";
    private String posId;
    private String appId;
    private tencentGdt tencentGdt;

    /**
     * The same list object becomes the adapter's mData, so ad views inserted by the adapter also
     * appear in this list and grow its size.
     */
    private List<NormalItem> mNormalDataList = new ArrayList<NormalItem>();

    /**
     * Package-private constructor; all state is filled by openGdtNativeRecycle.
     */
    GdtNativeRecycle() {}

    /**
     * Placeholder list row; only title has accessors and it starts as an empty string.
     */
    public class NormalItem {
        private String title= "";
        private String image;
        private String desc;
        public NormalItem(int i){
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Adapter over a mixed list of placeholder rows and NativeExpressADView objects; the runtime
     * type of each element decides its view type.
     */
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {

        static final int TYPE_DATA = 0;
        static final int TYPE_AD = 1;

        private List<Object> mData;

        public CustomAdapter(List list) {
            mData = list;
            Log.i(TAG, "CustomAdapter: "+mData.size());
        }

        /**
         * Inserts only when position lies in [0, size) and adView is non-null, otherwise does
         * nothing. With the two placeholder rows, position 1 is accepted and the list becomes row,
         * ad, row.
         */
        public void addADViewToPosition(int position, NativeExpressADView adView) {
            if (position >= 0 && position < mData.size() && adView != null) {
                mData.add(position, adView);
                Log.i(TAG, "addADViewToPosition: "+mData.size());
            }
        }

        /**
         * Removes the element at position and asks the RecyclerView to animate the removal and
         * rebind the rows from the start; the adView argument is not read.
         */
        public void removeADView(int position, NativeExpressADView adView) {
            mData.remove(position);
            mAdapter.notifyItemRemoved(position); // 刷新被删除的地方
            mAdapter.notifyItemRangeChanged(0, mData.size() - 1); // 刷新被删除数据，以及其后面的数据
        }

        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // An element counts as an ad only if it is a NativeExpressADView, so the placeholder
            // NormalItem rows all map to TYPE_DATA.
            return mData.get(position) instanceof NativeExpressADView ? TYPE_AD : TYPE_DATA;
        }

        @Override
        public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
            int type = getItemViewType(position);
            // An ad view can sit in only one parent, so the container is checked, cleared and the
            // ad detached from any old parent before it is added and rendered.
            if (TYPE_AD == type) {
                NativeExpressADView adView = (NativeExpressADView) mData.get(position);
                // 广告数据已经绑定到有效的容器后再调用render方法
                if (customViewHolder.container.getChildCount() > 0
                        && customViewHolder.container.getChildAt(0) == adView) {
                    // The container already shows this exact ad, so re-adding and re-rendering are
                    // skipped on rebinding.
                    return;
                }

                // 把Ad渲染出来放到adContainer里。在调render方法之前，【必须】把adView加到一个ViewGroup类型的容器里面
                if (customViewHolder.container.getChildCount() > 0) {
                    customViewHolder.container.removeAllViews();
                }
                // Android throws if a view that still has a parent is added to another ViewGroup,
                // which can happen when a recycled holder or another container held this ad.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                customViewHolder.container.addView(adView);
                // 调用render方法后sdk才会开始展示广告
                adView.render();
            } else {// 把正常的视图内容赋值给viewHolder
                // Data rows get a fixed title text; NormalItem content is not read here.
                customViewHolder.title.setText("标题");

            }
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view;
            int layoutId;
            if (viewType == TYPE_AD) {
                layoutId = R.layout.item_express_ad;
            }
            else {
                layoutId = R.layout.three_image;
            }
            // Inflating with a null root means the XML root's layout params are not applied;
            // RecyclerView gives the item default params.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, null);
            return new CustomViewHolder(view, viewType);
        }

        /**
         * Only the fields for the given view type are looked up: container and logoAQ for ads,
         * title for data rows, so the others stay null.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder {
            public ViewGroup container;
            public AQuery logoAQ;
            public TextView title;

            public CustomViewHolder(View itemView, int type) {
                super(itemView);
                switch (type) {
                    case TYPE_AD:
                        logoAQ = new AQuery(itemView);
                        container = (ViewGroup) itemView.findViewById(R.id.express_ad_container);
                        break;
                    case TYPE_DATA:
                        title = (TextView) itemView.findViewById(R.id.title);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Two placeholder rows are added so that the fixed insert position 1 in onADLoaded is inside
     * the list. The adapter is set before the ad request because onADLoaded uses mAdapter.
     */
    private void initData() {
        mNormalDataList.clear();
        for (int i = 0; i < 2; i++) {
            mNormalDataList.add(new NormalItem(i));
        }
        mAdapter = new CustomAdapter(mNormalDataList);
        mRecyclerView.setAdapter(mAdapter);
        initNativeExpressAD();
    }

    /**
     * Estimates whether the ad description fits on one line: it measures desc at text size 16,
     * adds 0.5, and compares that with adWidth minus 30. For adWidth 360 the room is 330, so a
     * desc measuring 400 gives 2 and one measuring 300 gives 1.
     */
    private int getAdLineCounts(NativeExpressADView ad)
    {
        AdData adData = ad.getBoundData();
        String desc = adData.getDesc();
        TextPaint fontPaint = new TextPaint();
        // 设置字体大小
        fontPaint.setTextSize(16);
        float needWidth = fontPaint.measureText(desc)+0.5f; // 实际要占的宽度
        float realWidth = adWidth-30;
        if(realWidth>=needWidth)
            return 1;
        else
            return 2;
    }
    private int getMaxVideoDuration() {
        return 60;
    }
    private void initNativeExpressAD() {
        // Full-width ad whose height is decided by the SDK, matching a feed row whose height
        // follows its content.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
        // This object is passed as the listener, so the result of loadAD arrives in onADLoaded or
        // onNoAD.
        NativeExpressAD mADManager = new NativeExpressAD(tencentGdt.getContext(), adSize, appId, posId,
                this);
        mADManager.setMaxVideoDuration(getMaxVideoDuration());
        // Missing "videoPolicy" defaults to "always"; a value that matches none of the cases keeps
        // autoPlayPolicy at 0, the wifi mode.
        String videoPolicy = tencentGdt.moduleContext.optString("videoPolicy","always");
        int autoPlayPolicy = 0; // 0: wifi, 1: always, 2: manual
        switch (videoPolicy)
        {
            case "wifi":
                autoPlayPolicy = 0;
                break;
            case "always":
                autoPlayPolicy = 1;
                break;
            case "manual":
                autoPlayPolicy = 2;
                break;
        }
        VideoOption option = getVideoOption(autoPlayPolicy);
        if(option!=null){
            mADManager.setVideoOption(option);
        }

        // 当autoPlayPolicy参数设置为WIFI的时候，需要在此处判断手机的联网类型，传入是否wifi状态.
        mADManager.setVideoPlayPolicy(getVideoPlayPolicy(autoPlayPolicy)); // 本次拉回的视频广告，是否在用户看来是自动播放的
        mADManager.loadAD(AD_COUNT);
    }

    @Override
    public void onNoAD(AdError adError) {
        // Error code and message are forwarded to errorNotice with the code converted to a string.
        Log.i(TAG, "gdtNativeRecycle调试：error" + adError.getErrorCode() + adError.getErrorMsg());
        tencentGdt.errorNotice("" + adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: "+adList.size());
        for (int i = 0; i < adList.size(); ++i) {
            // The insert position is always 1; with two placeholder rows the check passes and the
            // ad lands between them.
            int position = 1;
            if (position < mNormalDataList.size()) {
                mAdView = adList.get(i);
                GDTLogger.i("ad load[" + i + "]: " + getAdInfo(mAdView));
                // Video event listening is attached only to video ads; other pattern types get no
                // media callbacks.
                if (mAdView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    mAdView.setMediaListener(mediaListener);
                }
                mAdapter.addADViewToPosition(position, mAdView);
                Log.d(TAG, i + ": eCPM = " + mAdView.getBoundData().getECPM() + " , eCPMLevel = " + mAdView.getBoundData().getECPMLevel());
                // Width in pixels from dp, e.g. adWidth 360 at density 3 gives 1080 px; height
                // wraps the list content, and the top-left margin puts the layout at (adX, adY) in
                // dp.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(adWidth*density),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int)(adX*density), (int)(adY*density), 0, 0);
                tencentGdt.insertViewToCurWindow(adLayout, layoutParams, frameName, fixed,true);
                Log.i(TAG, "gdtnativerecycle调试: receive");
                try {
                    JSONObject res = new JSONObject();
                    res.put("option", "receive");
                    res.put("posId", posId);
                    // titleLines comes from getAdLineCounts and is 1 or 2.
                    res.put("titleLines",getAdLineCounts(mAdView));
                    res.put("adinfo", getAdInfo(mAdView));
                    tencentGdt.successNotice(res);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each layout pass of adLayout reports its current height in dp, e.g. 900 px at
                // density 3 is sent as 300.0, so the receiver can follow the list as the ad
                // renders.
                adLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener(){
                    @Override
                    public void onLayoutChange(View v,int left,int top,int right,int bottom,int oldLeft,int oldTop, int oldRight, int oldBottom){
                        exactHeight = adLayout.getHeight()/density;
                        Log.i(TAG, "gdtnativerecycle调试: heightchange");
                        try {
                            JSONObject res = new JSONObject();
                            res.put("option", "heightchange");
                            res.put("posId", posId);
                            res.put("height",exactHeight);
                            tencentGdt.successNotice(res);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
        // Rebinds the whole list once after all inserts, which triggers onBindViewHolder and the
        // render call for the ad row.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.i(TAG, "gdtnativerecycle调试: renderfail");
        try {
            JSONObject res = new JSONObject();
            res.put("option", "renderfail");
            res.put("posId", posId);
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i(TAG, "gdtnativerecycle调试: rendersuccess");
        try {
            JSONObject res = new JSONObject();
            res.put("option", "rendersuccess");
            res.put("posId", posId);
            res.put("adinfo", getAdInfo(adView));
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.i(TAG, "gdtnativerecycle调试: exposure");
        try {
            JSONObject res = new JSONObject();
            res.put("option", "exposure");
            res.put("posId", posId);
            res.put("adinfo", getAdInfo(adView));
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Log.i(TAG, "gdtnativerecycle调试: onclick");
        try {
            JSONObject res = new JSONObject();
            res.put("option", "onclick");
            res.put("posId", posId);
            res.put("adinfo", getAdInfo(adView));
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "gdtnativerecycle调试: close");
        try {
            JSONObject res = new JSONObject();
            res.put("option", "close");
            res.put("posId", posId);
            res.put("adinfo", getAdInfo(adView));
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "gdtnativerecycle调试: left");
        try {
            JSONObject res = new JSONObject();
            res.put("option", "left");
            res.put("posId", posId);
            res.put("adinfo", getAdInfo(adView));
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
        Log.i(TAG, "gdtnativerecycle调试: openoverlay");
        try {
            JSONObject res = new JSONObject();
            res.put("option", "openoverlay");
            res.put("posId", posId);
            res.put("adinfo", getAdInfo(adView));
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
        Log.i(TAG, "gdtnativerecycle调试: closeoverlay");
        try {
            JSONObject res = new JSONObject();
            res.put("option", "closeoverlay");
            res.put("posId", posId);
            res.put("adinfo", getAdInfo(adView));
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered in onADLoaded only on NATIVE_VIDEO ads. Each video event sends its own option
     * name; errors go to errorNotice instead.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
            try {
                JSONObject res = new JSONObject();
                res.put("option", "videoInit");
                res.put("posId", posId);
                res.put("adinfo", getAdInfo(nativeExpressADView));
                tencentGdt.successNotice(res);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
            try {
                JSONObject res = new JSONObject();
                res.put("option", "videoLoading");
                res.put("posId", posId);
                res.put("adinfo", getAdInfo(nativeExpressADView));
                tencentGdt.successNotice(res);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Unlike the other video events, caching is reported without a log line.
        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            try {
                JSONObject res = new JSONObject();
                res.put("option", "videoCached");
                res.put("posId", posId);
                res.put("adinfo", getAdInfo(nativeExpressADView));
                tencentGdt.successNotice(res);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
            try {
                JSONObject res = new JSONObject();
                res.put("option", "videoReady");
                res.put("posId", posId);
                res.put("adinfo", getAdInfo(nativeExpressADView));
                tencentGdt.successNotice(res);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
            try {
                JSONObject res = new JSONObject();
                res.put("option", "videoStart");
                res.put("posId", posId);
                res.put("adinfo", getAdInfo(nativeExpressADView));
                tencentGdt.successNotice(res);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
            try {
                JSONObject res = new JSONObject();
                res.put("option", "videoPause");
                res.put("posId", posId);
                res.put("adinfo", getAdInfo(nativeExpressADView));
                tencentGdt.successNotice(res);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

            Log.i(TAG, "onVideoComplete: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
            try {
                JSONObject res = new JSONObject();
                res.put("option", "videoComplete");
                res.put("posId", posId);
                res.put("adinfo", getAdInfo(nativeExpressADView));
                tencentGdt.successNotice(res);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
            tencentGdt.errorNotice(""+adError.getErrorCode(), adError.getErrorMsg());
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
            try{
                JSONObject res = new JSONObject();
                res.put("option", "videoPageOpen");
                res.put("posId", posId);
                res.put("adinfo", getAdInfo(nativeExpressADView));
                tencentGdt.successNotice(res);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
            try{
                JSONObject res = new JSONObject();
                res.put("option", "videoPageClose");
                res.put("posId", posId);
                res.put("adinfo", getAdInfo(nativeExpressADView));
                tencentGdt.successNotice(res);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds a "title:…,desc:…,patternType:…" summary, adding ", video info: …" for video ads;
     * returns null when the view has no bound data.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",").append("desc:").append(adData.getDesc())
                    .append(",").append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                infoBuilder.append(", video info: ").append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Summarises state, duration and current position of the player; returns null when the ad has
     * no video player property.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            StringBuilder videoBuilder = new StringBuilder();
            videoBuilder.append("state:").append(videoPlayer.getVideoState()).append(",").append("duration:")
                    .append(videoPlayer.getDuration()).append(",").append("position:")
                    .append(videoPlayer.getCurrentPosition());
            return videoBuilder.toString();
        }
        return null;
    }

    /**
     * Recomputes the ad rectangle with the same rules as openGdtNativeRecycle and applies it to
     * adLayout. Requires the open call to have run, since it uses adLayout, posId and the
     * tencentGdt field.
     */
    void adjustGdtNativeRecycle(tencentGdt tgdt){
        WindowManager wm = tgdt.getContext().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        density = outMetrics.density;
        // Screen width in dp, e.g. 1080 px at density 3 gives 360.
        int fullWidth = (int) (outMetrics.widthPixels / density);
        JSONObject adRect = tgdt.moduleContext.optJSONObject("rect");
        if(adRect==null)
        {
            adX=0;
            adY=0;
            adWidth = fullWidth;
        } else {
            adX = adRect.optInt("x", 0);
            adY = adRect.optInt("y", 0);
            // When "w" is missing, the width is centred by trimming adX on both sides, e.g. 360 dp
            // with x 10 gives 340.
            adWidth = adRect.optInt("w", fullWidth-adX*2);
        }
        // A width of 0 gets the same fallback as a missing one.
        if(adWidth == 0 ){
            adWidth = fullWidth-adX*2;
        }
        adHeight = tgdt.moduleContext.optInt("h", 0);
        // AbsoluteLayout params take the pixel width, wrap-content height and the pixel x and y
        // position in one constructor.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams((int)(adWidth*density),
                ViewGroup.LayoutParams.WRAP_CONTENT, (int)(adX*density), (int)(adY*density));
        adLayout.setLayoutParams(layoutParams);
        try {
            JSONObject res = new JSONObject();
            res.put("option", "adjust");
            res.put("posId", posId);
            // Uses the last loaded ad; before any ad has loaded mAdView is still null.
            res.put("adinfo", getAdInfo(mAdView));
            tencentGdt.successNotice(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Entry point: validates ids, reads geometry and window options, builds the list view and
     * starts the ad request. Stops with error "0001" when posId is empty and "0002" when appId is
     * empty, before any view is created.
     */
    void openGdtNativeRecycle(tencentGdt tgdt){
        WindowManager wm = tgdt.getContext().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        density = outMetrics.density;

        int fullWidth = (int) (outMetrics.widthPixels / density);
        // Stored before any check so later callbacks and getVideoPlayPolicy can reach tencentGdt.
        tencentGdt = tgdt;
        posId = tgdt.moduleContext.optString("posId");
        if(posId.isEmpty()){
            tgdt.errorNotice("0001","posId不能为空");
        }
        else{
            appId = tgdt.moduleContext.optString("appId");
            if(appId.isEmpty()){
                tgdt.errorNotice("0002","appId不能为空");
            }
            else {
                JSONObject adRect = tgdt.moduleContext.optJSONObject("rect");
                if (adRect == null) {
                    adX = 0;
                    adY = 0;
                    adWidth = fullWidth;
                } else {
                    adX = adRect.optInt("x", 0);
                    adY = adRect.optInt("y", 0);
                    adWidth = adRect.optInt("w", fullWidth - adX * 2);
                }
                if (adWidth == 0) {
                    adWidth = fullWidth - adX * 2;
                }
                adHeight = tgdt.moduleContext.optInt("h", 0);
                // frameName and fixed are only passed on to insertViewToCurWindow when the ad
                // arrives.
                frameName = tgdt.moduleContext.optString("frameName");
                fixed = tgdt.moduleContext.optBoolean("fixed", false);
                Log.i(TAG, "openGdtNativeRecycle: adWidth" + adWidth);
                adLayout = (RelativeLayout) tgdt.getContext().getLayoutInflater().inflate(R.layout.activity_native, null);
                mRecyclerView = (RecyclerView) adLayout.findViewById(R.id.recycler_view);
                // Fixed size lets RecyclerView skip measuring itself again when item contents
                // change.
                mRecyclerView.setHasFixedSize(true);
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(tgdt.getContext());
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                // Must come last: it needs mRecyclerView and the geometry fields, and it starts
                // the ad load.
                initData();
            }
        }
    }

    /**
     * Videos autoplay muted in the feed, while the detail page plays with sound; autoPlayPolicy is
     * passed through as 0, 1 or 2.
     */
    private VideoOption getVideoOption(int autoPlayPolicy) {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(autoPlayPolicy);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        return builder.build();
    }

    /**
     * Maps the autoplay mode to the SDK play policy: 1 gives AUTO, 2 gives MANUAL, 0 gives AUTO
     * only if Wi-Fi is connected right now and MANUAL otherwise, and any other value stays
     * UNKNOWN.
     */
    private int getVideoPlayPolicy(int autoPlayPolicy) {
        int videoPolicy = VideoOption.VideoPlayPolicy.UNKNOWN;
        if (autoPlayPolicy == 1) { // 用户选择不管什么网络都自动播放的话，就是真正的自动播放
            videoPolicy = VideoOption.VideoPlayPolicy.AUTO;
        } else if (autoPlayPolicy == 0) {// 用户选择仅在WIFI下自动播放，但是开发者通过判断当前联网类型决定此时此刻要不要自动播放
            ConnectivityManager cm = (ConnectivityManager) tencentGdt.context().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            // Wi-Fi info can be null when the device has no such network type, so that case is
            // treated as not connected.
            NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
                videoPolicy = VideoOption.VideoPlayPolicy.AUTO;
            } else {
                videoPolicy = VideoOption.VideoPlayPolicy.MANUAL;
            }
        } else if (autoPlayPolicy == 2) {// 非自动播放，用户自己点击控件后才播放，适合网络环境较差的用户
            videoPolicy = VideoOption.VideoPlayPolicy.MANUAL;
        }
        return videoPolicy;
    }
}
