package com.example.modulegs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modulegs.bean.Good;
import com.example.modulegs.bean.MsgWrapper;
import com.example.modulegs.service.BusinessService;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import org.json.JSONObject;

/**
 * Lazily created singleton holding what the module's parts share: the current product, the module
 * and its contexts, the settings given to open, and the floating view.
 */
public class ApiGlobal {
    private static ApiGlobal instance = null;

    private final Good good = new Good();
    private UZModule module;
    private Context context;
    private Context applicationContext;
    private Class<?> activityClass;
    private View floatingView;

    private boolean debug;
    private boolean moveable;
    private boolean bigview;
    private boolean testPopup;

    private ApiGlobal() {

    }

    public static ApiGlobal getInstance() {
        if (instance == null)
            instance = new ApiGlobal();
        return instance;
    }

    /** 记录模块，以及它的context、应用context和主程序Activity的类 */
    public void setModule(UZModule module) {
        this.module = module;
        context = module.context();
        applicationContext = context.getApplicationContext();
        activityClass = module.activity().getClass();
    }

    public void setOptions(boolean debug, boolean moveable, boolean bigview, boolean testPopup) {
        this.debug = debug;
        this.moveable = moveable;
        this.bigview = bigview;
        this.testPopup = testPopup;
    }

    public Context getContext() {
        return context;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isMoveable() {
        return moveable;
    }

    public boolean isBigview() {
        return bigview;
    }

    public boolean isTestPopup() {
        return testPopup;
    }

    public void resetGood() {
        good.reset();
    }

    public int getGoodtype() {
        return good.getGoodtype();
    }

    public void setGoodtype(int goodtype) {
        good.setGoodtype(goodtype);
    }

    public String getGoodname() {
        return good.getGoodname();
    }

    public void setGoodname(String goodname) {
        good.setGoodname(goodname);
    }

    public long getGoodTime() {
        return good.getEventtime();
    }

    public void setGoodInfo(String skuid, String coupon, String rebate) {
        good.setGoodInfo(skuid, coupon, rebate);
    }

    public String getSkuid() {
        return good.getSkuid();
    }

    public String getCoupon() {
        return good.getCoupon();
    }

    public String getRebate() {
        return good.getRebate();
    }

    public void setFloatingView(View floatingView) {
        this.floatingView = floatingView;
    }

    public void hideFloatingWindow() {
        BusinessService.getInstance().postMessage(MsgWrapper.MSG_HIDE_VIEW);
    }

    public void showFloatingWindow() {
        BusinessService.getInstance().postMessage(MsgWrapper.MSG_SHOW_VIEW);
    }

    /** 按资源名称查找浮窗里的控件，找不到返回null */
    private View findView(String name) {
        if (floatingView == null)
            return null;
        return floatingView.findViewById(UZResourcesIDFinder.getResIdID(name));
    }

    public void setTextViewText(String name, String text) {
        View view = findView(name);
        if (view instanceof TextView)
            ((TextView) view).setText(text);
    }

    public void setImageSrc(String name, String drawableName) {
        View view = findView(name);
        if (view instanceof ImageView)
            ((ImageView) view).setImageResource(UZResourcesIDFinder.getResDrawableID(drawableName));
    }

    public void showView(String name) {
        View view = findView(name);
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    public void hideView(String name) {
        View view = findView(name);
        if (view != null)
            view.setVisibility(View.GONE);
    }

    /**
     * 发送事件给html5
     * @return 成功返回空串，否则返回出错原因
     */
    public String sendEventToHtml5(String name, JSONObject json) {
        if (module == null)
            return "模块未打开";
        try {
            module.sendEventToHtml5(name, json);
        } catch (Exception e) {
            return "发送出错:" + e.getMessage();
        }
        return "";
    }
}
