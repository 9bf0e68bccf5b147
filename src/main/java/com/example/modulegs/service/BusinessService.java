package com.example.modulegs.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.example.modulegs.ApiConst;
import com.example.modulegs.ApiGlobal;
import com.example.modulegs.bean.Good;
import com.example.modulegs.bean.MsgWrapper;
import com.example.modulegs.service.locater.GoodLocater;
import com.example.modulegs.service.locater.GoodLocaterBuilder;
import com.example.modulegs.util.AccessibilityUtil;
import com.example.modulegs.util.ActivityUtil;
import com.example.modulegs.util.LogKit;
import com.example.modulegs.util.LoggerHelper;
import com.uzmap.pkg.uzkit.fineHttp.RequestParam;
import com.uzmap.pkg.uzkit.request.APICloudHttpClient;
import com.uzmap.pkg.uzkit.request.HttpResult;
import com.uzmap.pkg.uzkit.request.RequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Lazily created singleton. getInstance has no locking, so it relies on being called from one
 * thread.
 */
public class BusinessService {
    private static BusinessService instance = null;

    private BusinessService() {

    }
    public static BusinessService getInstance() {
        if (instance == null)
            instance = new BusinessService();
        return instance;
    }

    /**
     * Only window state, content change and scroll events are handled; every other event type is
     * ignored.
     */
    public void doWindowChanged( AccessibilityEvent event) {
        switch (event.getEventType()) {
            case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED: {
                changeWindow( event);
                break;
            }
            case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED: {
                changeContent( event);
                break;
            }
            case AccessibilityEvent.TYPE_VIEW_SCROLLED: {
                scrolledView( event);
                break;
            }
        }
    }

    private void scrolledView( AccessibilityEvent event) {
        String s = ApiGlobal.getInstance().getGoodname();
        // Once a name is stored, scroll events do nothing until the product is reset. getGoodname
        // must not return null here.
        if (s.length() > 0) {
            String msg = "商品已经存在，不需要处理了";
            LoggerHelper.getInstance().debug(getClass(), msg);
        } else {
            getGoodName( event);
        }
    }


    /**
     * 内容发生变化事件
     */
    public void changeContent( AccessibilityEvent event) {
        String s = ApiGlobal.getInstance().getGoodname();
        // Same guard as for scrolling: content changes only trigger a lookup while no name is
        // stored.
        if (s.length() > 0) {
            String msg = "商品已经存在，不需要处理";
            LoggerHelper.getInstance().debug(getClass(), msg);
        } else {

            getGoodName( event);
        }
    }

    /**
     * 窗口发生变化事件
     * 判断是否是商品详情页，是的话，就抓取商品名称，然后通知html5程序
     * 不是，看是否是控制窗口，否，则清除商品信息并隐藏按钮或更新提示框
     */
    public void changeWindow( AccessibilityEvent event) {
        ApiGlobal api = ApiGlobal.getInstance();
        String clsName = event.getClassName().toString();
        int goodtype = ActivityUtil.getDetailType(clsName);
        String msg = String.format("窗口变化:goodtype:%d,classname:%s", goodtype, clsName);
        LoggerHelper.getInstance().debug(getClass(), msg);
        // GOOD_TYPE_NONE means the class is not a known detail page. Our own windows are excluded so
        // that opening the control does not wipe the current product.
        if (goodtype == Good.GOOD_TYPE_NONE) { //如果不是商品详情页，隐藏当前按钮
            if (!AccessibilityUtil.isControl(clsName)) { //是否是我们自己的开发的窗口
                //不是自己的窗口，重置商品信息
                resetGood();
            }
        } else { //找到了详情页，开始尝试获取商品名称
            api.setGoodtype(goodtype);
            getGoodName( event);
        }
    }

