/*
 * Null-tolerant helpers over accessibility nodes and events. They read a node's class name, text,
 * resource id, size and flags, walk to the root, check chains of ancestor classes, and find nodes
 * by class or by view id. Most getters return "", -1 or false for a null node instead of throwing.
 * Both finders climb from event.getSource to the root first, so they search the whole window and
 * not just the source's subtree.
 */
package com.example.modulegs.util;

import android.graphics.Rect;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityUtil {

    /**
     * These names are compared by exact string equality with getClassName. The RecyclerView name
     * is the support library's, so a RecyclerView class under any other package name does not
     * match.
     */
    public final static String CLASS_FRAMELAYOUT = "android.widget.FrameLayout";
    public final static String CLASS_LINEARLAYOUT = "android.widget.LinearLayout";
    public final static String CLASS_LISTVIEW = "android.widget.ListView";
    public final static String CLASS_RECYCLERVIEW = "android.support.v7.widget.RecyclerView";
    public final static String CLASS_RELATIVELAYOUT = "android.widget.RelativeLayout";
    public final static String CLASS_SCROLLVIEW = "android.widget.ScrollView";
    public final static String CLASS_TEXTVIEW = "android.widget.TextView";

    /**
     * Package names that the two filter methods compare with event.getPackageName.
     */
    public final static String PACKAGE_PDD = "com.xunmeng.pinduoduo";
    public final static String PACKAGE_TB = "com.taobao.taobao";

    /**
     * Exact, case-sensitive match against the seven class constants. A null name matches none of
     * them and returns false.
     */
    public static boolean isControl(String clazzname) {
        boolean ret = false;

        String[] arr = {CLASS_TEXTVIEW, CLASS_FRAMELAYOUT, CLASS_LISTVIEW, CLASS_SCROLLVIEW, CLASS_LINEARLAYOUT, CLASS_RECYCLERVIEW, CLASS_RELATIVELAYOUT};
        for (String s : arr) {
            if (s.equals(clazzname)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Returns false only for TextView events from the two listed packages, and true for everything
     * else. Calls toString directly on the event's class and package names, so both must be
     * non-null.
     */
    public static boolean filterWindowContent(AccessibilityEvent event) {
        boolean ret = false;

        String clsName = event.getClassName().toString();
        String pkgName = event.getPackageName().toString();
        String[] arr = {PACKAGE_TB, PACKAGE_PDD};
        if (CLASS_TEXTVIEW.equals(clsName)) {
            for (int i = 0; i < arr.length; i++) {
                if (pkgName.equals(arr[i])) {
                    return ret;
                }
            }
        }
        ret = true;

        return ret;
    }

    /**
     * Returns true for every package except PACKAGE_TB.
     */
    public static boolean filterWindowViewScrolled(AccessibilityEvent event) {
        boolean ret = false;

        String pkgName = event.getPackageName().toString();
        if (!(PACKAGE_TB.equals(pkgName))) {
            ret = true;
        }

        return ret;
    }

    /**
     * A null parent or an index outside 0 to getChildCount-1 gives null without calling getChild.
     * Exceptions from getChild also give null.
     */
    public static AccessibilityNodeInfo getChild(AccessibilityNodeInfo parent, int index) {
        AccessibilityNodeInfo ret = null;

        if (parent == null) {
            return ret;
        }

        if (index < 0 || index >= parent.getChildCount()) {
            return ret;
        }

        try {
            ret = parent.getChild(index);
        } catch (Exception e) {
        }

        return ret;
    }

    public static String getClassName(AccessibilityNodeInfo node) {
        String ret = "";

        if (node != null) {
            CharSequence cs = node.getClassName();
            if (cs != null)
                ret = cs.toString();
        }

        return ret;
    }

    public static String getText(AccessibilityNodeInfo node) {
        String ret = "";

        if (node != null) {
            CharSequence cs = node.getText();
            if (cs != null)
                ret = cs.toString();
        }

        return ret;
    }

    public static int getTextLength(AccessibilityNodeInfo node) {
        String text = AccessibilityUtil.getText(node);
        return text.length();
    }

    /**
     * Resource names need API 18 (JELLY_BEAN_MR2). Below that, and for a null node, the result is
     * "".
     */
    public static String getResourceId(AccessibilityNodeInfo node) {
        String ret = "";

        if (node != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                ret = StrKit.toStr(node.getViewIdResourceName());
            }
        }

        return ret;
    }

    /**
     * Width of the node's on-screen bounds, or -1 for a null node. getHeight works the same way.
     */
    public static int getWidth(AccessibilityNodeInfo node) {
        int ret = -1;

        if (node != null) {
            Rect outBounds = new Rect();
            node.getBoundsInScreen(outBounds);
            ret = outBounds.width();
        }

        return ret;
    }

    public static int getHeight(AccessibilityNodeInfo node) {
        int ret = -1;

        if (node != null) {
            Rect outBounds = new Rect();
            node.getBoundsInScreen(outBounds);
            ret = outBounds.height();
        }

        return ret;
    }

    public static boolean isLongClickable(AccessibilityNodeInfo node) {
        boolean ret = false;

        if (node != null)
            ret = node.isLongClickable();

        return ret;
    }

    public static boolean isClickable(AccessibilityNodeInfo node) {
        boolean ret = false;

        if (node != null)
            ret = node.isClickable();

        return ret;
    }

    public static boolean isEnabled(AccessibilityNodeInfo node) {
        boolean ret = false;

        if (node != null)
            ret = node.isEnabled();

        return ret;
    }

    /**
     * Builds one debug line, for example "width:500,height:60,id:,", followed by node.toString().
     * A null node gives "".
     */
    public static String getNodeInfo(AccessibilityNodeInfo node) {
        String ret = "";

        if (node == null) {
            return ret;
        }

        int width = AccessibilityUtil.getWidth(node);
        int height = AccessibilityUtil.getHeight(node);
        String id = AccessibilityUtil.getResourceId(node);

        ret = String.format("width:%d,height:%d,id:%s,%s", width, height, id, node.toString());
        return ret;
    }

    /**
     * Follows getParent until it returns null and keeps the last non-null node. A null input
     * returns null, and a node with no parent returns itself.
     */
    public static AccessibilityNodeInfo getRootNode(AccessibilityNodeInfo node) {
        AccessibilityNodeInfo ret = node;

        while (node != null) {
            node = node.getParent();
            if (node != null)
                ret = node;
        }

        return ret;
    }

    /**
     * Exact equality with the node's class name, which is "" for a null node or a node with no
     * class name.
     */
    public static boolean isSameClass(AccessibilityNodeInfo node, String className) {
        String clazzName = getClassName(node);
        return StrKit.toStr(className).equals(clazzName);
    }

    /**
     * Logs every class from the node up to the root, numbered from 0 for the node itself, between
     * a start line and an end line.
     */
    public static void printParentClasses(AccessibilityNodeInfo node) {
        LogKit.d("开始打印:" + getNodeInfo(node));

        AccessibilityNodeInfo p = node;
        int i = 0;
        while (p != null) {
            String msg = String.format("class%d %s", i, getClassName(p));
            LogKit.d(msg);

            p = p.getParent();
            i++;
        }

        LogKit.d("结束打印:" + getText(node));
    }

    // Checks that the node's ancestors, nearest first, have exactly the given class names
    public static boolean checkParentClass(AccessibilityNodeInfo node, String[] parantClass) {
        // A null node or an empty array returns false. Only as many ancestors as the array has
        // entries are checked. Example: {A, B} needs the parent to be A and the grandparent to be
        // B, and ignores anything above that.
        boolean ret = false;
        if( node == null ) {
            return ret;
        }
        if( parantClass.length == 0 ){
            return ret;
        }

        AccessibilityUtil.getText(node);

        AccessibilityNodeInfo p = node;
        // Counting i from 1 makes parantClass[i - 1] the class expected at ancestor depth i. A
        // missing ancestor or a wrong class returns false at once.
        for(int i = 1 ; i <= parantClass.length ; i++ ){
            p = p.getParent();
            if( p == null){
                return ret;
            }

            String className = parantClass[i - 1];
            if( isSameClass(p, className) ){

            } else {
                return ret;
            }
        }

        ret = true;
        return ret;
    }

    /**
     * Called with each visited child, its parent and its index within that parent.
     */
    public interface EnumNodeCallback {
        void nodeinfo(AccessibilityNodeInfo parent, int childIndex, AccessibilityNodeInfo node);
    }

    /**
     * Depth-first pre-order: the callback sees a child before any of that child's descendants. A
     * null child is skipped together with its subtree, and with a null callback nothing is
     * visited. root itself must be non-null, because getChildCount is called on it directly.
     */
    private static void enumNodeInfoFunc(AccessibilityNodeInfo root, boolean recursion, EnumNodeCallback callback) {
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            AccessibilityNodeInfo child = AccessibilityUtil.getChild(root, i);
            if (child != null && callback != null) {
                callback.nodeinfo(root, i, child);
                if (recursion)
                    enumNodeInfoFunc(child, recursion, callback);
            }
        }
    }

    /**
     * Collects, in pre-order, every descendant of the root whose class matches. The root is never
     * tested, because only children reach the callback. If the event has no source, getRootNode
     * returns null and the walk throws. The exception is then logged and the list gathered so far
     * is returned.
     */
    public static List<AccessibilityNodeInfo> findObjectsByClass(AccessibilityEvent event, final String className) {
        final List<AccessibilityNodeInfo> list = new ArrayList<>();

        try {
            AccessibilityNodeInfo root = AccessibilityUtil.getRootNode(event.getSource());
            enumNodeInfoFunc(root, true, new EnumNodeCallback() {
                @Override
                public void nodeinfo(AccessibilityNodeInfo parent, int index, AccessibilityNodeInfo node) {
                    if (AccessibilityUtil.isSameClass(node, className))
                        list.add(node);
                }
            });

        } catch (Exception e) {
            LogKit.d("findObjectsByClass:" + e.getMessage());
        }

        return list;
    }

    /**
     * Returns the first result of findAccessibilityNodeInfosByViewId, searched from the root. An
     * empty id, an API level below 18, no match or any exception all give null.
     */
    public static AccessibilityNodeInfo findObjectById(AccessibilityEvent event, String resourceId) {
        AccessibilityNodeInfo ret = null;

        String s = StrKit.toStr(resourceId);
        if (s.isEmpty() == false) {
            try {
                AccessibilityNodeInfo root = AccessibilityUtil.getRootNode(event.getSource());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    List<AccessibilityNodeInfo> list = root.findAccessibilityNodeInfosByViewId(s);
                    if (list != null && list.size() != 0) {
                        ret = list.get(0);
                    }
                }
            } catch (Exception e) {
            }
        }

        return ret;
    }
}
