package com.example.modulegs;

/**
 * Names of the events sent to the html5 page.
 */
public class ApiConst {
    public static final String H5_EVENT_GSGOODINFO = "gsgoodinfo"; //发现了商品
    public static final String H5_EVENT_GSCLICK = "gsclick"; //点击了浮窗
    public static final String H5_EVENT_GSMOVE = "gsmove"; //拖动了浮窗
}
