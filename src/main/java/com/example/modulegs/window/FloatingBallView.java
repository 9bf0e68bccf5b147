/*
 * Floating ball that inflates a big or small layout according to ApiGlobal.isBigview and, while
 * attached to a window, listens on the default EventBus. Accessibility events are passed on to
 * BusinessService. MsgWrapper messages hide or show the ball by resizing its root layout, refresh
 * its red or blue content, or move it. A click opens the main activity only while the root is at
 * its visible size.
 */
package com.example.modulegs.window;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import com.example.modulegs.ApiGlobal;
import com.example.modulegs.R;
import com.example.modulegs.bean.MsgWrapper;
import com.example.modulegs.service.BusinessService;
import com.example.modulegs.util.LogKit;
import com.example.modulegs.util.LoggerHelper;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatingBallView extends BaseFloatingView {


    public FloatingBallView(Context context, FloatingWindowManager fwm) {
        super(context, fwm);
        initView();
        initEvent();
    }

    @Override
    protected void initView() {
        // The layout is chosen once, at construction; later changes to the flag only affect image
        // names and sizes chosen in resizeLayoutParams, showImageRed and showImageBlue.
        boolean isBig = this.isBig();
        String view = isBig ? "大界面" : "小界面";
        LoggerHelper.getInstance().debug(getClass(), "界面,加载" + view);
        if (isBig) {
            inflate(mContext, R.layout.layout_mo_modulegs_floating_ball_big, this);
        } else {
            inflate(mContext, R.layout.layout_mo_modulegs_floating_ball, this);
        }
    }

    private boolean isBig() {
        return ApiGlobal.getInstance().isBigview();
    }

    @Override
    protected void onClickEvent() {
        LoggerHelper.getInstance().debug(getClass(), "点击浮窗开始");
        // Hidden is detected by the root's width, so clicks on the 1x1 hidden ball do nothing
        // beyond logging.
        if (isVisible()) {
            BusinessService.getInstance().showMainActivity();
            LoggerHelper.getInstance().debug(getClass(), "点击浮窗结束");
        } else {
            LoggerHelper.getInstance().debug(getClass(), "浮窗隐藏不让点");
        }
    }

    private View getRootLayout() {
        // The root is looked up by resource name on every call rather than cached.
        int id = UZResourcesIDFinder.getResIdID("flMain");
        View view = this.findViewById(id);
        return view;
    }

    /**
     * 通过改变布局的大小，达到隐藏和显示的目的
     */
    private void resizeLayoutParams(boolean visible) {
        // Hiding shrinks the root to 1x1 instead of removing the view, so it stays attached and
        // keeps its EventBus registration.
        int width = 1;
        int height = 1;
        if (visible) {
            // The visible size depends on isBig at the time of the call.
            width = isBig() ? 961 + 17 : 554;
            height = isBig() ? 208 : 154;
        }
        View view = getRootLayout();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public boolean isVisible() {
        View view = getRootLayout();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Visible widths are 978 or 554 and the hidden width is 1, so a threshold of 100 separates
        // the two states.
        return layoutParams.width > 100;
    }


    private int tag;

    public void initEvent() {
        tag = 0;
    }

    /**
     * For example, coupon "5" and rebate "2" put "5元" in tvTitleRed and a note ending in "2元" in
     * tvTitle2Red, then show the red panel and hide the blue one.
     */
    private void showImageRed(String rebate, String coupon) {
        ApiGlobal api = ApiGlobal.getInstance();
        String rs = "%s元";
        rs = String.format(rs, coupon);
        api.setTextViewText("tvTitleRed", rs);
        rs = "注:福利公会下单再减%s元";
        rs = String.format(rs, rebate);
        api.setTextViewText("tvTitle2Red", rs);
        api.setImageSrc("ivImage", isBig() ? "mo_modulegs_bg_red_big" : "mo_modulegs_bg_red");
        api.showView("rlParentRed");
        api.hideView("rlParentBlue");
    }

    /**
     * Only the rebate note is filled in; the blue panel is shown and the red one hidden, so
     * exactly one panel is visible after either method.
     */
    private void showImageBlue(String rebate) {
        ApiGlobal api = ApiGlobal.getInstance();
        String rs = "注:福利公会下单再减%s元";
        rs = String.format(rs, rebate);
        api.setTextViewText("tvTitle2Blue", rs);
        api.setImageSrc("ivImage", isBig() ? "mo_modulegs_bg_blue_big" : "mo_modulegs_bg_blue");
        api.showView("rlParentBlue");
        api.hideView("rlParentRed");
    }

    private void updateWindow() {
        String coupon = ApiGlobal.getInstance().getCoupon();
        String rebate = ApiGlobal.getInstance().getRebate();
        LogKit.d("updateWindow," + coupon + ";" + rebate);
        // An empty coupon selects the blue panel; any other coupon value selects the red one.
        if (coupon.isEmpty()) {
            showImageBlue(rebate);
        } else {
            showImageRed(rebate, coupon);
        }
        ApiGlobal.getInstance().showFloatingWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attachment, so the subscriber methods below only receive events
        // while the view is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doWindowChanged(AccessibilityEvent event) {
        String template = "界面接收事件%s:time:" + event.getEventTime();
        LoggerHelper.getInstance().debug(getClass(), String.format(template, "开始"));
        BusinessService.getInstance().doWindowChanged(event);
        LoggerHelper.getInstance().debug(getClass(), String.format(template, "结束"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doUpdateWindow(MsgWrapper wrapper) {
        // Hide, show, refresh the content and show, or move to the given position. Other codes are
        // ignored.
        switch (wrapper.getMsg()) {
            case MsgWrapper.MSG_HIDE_VIEW:
                resizeLayoutParams(false);
                break;
            case MsgWrapper.MSG_SHOW_VIEW:
                resizeLayoutParams(true);
                break;
            case MsgWrapper.MSG_UPDATE_VIEW: {
                // The content is refreshed before the root is restored to its visible size.
                updateWindow();
                resizeLayoutParams(true);
            }
            break;
            case MsgWrapper.MSG_MOVE_VIEW: {
                // Uses the absolute position from the message, so no move event is sent to the
                // HTML5 side.
                moveTo(wrapper.getX(), wrapper.getY());
            }
            break;
        }
    }
}
