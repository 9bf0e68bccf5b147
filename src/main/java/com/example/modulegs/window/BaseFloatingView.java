/*
 * Base for views shown in a floating window that can be dragged and clicked. A down records the
 * raw screen point. Each move shifts the static FloatingWindowManager.layout_params by the delta,
 * applies it through the window manager and reports the new position to the HTML5 side. An up
 * becomes a click unless the window was dragged while moving was enabled.
 */
package com.example.modulegs.window;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.example.modulegs.ApiConst;
import com.example.modulegs.ApiGlobal;

import org.json.JSONObject;

public abstract class BaseFloatingView extends FrameLayout {
    /**
     * True once a drag step has moved the window since the last down; onActionUp uses it to tell a
     * drag from a click.
     */
    private boolean move;
    protected final Context mContext;
    protected final FloatingWindowManager mFwm;
    /**
     * Raw screen point of the previous down or move step, so each move applies only the delta
     * since that step.
     */
    private int downX, downY;

    public BaseFloatingView(Context context, FloatingWindowManager fwm) {
        super(context);
        mContext = context;
        mFwm = fwm;
        move = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                move = false;
                break;
            case MotionEvent.ACTION_UP:
                this.onActionUp();
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
        }
        return super.onTouchEvent(event);
    }

    private void onActionMove(MotionEvent event) {
        if (ApiGlobal.getInstance().isMoveable()) {
            int moveX = (int) event.getRawX();
            int moveY = (int) event.getRawY();

            // For example, a down at (100, 200) then a move to (110, 195) shifts the window by +10
            // and -5, then stores (110, 195) as the new base.
            FloatingWindowManager.layout_params.x += moveX - downX;
            FloatingWindowManager.layout_params.y += moveY - downY;
            mFwm.mWm.updateViewLayout(this, FloatingWindowManager.layout_params);
            downX = moveX;
            downY = moveY;
            move = true;
            notifyMoveEventToHtml5();
        }
    }

    private void onActionUp() {
        if (ApiGlobal.getInstance().isMoveable()) {
            // When moving is enabled, any drag step cancels the click; when it is disabled, every
            // up is a click.
            if (!move) {
                onClickEvent();
            }
        } else {
            onClickEvent();
        }
    }

    abstract protected void initView();

    protected void onClickEvent() {

    }

    /**
     * Sets an absolute position, unlike the drag steps, and sends no move event to the HTML5 side.
     */
    public void moveTo(int x, int y) {
        FloatingWindowManager.layout_params.x = x;
        FloatingWindowManager.layout_params.y = y;
        mFwm.mWm.updateViewLayout(this, FloatingWindowManager.layout_params);
    }

    private void notifyMoveEventToHtml5() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("x", FloatingWindowManager.layout_params.x);
            jo.put("y", FloatingWindowManager.layout_params.y);
            jo.put("goodtype", ApiGlobal.getInstance().getGoodtype());
        } catch (Exception ex) {
        }
        ApiGlobal.getInstance().sendEventToHtml5(ApiConst.H5_EVENT_GSMOVE, jo);
    }
}
