package com.bytedance.sdk.openadsdk.core.dynamic.d;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.d.j;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickListenerTest {
    private int index = -1;
    private j info;

    @Test
    public void aClickOnATaggedViewReportsItsIndexAndTheTouchAndAnchorAUntaggedOneThrows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(300, 200));
        View item = new View(activity);
        item.setTag(7);
        root.addView(item, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        shadowOf(getMainLooper()).idle();

        a listener = new a();
        listener.setAnchorView(anchor);
        listener.setListener((i, clickInfo) -> {
            index = i;
            info = clickInfo;
        });
        item.setOnTouchListener(listener);
        item.setOnClickListener(listener);
        item.dispatchTouchEvent(MotionEvent.obtain(500, 500, MotionEvent.ACTION_DOWN, 20, 30, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(500, 560, MotionEvent.ACTION_UP, 22, 33, 0));
        shadowOf(getMainLooper()).idle();

        assertEquals(7, index);
        assertEquals(20f, info.downX, 0);
        assertEquals(30f, info.downY, 0);
        assertEquals(22f, info.upX, 0);
        assertEquals(33f, info.upY, 0);
        assertEquals(500, info.downTime);
        assertEquals(560, info.upTime);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        assertEquals(location[0], info.anchorX);
        assertEquals(location[1], info.anchorY);
        assertEquals(300, info.anchorWidth);
        assertEquals(200, info.anchorHeight);

        item.setTag(null);
        assertThrows(NullPointerException.class, item::performClick);
    }
}
