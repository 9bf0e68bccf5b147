package com.example.modulegs.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.example.modulegs.util.AccessibilityUtil;

/**
 * Passes window changes, and the content changes and scrolls that the filters let through, to
 * EventBus, where the floating ball takes them.
 */
public class GoodAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        boolean pass = false;
        switch (event.getEventType()) {
            case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
                pass = true;
                break;
            case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED:
                pass = AccessibilityUtil.filterWindowContent(event);
                break;
            case AccessibilityEvent.TYPE_VIEW_SCROLLED:
                pass = AccessibilityUtil.filterWindowViewScrolled(event);
                break;
        }
        if (pass) {
            BusinessService.getInstance().postEvent(event);
        }
    }

    @Override
    public void onInterrupt() {

    }
}
