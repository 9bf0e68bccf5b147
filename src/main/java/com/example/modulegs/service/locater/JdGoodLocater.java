/*
 * Subclass whose name test accepts a clickable node at least 500 pixels wide. The node's parent,
 * grandparent and great-grandparent must be LinearLayout, RecyclerView and RelativeLayout, in that
 * order.
 */
package com.example.modulegs.service.locater;

import android.view.accessibility.AccessibilityNodeInfo;

import com.example.modulegs.util.AccessibilityUtil;

public class JdGoodLocater extends GoodLocater {
    @Override
    public String getTitle() {
        return "京东";
    }

    @Override
    protected boolean isGoodNameNode(AccessibilityNodeInfo node) {
        boolean ret = false;

        // Width comes from the on-screen bounds. A null node gives -1 and fails the test.
        if( AccessibilityUtil.isClickable(node) && AccessibilityUtil.getWidth(node) >= 500 ){
            String[] parantClass = {AccessibilityUtil.CLASS_LINEARLAYOUT, AccessibilityUtil.CLASS_RECYCLERVIEW, AccessibilityUtil.CLASS_RELATIVELAYOUT};
            ret = AccessibilityUtil.checkParentClass(node, parantClass);
        }

        return ret;
    }
}