    private void resetGood() {
        ApiGlobal api = ApiGlobal.getInstance();
        api.resetGood();
        // In popup test mode the product is still cleared, but the view is refreshed instead of
        // hidden.
        if (api.isTestPopup()) { //只修改提示框的位置
            postMessage(MsgWrapper.MSG_UPDATE_VIEW);
        } else { //隐藏浮动按钮
            api.hideFloatingWindow();
        }
    }

    public void getGoodName( AccessibilityEvent event)  {

        //缓存原先的数据
        long goodtime = ApiGlobal.getInstance().getGoodTime();
        // These values are read before the lookup. If the stored time changes while the lookup
        // runs, the page has moved on and the name found is dropped.
        int goodtype = ApiGlobal.getInstance().getGoodtype();

        GoodLocaterBuilder builder = new GoodLocaterBuilder();

        GoodLocater locater = builder.build( event, goodtype);
        String goodname = "";
        // When the builder returns null the name stays empty, so nothing is stored or sent.
        if (locater != null) {
            goodname = locater.getGoodName();
        }

        if (!goodname.isEmpty()) {
            //双重判断，防止在执行过程中，数据变动了
            if (goodtime != ApiGlobal.getInstance().getGoodTime()) { //时间发生了改变
                String s = "时间不匹配,商品名称;" + goodname;
                LoggerHelper.getInstance().debug(getClass(),  s);
            } else {
                String oldgoodname = ApiGlobal.getInstance().getGoodname();
                // An equal name was already reported. Only a new name is stored and pushed to the
                // page.
                if (oldgoodname.equals(goodname)) { // 商品名称与之前的名称相同
                    String s = "商品不匹配,good1:" + oldgoodname + ",good2:" + goodname;
                    LoggerHelper.getInstance().debug(getClass(), s);
                } else {
                    LoggerHelper.getInstance().debug(getClass(), "商品切换成功:" + goodname);
                    ApiGlobal.getInstance().setGoodname(goodname);
                    notifyGoodInfoToHtml5();
                }
            }
        }
    }

    /**
     * 通知html5程序，有商品消息更新
     *
     * good={goodtime,goodtype,goodname}
     */
    private void notifyGoodInfoToHtml5() {
        int goodtype = ApiGlobal.getInstance().getGoodtype();
        String goodname = ApiGlobal.getInstance().getGoodname();
        long goodtime = ApiGlobal.getInstance().getGoodTime();

        JSONObject jo = new JSONObject();
        try {

            jo.put("goodtime", goodtime);
            jo.put("goodtype", goodtype);
            jo.put("goodname", goodname);

        } catch (Exception e) {
            String s = "商品json出错:"+e.getMessage();
            LoggerHelper.getInstance().debug(getClass(), s);
        }
        String s = "商品开始发送通知事件给h5:" + jo.toString();
        LoggerHelper.getInstance().debug(getClass(), s);

        // An empty return means the event was delivered; otherwise the string holds the error.
        String errorMsg = ApiGlobal.getInstance().sendEventToHtml5(ApiConst.H5_EVENT_GSGOODINFO, jo);
        if (errorMsg.isEmpty()) {
            s = "商品发送通知事件给h5成功";
            LoggerHelper.getInstance().debug(getClass(), s);
        } else {
            s = "商品发送通知事件给h5失败:" + errorMsg ;
            LoggerHelper.getInstance().debug(getClass(), s);
        }
    }

