package com.example.modulegs.service;

import android.os.Handler;

import com.example.modulegs.ApiGlobal;
import com.example.modulegs.bean.MsgWrapper;
import com.example.modulegs.util.LogKit;

/**
 * Reposts one message once per second, up to count times. The Handler binds to the looper of the
 * creating thread, so that thread needs one.
 */
public class BusinessTask {

    public static final int TASK_DEFAULT_COUNT = 10;
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String s;
            // i is bumped before the test, so exec runs count times; with count 10 the eleventh
            // run just ends the chain.
            i++;
            if (i > count) {
                s = "remove " ;
                LogKit.d(s);
                handler.removeCallbacks(runnable);
            } else {
                exec();
            }
        }
    };


    private MsgWrapper msgWrapper = null;
    private int i = 0; //计数
    private int count = 1; //执行总数次数

    public void init(MsgWrapper wrapper, int taskCount) {
        msgWrapper = wrapper;
        count = taskCount;
        // Any count below 1 falls back to TASK_DEFAULT_COUNT, which is 10.
        if (count < 1) {
            count = TASK_DEFAULT_COUNT;
        }
    }

    private void exec() {
        LogKit.d("exec:"+i);
        boolean isStop = calcIsStop();
        if (isStop) {
            stop();
        } else {
            BusinessService.getInstance().postEvent(msgWrapper);
        }
        // Reposted even after stop; the next run then sees i past count and ends the chain.
        handler.postDelayed(runnable, 1000);

    }

    /**
     * 判断是否需要停止，以下情况停止
     * 1.商品切换了
     * 2.获取商品名称的消息已获取到商品名称
     */
    private boolean calcIsStop() {
        // Stops when the product has changed, or when a name lookup message finds a name already
        // stored. Other message types keep going until count runs out.
        boolean ret = true;
        long goodTime = ApiGlobal.getInstance().getGoodTime();

        do {
            //1.商品切换了
            if (goodTime != msgWrapper.getEventtime()) { //商品切换了
                break;
            }

            //2.不是获取商品名称的消息
            if (msgWrapper.getMsg() != MsgWrapper.MSG_START_GET_GOODNAME) { //继续执行
                ret = false;
                break;
            }

            //3.已获取到商品名称
            String goodname = ApiGlobal.getInstance().getGoodname();
            if (goodname.length() <= 0) { //没有找到名称
                ret = false;
                break;
            }
        } while(false);
        return ret;
    }


    public void start() {
        // The first run comes after 100 ms, and each later run after 1000 ms.
        handler.postDelayed(runnable, 100);
    }
    public void stop() {
        // Pending callbacks are not removed here; pushing i past count makes the next run finish
        // instead.
        i = count + 1;
    }
}
