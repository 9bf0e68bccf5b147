/*
 * Subclass whose name test needs a long-clickable node at least 500 pixels wide and more than 40
 * high. Its text must not match the isMianXi pattern, and its three nearest ancestors must be
 * FrameLayout, ListView and ScrollView. getGoodName then removes an image-path token at the start
 * of the name and another at the end.
 */
package com.example.modulegs.service.locater;

import android.view.accessibility.AccessibilityNodeInfo;

import com.example.modulegs.util.AccessibilityUtil;

public class TbGoodLocater extends GoodLocater {
    @Override
    public String getTitle() {
        return "淘宝";
    }

    @Override
    protected boolean isGoodNameNode(AccessibilityNodeInfo node) {
        boolean ret = false;

        if( AccessibilityUtil.isLongClickable(node) == false){
            return ret;
        }

        if( AccessibilityUtil.getWidth(node) < 500 ){
            return ret;
        }

        if( isGoodNode(node) == false){
            return ret;
        }

        String[] parantClass = {AccessibilityUtil.CLASS_FRAMELAYOUT, AccessibilityUtil.CLASS_LISTVIEW, AccessibilityUtil.CLASS_SCROLLVIEW};
        ret = AccessibilityUtil.checkParentClass(node, parantClass);

        return ret;
    }

    private boolean isGoodNode(AccessibilityNodeInfo node) {
        boolean ret = false;

        // Unlike the other subclass, the text is not trimmed before it is tested.
        String text = AccessibilityUtil.getText(node);

        if( isMianXi(text) == true){
            return ret;
        }

        if(AccessibilityUtil.getHeight(node) <= 40 ){
            return ret;
        }

        ret = true;

        return ret;
    }

    private boolean isMianXi(String text) {
        boolean ret = false;

        // All three markers must appear somewhere in a text that starts with the fixed leading
        // character. If any one is missing, the method returns false at once.
        if( text.startsWith("享") ){
            String[] arr = {"免息", "每期", "元"};
            for(int i = 0 ; i < arr.length ; i++ ){
                if( text.indexOf( arr[i] ) < 0 ){
                    return ret;
                }
            }

            ret = true;
        }

        return ret;
    }

    public String getGoodName() {
        String text = super.getGoodName();
        // The leading token is removed before the trailing one. Both work on the trimmed result of
        // the base class.
        text = trimLeftAvatarImage(text);
        text = trimRightPngImage(text);

        return text;
    }

    private String trimLeftAvatarImage(String text) {

        // Example: "//img/a.jpg Name" has its first space at index 11. substring gives " Name",
        // which trims to "Name". With no space (-1), the text is kept as it is.
        if (text.startsWith("//img")) {
            int p = text.indexOf(" ");
            if (p > 1) {
                text = text.substring(p).trim();
            }
        }

        return text;
    }

    private String trimRightPngImage(String text) {

        // Example: "Name //x/y.png" gives lastIndexOf(" //") = 4, so the result is "Name". The
        // whole text must end with .png for any cut to happen.
        if (text.endsWith(".png")) {
            int p = text.lastIndexOf(" //");
            if (p > 1) {
                text = text.substring(0, p).trim();
            }
        }

        return text;
    }
}