    /**
     * 显示自己的主程序Activity
     * @return 是否成功启动
     */
    public boolean showMainActivity() {
        boolean ret = false;
        ApiGlobal api = ApiGlobal.getInstance();

        Context appContext = api.getApplicationContext();
        Class<?> clazz = api.getActivityClass();
        int goodtype = api.getGoodtype();
        String skuid = api.getSkuid();
        String goodname = api.getGoodname();
        long goodtime = api.getGoodTime();
        String coupon = api.getCoupon();
        String rebate = api.getRebate();

        String s = "";
        // do/while(false) lets each failed check break out to the shared result without nesting.
        do { //开始执行动作
            if (appContext == null) {
                s = "点击事件:appContext = null";
                LoggerHelper.getInstance().debug(getClass(),  s);
                break;
            }

            // Types below 1 are NONE. Together with the skuid check below, this means a click
            // opens nothing until coupon data has supplied an id.
            if (goodtype < 1) { //是否是商品类型
                s = "点击事件; goodtype=" + goodtype;
                LoggerHelper.getInstance().debug(getClass(),s);
                break;
            }
            if (skuid.isEmpty()) { //是否有商品id
                s = "点击事件; skuid is empty";
                LoggerHelper.getInstance().debug(getClass(),s);
                break;
            }


            Intent intent = new Intent(appContext, clazz);
            // NEW_TASK is required when starting from an application context. REORDER_TO_FRONT
            // brings an existing instance forward instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, 0);
            try {
                pendingIntent.send();
                ret = true;
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
                s = "点击出错a:"+e.getMessage();
                LoggerHelper.getInstance().debug(getClass(), s);
            }
        } while (false);

        //是否需要通知h5程序
        if (!ret)
            return false;

        //传递参数到h5,good={goodtime,goodtype,goodname, skuid, coupon, rebate}
        JSONObject jo = new JSONObject();
        try {

            jo.put("goodtime", goodtime);
            jo.put("goodtype", goodtype);
            jo.put("goodname", goodname);
            jo.put("skuid", skuid);
            jo.put("coupon", coupon);
            jo.put("rebate", rebate);
        } catch (Exception e) {
            s = "点击出错b:"+e.getMessage();
            LoggerHelper.getInstance().debug(getClass(), s);
        }

        s = "点击，开始发送点击事件给h5,"+ jo.toString();
        LoggerHelper.getInstance().debug(getClass(), s);

        //不管发送成功失败,都不处理返回值
        ApiGlobal.getInstance().sendEventToHtml5(ApiConst.H5_EVENT_GSCLICK, jo);

        s = "点击，结束发送点击事件给h5";
        LoggerHelper.getInstance().debug(getClass(), s);

        return ret;
    }


    /**
     * 发送异步请求
     */
    private void startQueryGoodInfo(final long goodtime) {
        //设置请求参数
        RequestParam param = new RequestParam();
        param.url = "https://www.baidu.com";
        APICloudHttpClient.instance().request(param, new RequestCallback() {
            @Override
            public void onFinish(HttpResult httpResult) {
                // goodtime is captured when the request is made. A reply that arrives after the
                // product changed is discarded.
                if (goodtime == ApiGlobal.getInstance().getGoodTime()) {
                    LogKit.d(httpResult.toString());
                    notifyGoodInfo(httpResult);
                }
            }
        });
    }

    /**
     * 根据返回的值，去修改
     */
    private void notifyGoodInfo(HttpResult httpResult) {
        //需要处理的协议
        String skuid = "aabb"; //商品id
        String coupon = "10"; //优惠卷
        String rebate = "20.12"; //返利
        ApiGlobal.getInstance().setGoodInfo(skuid, coupon, rebate);

        postMessage(MsgWrapper.MSG_END_GET_COUPON);

    }

    /**
     * 发布Message消息
     */
    public void postMessage(int msg) {
        // A fresh wrapper per post, so subscribers never share one that is later mutated.
        MsgWrapper event = new MsgWrapper();
        event.setMsg(msg);
        postEvent(event);
    }

    /**
     * 发布移动消息
     */
    public void postMoveMessage(int x, int y) {
        // x and y travel only with MSG_MOVE_VIEW; other messages leave them at 0.
        MsgWrapper event = new MsgWrapper();
        event.setMsg(MsgWrapper.MSG_MOVE_VIEW);
        event.setX(x);
        event.setY(y);
        postEvent(event);
    }

    //事件
    public void postEvent(Object object) {
        EventBus.getDefault().post(object);
    }
}
