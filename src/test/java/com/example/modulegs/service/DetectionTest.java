package com.example.modulegs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.example.modulegs.ApiGlobal;
import com.example.modulegs.ModuleGs;
import com.example.modulegs.ModuleGsTest;
import com.example.modulegs.util.AccessibilityUtil;
import com.example.modulegs.window.FloatingBallView;
import com.z395012305.css.TestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowAccessibilityRecord;

/** Product detection: the accessibility service, the ball and BusinessService as Android joins them. */
@RunWith(RobolectricTestRunner.class)
public class DetectionTest {
    static final String JD_DETAIL = "com.jd.lib.productdetail.ProductDetailActivity";

    private TestHost host;
    private ModuleGs module;
    private GoodAccessibilityService service;

    @Before
    public void setUp() {
        host = new TestHost();
        module = new ModuleGs(host.webView);
        service = Robolectric.setupService(GoodAccessibilityService.class);
    }

    @After
    public void tearDown() throws Exception {
        module.jsmethod_close(host.call("{}"));
        TestHost.idle(0);
    }

    /** A node of the given class under parent (null for a root). */
    public static AccessibilityNodeInfo node(String className, AccessibilityNodeInfo parent) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClassName(className);
        if (parent != null) {
            ((ShadowAccessibilityNodeInfo) Shadow.extract(parent)).addChild(node);
        }
        return node;
    }

    /** A TextView holding text, width x height on screen, under the given chain of classes (outermost first). */
    public static AccessibilityNodeInfo text(String text, int width, int height, String... chain) {
        AccessibilityNodeInfo parent = null;
        for (String className : chain) {
            parent = node(className, parent);
        }
        AccessibilityNodeInfo node = node(AccessibilityUtil.CLASS_TEXTVIEW, parent);
        node.setText(text);
        node.setBoundsInScreen(new Rect(0, 0, width, height));
        return node;
    }

    public static AccessibilityEvent event(int type, String packageName, String className, AccessibilityNodeInfo source) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(packageName);
        event.setClassName(className);
        if (source != null) {
            ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(source);
        }
        return event;
    }

    private AccessibilityNodeInfo jdName(String name) {
        AccessibilityNodeInfo node = text(name, 1000, 80, AccessibilityUtil.CLASS_RELATIVELAYOUT,
                AccessibilityUtil.CLASS_RECYCLERVIEW, AccessibilityUtil.CLASS_LINEARLAYOUT);
        node.setClickable(true);
        return node;
    }

    @Test
    public void aJdDetailWindowSendsItsProductNameToThePage() throws Exception {
        ModuleGsTest.open(host, module, "{}");
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.jingdong.app.mall",
                JD_DETAIL, jdName("京东 手机 8GB")));

        JSONObject info = host.last("event gsgoodinfo");
        assertEquals("京东 手机 8GB", info.getString("goodname"));
        assertEquals(1, info.getInt("goodtype"));
        assertEquals(ApiGlobal.getInstance().getGoodTime(), info.getLong("goodtime"));

        host.received.clear();
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.jingdong.app.mall",
                JD_DETAIL, jdName("京东 手机 8GB")));
        assertNull("the same name is sent once", host.last("event gsgoodinfo"));
    }

    @Test
    public void leavingTheDetailPageClearsTheProductAndHidesTheBallOrRefreshesItInTestPopupMode() throws Exception {
        FloatingBallView ball = ModuleGsTest.open(host, module, "{}");
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.jingdong.app.mall",
                JD_DETAIL, jdName("京东 手机")));
        module.jsmethod_setGoodInfo(host.call("{\"skuid\":\"1\",\"coupon\":\"5\",\"rebate\":\"1\"}"));
        TestHost.idle(0);
        assertTrue(ball.isVisible());

        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI", null));
        TestHost.idle(0);
        assertFalse(ball.isVisible());
        assertEquals("", ApiGlobal.getInstance().getGoodname());
        assertEquals(0, ApiGlobal.getInstance().getGoodtype());

        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.jingdong.app.mall",
                JD_DETAIL, jdName("京东 手机")));
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.jingdong.app.mall",
                AccessibilityUtil.CLASS_FRAMELAYOUT, null));
        assertEquals("a control's window keeps the product", "京东 手机", ApiGlobal.getInstance().getGoodname());

        ball = ModuleGsTest.open(host, module, "{\"testPopup\":true}");
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI", null));
        TestHost.idle(0);
        assertEquals("", ApiGlobal.getInstance().getGoodname());
        assertTrue(ball.isVisible());
    }

    @Test
    public void contentChangesAndScrollsLookUpANameOnlyWhileNoneIsStoredAndPassTheFilters() throws Exception {
        ModuleGsTest.open(host, module, "{}");
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.jingdong.app.mall",
                JD_DETAIL, null));
        assertNull(host.last("event gsgoodinfo"));

        AccessibilityNodeInfo name = jdName("京东 笔记本");
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, "com.jingdong.app.mall",
                AccessibilityUtil.CLASS_TEXTVIEW, name));
        assertEquals("京东 笔记本", host.last("event gsgoodinfo").getString("goodname"));

        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_VIEW_SCROLLED, "com.jingdong.app.mall",
                AccessibilityUtil.CLASS_RECYCLERVIEW, jdName("京东 别的商品")));
        assertEquals("a stored name stays", "京东 笔记本", ApiGlobal.getInstance().getGoodname());

        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.taobao.taobao",
                "com.taobao.tao.TBMainActivity", null));
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.taobao.taobao",
                "com.taobao.android.detail.wrapper.activity.DetailActivity", null));
        AccessibilityNodeInfo tb = text("淘宝 连衣裙 夏季", 1000, 80, AccessibilityUtil.CLASS_SCROLLVIEW,
                AccessibilityUtil.CLASS_LISTVIEW, AccessibilityUtil.CLASS_FRAMELAYOUT);
        tb.setLongClickable(true);
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, "com.taobao.taobao",
                AccessibilityUtil.CLASS_TEXTVIEW, tb));
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_VIEW_SCROLLED, "com.taobao.taobao",
                AccessibilityUtil.CLASS_LISTVIEW, tb));
        assertEquals("Taobao's text changes and scrolls are filtered out", "", ApiGlobal.getInstance().getGoodname());
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, "com.taobao.taobao",
                AccessibilityUtil.CLASS_FRAMELAYOUT, tb));
        assertEquals("淘宝 连衣裙 夏季", ApiGlobal.getInstance().getGoodname());
    }
}
