package com.example.modulegs.util;

import static com.example.modulegs.service.DetectionTest.event;
import static com.example.modulegs.service.DetectionTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void strKitsMainPrintsItsParseCheck() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            StrKit.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("1.00\n1.0\ntrue\n", printed.toString().replace(System.lineSeparator(), "\n"));
    }

    @Test
    public void strKitRoundsToTheGivenScaleAndReadsAQueryNameWithoutAValue() {
        assertEquals("1.235", StrKit.round(1.2346, 3));
        assertEquals("", StrKit.getUrlString("https://item.jd.com/1.html?flag&id=7", "flag"));
        assertEquals("7", StrKit.getUrlString("https://item.jd.com/1.html?flag&id=7", "id"));
    }

    @Test
    public void logKitLogsUnderItsTagAndNullAsEmpty() {
        LogKit.e((Object) null);
        LogKit.i("信息");
        assertEquals("", ShadowLog.getLogsForTag("事件来").get(0).msg);
        assertEquals("信息", ShadowLog.getLogsForTag("事件来").get(1).msg);
    }

    @Test
    public void activityUtilMapsDetailPagesToTypesAndTitles() {
        assertEquals(1, ActivityUtil.getDetailType("com.jd.lib.productdetail.ProductDetailActivity"));
        assertEquals(2, ActivityUtil.getDetailType("com.xunmeng.pinduoduo.activity.NewPageActivity"));
        assertEquals(3, ActivityUtil.getDetailType("com.taobao.android.detail.wrapper.activity.DetailActivity"));
        assertEquals(0, ActivityUtil.getDetailType(null));
        assertEquals("拼多多", ActivityUtil.getDetailTitle(2));
        assertEquals("", ActivityUtil.getDetailTitle(0));
    }

    @Test
    public void accessibilityUtilFiltersAndChecksParentChainsNearestFirst() {
        int content = AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED;
        assertFalse(AccessibilityUtil.filterWindowContent(event(content, AccessibilityUtil.PACKAGE_PDD, AccessibilityUtil.CLASS_TEXTVIEW, null)));
        assertTrue(AccessibilityUtil.filterWindowContent(event(content, AccessibilityUtil.PACKAGE_PDD, AccessibilityUtil.CLASS_LISTVIEW, null)));
        assertTrue(AccessibilityUtil.filterWindowContent(event(content, "com.jingdong.app.mall", AccessibilityUtil.CLASS_TEXTVIEW, null)));
        int scrolled = AccessibilityEvent.TYPE_VIEW_SCROLLED;
        assertFalse(AccessibilityUtil.filterWindowViewScrolled(event(scrolled, AccessibilityUtil.PACKAGE_TB, "x", null)));
        assertTrue(AccessibilityUtil.filterWindowViewScrolled(event(scrolled, AccessibilityUtil.PACKAGE_PDD, "x", null)));

        AccessibilityNodeInfo root = node(AccessibilityUtil.CLASS_SCROLLVIEW, null);
        AccessibilityNodeInfo leaf = node(AccessibilityUtil.CLASS_TEXTVIEW, node(AccessibilityUtil.CLASS_LISTVIEW, root));
        String[] chain = {AccessibilityUtil.CLASS_LISTVIEW, AccessibilityUtil.CLASS_SCROLLVIEW};
        assertTrue(AccessibilityUtil.checkParentClass(leaf, chain));
        assertFalse(AccessibilityUtil.checkParentClass(leaf, new String[]{AccessibilityUtil.CLASS_SCROLLVIEW, AccessibilityUtil.CLASS_LISTVIEW}));
        assertFalse("longer than the chain", AccessibilityUtil.checkParentClass(leaf,
                new String[]{AccessibilityUtil.CLASS_LISTVIEW, AccessibilityUtil.CLASS_SCROLLVIEW, AccessibilityUtil.CLASS_FRAMELAYOUT}));
        assertFalse(AccessibilityUtil.checkParentClass(leaf, new String[0]));
        assertEquals(root, AccessibilityUtil.getRootNode(leaf));
        assertTrue(AccessibilityUtil.isControl(AccessibilityUtil.CLASS_RECYCLERVIEW));
        assertFalse(AccessibilityUtil.isControl("com.tencent.mm.ui.LauncherUI"));
    }
}
