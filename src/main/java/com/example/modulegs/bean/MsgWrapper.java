package com.example.modulegs.bean;

/**
 * Event object posted on EventBus. msg holds one of the MSG_ codes, and 0 after clear means no
 * message. x and y are set only for MSG_MOVE_VIEW and are left out of toString.
 */
public class MsgWrapper {
    /**
     * Codes are grouped by tens: 1-3 are name lookup, 11-13 are coupon lookup, and 21-24 are
     * window control.
     */
    public final static int MSG_START_GET_GOODNAME=1; //已发现商品,尝试获取商品名称消息
    public final static int MSG_END_GET_GOODNAME=2; //成功获取了商品名称消息
    public final static int MSG_ERR_GET_GOODNAME=3; ///错误获取到商品名称消息

    public final static int MSG_START_GET_COUPON=11; //开始获取商品优惠信息，网络请求
    public final static int MSG_END_GET_COUPON=12; //成功获取的商品优惠信息,网络请求
    public final static int MSG_ERR_GET_COUPON=13; //优惠信息获取有问题

    public final static int MSG_HIDE_VIEW = 21; //消息:需要隐藏窗口
    public final static int MSG_SHOW_VIEW = 22; //消息:需要显示窗口
    public final static int MSG_UPDATE_VIEW = 23; //消息:根据商品信息，更新显示提示框,无值
    public final static int MSG_MOVE_VIEW = 24; //消息:移动窗口，通知

    private int msg;
    private int goodtype;
    private String goodname;
    private long eventtime;

    private int x;
    private int y;

    public MsgWrapper() {
        clear();
    }
    public void clear() {
        msg = 0;
        x = 0;
        y = 0;
        goodtype = Good.GOOD_TYPE_NONE;
        goodname = "";
        eventtime = 0;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public int getGoodtype() {
        return goodtype;
    }

    public void setGoodtype(int goodtype) {
        this.goodtype = goodtype;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public long getEventtime() {
        return eventtime;
    }

    public void setEventtime(long eventtime) {
        this.eventtime = eventtime;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "MsgWrapper{" +
                "msg=" + msg +
                ", goodtype=" + goodtype +
                ", goodname='" + goodname + '\'' +
                ", eventtime=" + eventtime +
                '}';
    }
}
