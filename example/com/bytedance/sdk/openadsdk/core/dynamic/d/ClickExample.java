package com.bytedance.sdk.openadsdk.core.dynamic.d;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Lays out an anchor view and a view tagged 3, sets the click listener a on the tagged view, then
 * touches and clicks it and prints what a reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        FrameLayout.LayoutParams anchorParams = new FrameLayout.LayoutParams(300, 200);
        anchorParams.setMargins(40, 60, 0, 0);
        root.addView(anchor, anchorParams);
        View item = new View(activity);
        item.setTag(3);
        root.addView(item, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        shadowOf(getMainLooper()).idle();

        a listener = new a();
        listener.setView(item);
        listener.setAnchorView(anchor);
        listener.setListener((index, info) -> System.out.println("click index " + index + ": " + info));
        item.setOnTouchListener(listener);
        item.setOnClickListener(listener);

        System.out.println("touch down (50, 60) at 1000, up (52, 61) at 1080");
        item.dispatchTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 50, 60, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(1000, 1080, MotionEvent.ACTION_UP, 52, 61, 0));
        shadowOf(getMainLooper()).idle();
    }
}
