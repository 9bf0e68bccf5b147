package com.example.modulegs.bean;

import com.example.modulegs.util.LogKit;
import com.example.modulegs.util.LoggerHelper;

import java.util.Date;

/**
 * Holds the product currently detected. A goodtype of NONE marks an empty record, and clear leaves
 * every string as "" rather than null.
 */
public class Good {

    public static final int GOOD_TYPE_NONE = 0; //未知类型
    public static final int GOOD_TYPE_JD = 1; //京东
    public static final int GOOD_TYPE_PDD = 2; //拼多多
    public static final int GOOD_TYPE_TB = 3; //淘宝

    private int goodtype; //0=不存在;1=京东,2=拼多多,3=淘宝

    private String goodname; //商品名称

    private long eventtime; //发现商品的时间

    private String skuid; //商品id

    private String coupon; //优惠券

    private String rebate; //返利

    public Good() {
        clear();
    }


    public void clear() {
        goodtype = GOOD_TYPE_NONE;
        goodname = "";
        eventtime = 0;
        skuid = "";
        coupon = "";
        rebate = "";
    }

    /**
     * Only goodtype decides emptiness, so a record that has a name but type NONE still counts as
     * none.
     */
    public boolean isNone() {
        return (goodtype == GOOD_TYPE_NONE);
    }

    /**
     * 清除数据，并记录当前时间
     */
    public void reset() {
        clear();
        // clear zeroes eventtime, so the stamp has to come after it. The new time marks the start
        // of a fresh detection cycle.
        eventtime = (new Date()).getTime();
        LogKit.d("reset eventtime:"+eventtime);
    }

    public void setGoodtype(int goodtype) {
        this.goodtype = goodtype;
    }
    public void setGoodInfo(String skuid, String coupon, String rebate) {
        this.skuid = skuid;
        this.coupon = coupon;
        this.rebate = rebate;
    }

    public int getGoodtype() {
        return goodtype;
    }

    public String getGoodname() {
        return goodname;
    }

    /** 设置商品名称,同时更新时间*/
    public void setGoodname( String goodname) {
        this.goodname = goodname;
        // Renaming also restamps the time, so a check that captured the old eventtime will see a
        // mismatch after this call.
        this.eventtime = (new Date()).getTime();

        String s="改变商品名称:" +goodname+",goodtime:" + eventtime;
        LoggerHelper.getInstance().debug(getClass(), s);
    }

    public long getEventtime() {
        return eventtime;
    }


    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    @Override
    public String toString() {
        return "Good{" +
                "goodtype=" + goodtype +
                ", goodname='" + goodname + '\'' +
                ", eventtime=" + eventtime +
                ", skuid='" + skuid + '\'' +
                ", coupon='" + coupon + '\'' +
                ", rebate='" + rebate + '\'' +
                '}';
    }
}
