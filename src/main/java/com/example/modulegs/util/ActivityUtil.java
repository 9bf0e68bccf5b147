/*
 * Maps an activity class name to a good type, and a good type to a display title. Each
 * is*DetailActivity check calls equals on its constant, so a null name is just no match.
 * getDetailType tests the three checks in a fixed order, and the first one that matches decides
 * the type.
 */
package com.example.modulegs.util;

import com.example.modulegs.bean.Good;

public class ActivityUtil {

    private static String CLSNAME_TAOBAO_1 = "com.taobao.android.detail.wrapper.activity.DetailActivity";
    private static String CLSNAME_PDD_1 = "com.xunmeng.pinduoduo.activity.NewPageActivity";
    private static String CLSNAME_JD_1 = "com.jd.lib.productdetail.ProductDetailActivity";

    /**
     * ret starts as true and is cleared unless the name equals the constant exactly. The PDD and
     * JD checks work the same way.
     */
    public static boolean isTaobaoDetailActivity(String clazzname) {
        boolean ret = true;

        if (CLSNAME_TAOBAO_1.equals(clazzname)) {
        } else {
            ret = false;
        }

        return ret;
    }

    public static boolean isPddDetailActivity(String clazzname) {
        boolean ret = true;

        if (CLSNAME_PDD_1.equals(clazzname)) {
        } else {
            ret = false;
        }

        return ret;
    }

    public static boolean isJdDetailActivity(String clazzname) {
        boolean ret = true;

        if (CLSNAME_JD_1.equals(clazzname)) {
        } else {
            ret = false;
        }

        return ret;
    }

    /**
     * Returns GOOD_TYPE_TB, GOOD_TYPE_PDD or GOOD_TYPE_JD for the CLSNAME_TAOBAO_1, CLSNAME_PDD_1
     * and CLSNAME_JD_1 activities, and GOOD_TYPE_NONE for anything else, including null.
     */
    public static int getDetailType(String clazzname) {
        int ret = Good.GOOD_TYPE_NONE;

        if (isTaobaoDetailActivity(clazzname)) {
            ret = Good.GOOD_TYPE_TB;
        } else if (isPddDetailActivity(clazzname)) {
            ret = Good.GOOD_TYPE_PDD;
        } else if (isJdDetailActivity(clazzname)) {
            ret = Good.GOOD_TYPE_JD;
        }

        return ret;
    }

    /**
     * Any type other than the three cases gives "". The three titles are the same strings that
     * getTitle returns in the matching GoodLocater subclasses.
     */
    public static String getDetailTitle(int type) {
        String ret = "";

        switch (type) {
            case Good.GOOD_TYPE_JD:
                ret = "京东";
                break;
            case Good.GOOD_TYPE_PDD:
                ret = "拼多多";
                break;
            case Good.GOOD_TYPE_TB:
                ret = "淘宝";
                break;
        }

        return ret;
    }
}
