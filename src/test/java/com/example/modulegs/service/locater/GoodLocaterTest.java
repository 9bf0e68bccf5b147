package com.example.modulegs.service.locater;

import static com.example.modulegs.service.DetectionTest.event;
import static com.example.modulegs.service.DetectionTest.node;
import static com.example.modulegs.util.AccessibilityUtil.CLASS_FRAMELAYOUT;
import static com.example.modulegs.util.AccessibilityUtil.CLASS_LINEARLAYOUT;
import static com.example.modulegs.util.AccessibilityUtil.CLASS_LISTVIEW;
import static com.example.modulegs.util.AccessibilityUtil.CLASS_RECYCLERVIEW;
import static com.example.modulegs.util.AccessibilityUtil.CLASS_RELATIVELAYOUT;
import static com.example.modulegs.util.AccessibilityUtil.CLASS_SCROLLVIEW;
import static com.example.modulegs.util.AccessibilityUtil.CLASS_TEXTVIEW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules each locator uses to pick the product's name out of a page's nodes. */
@RunWith(RobolectricTestRunner.class)
public class GoodLocaterTest {

    private static AccessibilityNodeInfo chain(String... classes) {
        AccessibilityNodeInfo parent = null;
        for (String className : classes) {
            parent = node(className, parent);
        }
        return parent;
    }

    private static AccessibilityNodeInfo text(AccessibilityNodeInfo parent, String text, int width, int height) {
        AccessibilityNodeInfo node = node(CLASS_TEXTVIEW, parent);
        node.setText(text);
        node.setBoundsInScreen(new Rect(0, 0, width, height));
        return node;
    }

    private static String name(int goodtype, AccessibilityNodeInfo source) {
        AccessibilityEvent event = event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "app", "Detail", source);
        return new GoodLocaterBuilder().build(event, goodtype).getGoodName();
    }

    @Test
    public void jdTakesTheFirstWideClickableTextUnderItsLayoutChain() {
        AccessibilityNodeInfo list = chain(CLASS_RELATIVELAYOUT, CLASS_RECYCLERVIEW, CLASS_LINEARLAYOUT);
        text(list, "不可点击的文字", 1000, 60);
        text(list, "窄的文字", 400, 60).setClickable(true);
        text(list, "京东 商品名称", 1000, 60).setClickable(true);
        assertEquals("京东 商品名称", name(1, list));

        AccessibilityNodeInfo other = chain(CLASS_FRAMELAYOUT, CLASS_RECYCLERVIEW, CLASS_LINEARLAYOUT);
        text(other, "别的布局里的文字", 1000, 60).setClickable(true);
        assertEquals("", name(1, other));
    }

    @Test
    public void pddSkipsPromptsCountsShortTextAndRankingsAndTrimsTagsFromTheName() {
        AccessibilityNodeInfo list = chain(CLASS_FRAMELAYOUT, CLASS_RECYCLERVIEW, CLASS_LINEARLAYOUT);
        text(list, "3人在拼单，可直接参与", 1000, 60);
        text(list, "总售1000000件", 1000, 60);
        text(list, "短的文字", 1000, 60);
        text(list, "「手机热销榜」第3名", 1000, 60);
        text(list, "一段很长很长的文字但是没有高度", 1000, 0);
        text(list, "活动标签某品牌 运动鞋 男款 透气退货包运费", 1000, 60);
        assertEquals("某品牌 运动鞋 男款 透气", name(2, list));

        AccessibilityNodeInfo second = chain(CLASS_FRAMELAYOUT, CLASS_RECYCLERVIEW);
        text(second, "某品牌 电饭煲 家用 4升极速退款", 1000, 60);
        assertEquals("某品牌 电饭煲 家用 4升", name(2, second));
    }

    @Test
    public void taobaoSkipsInstalmentTextAndTrimsImageTokensFromTheName() {
        AccessibilityNodeInfo frame = chain(CLASS_SCROLLVIEW, CLASS_LISTVIEW, CLASS_FRAMELAYOUT);
        text(frame, "享3期免息 每期100元", 1000, 60).setLongClickable(true);
        text(frame, "矮的文字", 1000, 40).setLongClickable(true);
        text(frame, "//img.example/a.jpg 某连衣裙 夏季 //img.example/b.png", 1000, 60).setLongClickable(true);
        assertEquals("某连衣裙 夏季", name(3, frame));
    }

    @Test
    public void theBuilderHasNoLocaterForAnUnknownType() {
        assertNull(new GoodLocaterBuilder().build(AccessibilityEvent.obtain(), 0));
    }
}
