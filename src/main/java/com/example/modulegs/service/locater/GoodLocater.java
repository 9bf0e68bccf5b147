/*
 * Finds the accessibility node that holds a product name in the window behind an event, and reads
 * its text. setEvent must be called first, because both lookups read the event field. getGoodNode
 * tries each resource id from getResourceIds in order. If none of them matches, it scans the
 * TextViews under the root and takes the first one that isGoodNameNode accepts. Subclasses narrow
 * that test and clean up the text that getGoodName returns.
 */
package com.example.modulegs.service.locater;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.example.modulegs.util.AccessibilityUtil;
import com.example.modulegs.util.StrKit;

import java.util.List;

public abstract class GoodLocater {

    protected AccessibilityEvent event;

    public abstract String getTitle();

    /**
     * The id lookup wins. The TextView scan runs only when the id lookup returns null, and the
     * result stays null if neither finds a node.
     */
    public AccessibilityNodeInfo getGoodNode() {
        AccessibilityNodeInfo ret = null;

        ret = getGoodNodeById();
        if (ret == null)
            ret = getGoodNodeByList();

        return ret;
    }

    /**
     * The default accepts any node, so the list scan then returns the first TextView in pre-order
     * tree order.
     */
    protected boolean isGoodNameNode(AccessibilityNodeInfo node) {
        return true;
    }

    protected AccessibilityNodeInfo getGoodNodeByList() {
        AccessibilityNodeInfo ret = null;

        List<AccessibilityNodeInfo> list = AccessibilityUtil.findObjectsByClass(event, AccessibilityUtil.CLASS_TEXTVIEW);
        for (AccessibilityNodeInfo node : list) {
            if (isGoodNameNode(node)) {
                ret = node;
                break;
            }
        }

        return ret;
    }

    protected AccessibilityNodeInfo getGoodNodeById() {
        AccessibilityNodeInfo ret = null;

        // The default "" splits into a single empty id, which findObjectById rejects, so the base
        // class never finds anything by id. Example: "a,b" tries "a" and then "b", and stops at
        // the first hit.
        String[] arr = StrKit.toStr(getResourceIds()).split(",");
        for (String id : arr) {
            AccessibilityNodeInfo node = AccessibilityUtil.findObjectById(event, id);
            if (node != null) {
                ret = node;
                break;
            }
        }

        return ret;
    }

    public String getResourceIds() {
        return "";
    }

    public String getGoodName() {
        AccessibilityNodeInfo node = getGoodNode();
        // getText turns a null node into "", so when no node is found the name is empty rather
        // than an exception.
        String ret = AccessibilityUtil.getText(node).trim();
        if (ret.length() > 0) {

        }

        return ret;
    }

    public void setEvent(AccessibilityEvent event) {
        this.event = event;
    }
}
