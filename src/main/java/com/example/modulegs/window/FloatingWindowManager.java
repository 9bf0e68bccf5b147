package com.example.modulegs.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.example.modulegs.ApiGlobal;

/**
 * Puts the floating ball into the window manager and takes it out. The position lives in the
 * static layout_params, which BaseFloatingView moves.
 */
public class FloatingWindowManager {
    public static WindowManager.LayoutParams layout_params;

    public final WindowManager mWm;
    private final Context mContext;
    private FloatingBallView mBallView;

    public FloatingWindowManager(Context context) {
        mContext = context;
        mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** 在x,y处加入浮窗，原来的浮窗先移除 */
    public void addFloatingBall(int x, int y) {
        removeFloatingBall();
        layout_params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layout_params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layout_params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layout_params.format = PixelFormat.RGBA_8888;
        layout_params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layout_params.gravity = Gravity.LEFT | Gravity.TOP;
        layout_params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layout_params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layout_params.x = x;
        layout_params.y = y;

        mBallView = new FloatingBallView(mContext, this);
        mWm.addView(mBallView, layout_params);
        ApiGlobal.getInstance().setFloatingView(mBallView);
    }

    public void removeFloatingBall() {
        if (mBallView != null) {
            mWm.removeView(mBallView);
            mBallView = null;
            ApiGlobal.getInstance().setFloatingView(null);
        }
    }
}
