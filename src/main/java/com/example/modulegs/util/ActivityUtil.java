package com.example.modulegs.util;

/**
 * Maps detail-page Activity class names to the type codes used by GoodLocaterBuilder.
 */
public class ActivityUtil {

    private static String CLSNAME_TAOBAO_1 = "com.taobao.android.detail.wrapper.activity.DetailActivity";
    private static String CLSNAME_PDD_1 = "com.xunmeng.pinduoduo.activity.NewPageActivity";
    private static String CLSNAME_JD_1 = "com.jd.lib.productdetail.ProductDetailActivity";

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
     * Returns 3, 2 or 1 for the CLSNAME_TAOBAO_1, CLSNAME_PDD_1 and CLSNAME_JD_1 activities, and 0
     * for anything else, including null.
     */
    public static int getDetailType(String clazzname) {
        int ret = 0;

        if (isTaobaoDetailActivity(clazzname)) {
            ret = 3;
        } else if (isPddDetailActivity(clazzname)) {
            ret = 2;
        } else if (isJdDetailActivity(clazzname)) {
            ret = 1;
        }

        return ret;
    }

    /**
     * Titles match each locator's getTitle, and unknown types give "".
     */
    public static String getDetailTitle(int type) {
        String ret = "";

        switch (type) {
            case 1:
                ret = "京东";
                break;
            case 2:
                ret = "拼多多";
                break;
            case 3:
                ret = "淘宝";
                break;
        }

        return ret;
    }
}
