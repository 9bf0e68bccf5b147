package com.example.modulegs.service;

import static org.junit.Assert.assertEquals;

import com.example.modulegs.ApiGlobal;
import com.example.modulegs.bean.MsgWrapper;
import com.z395012305.css.TestHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessTaskTest {
    private int posts;

    @Subscribe
    public void onMessage(MsgWrapper wrapper) {
        posts++;
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        ApiGlobal.getInstance().resetGood();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private BusinessTask start(int msg, int count) {
        MsgWrapper wrapper = new MsgWrapper();
        wrapper.setMsg(msg);
        wrapper.setEventtime(ApiGlobal.getInstance().getGoodTime());
        BusinessTask task = new BusinessTask();
        task.init(wrapper, count);
        task.start();
        return task;
    }

    @Test
    public void repostsOnceASecondUpToCount() {
        start(MsgWrapper.MSG_START_GET_COUPON, 3);
        TestHost.idle(100);
        assertEquals(1, posts);
        TestHost.idle(1000);
        assertEquals(2, posts);
        TestHost.idle(10000);
        assertEquals(3, posts);
    }

    @Test
    public void aCountBelowOneMeansTen() {
        start(MsgWrapper.MSG_START_GET_COUPON, 0);
        TestHost.idle(30000);
        assertEquals(10, posts);
    }

    @Test
    public void stopsWhenTheProductChangesOrANameLookupFindsAName() {
        start(MsgWrapper.MSG_START_GET_COUPON, 5);
        TestHost.idle(1100);
        assertEquals(2, posts);
        ApiGlobal.getInstance().setGoodname("新商品");
        TestHost.idle(10000);
        assertEquals(2, posts);

        posts = 0;
        start(MsgWrapper.MSG_START_GET_GOODNAME, 5);
        TestHost.idle(10000);
        assertEquals("the name is already there", 0, posts);
    }
}
