package com.example.modulegs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modulegs.service.GoodAccessibilityService;
import com.example.modulegs.window.FloatingBallView;
import com.example.modulegs.window.FloatingWindowManager;
import com.uzmap.pkg.uzcore.HostActivity;
import com.z395012305.css.TestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ModuleGsTest {
    private TestHost host;
    private ModuleGs module;

    @Before
    public void setUp() {
        host = new TestHost();
        module = new ModuleGs(host.webView);
    }

    @After
    public void tearDown() throws Exception {
        module.jsmethod_close(host.call("{}"));
        TestHost.idle(0);
    }

    /** Opens with the overlay allowed and returns the ball the window manager holds. */
    public static FloatingBallView open(TestHost host, ModuleGs module, String json) throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        module.jsmethod_open(host.call(json));
        TestHost.idle(0);
        return ball();
    }

    public static FloatingBallView ball() {
        Application app = RuntimeEnvironment.getApplication();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof FloatingBallView) {
                return (FloatingBallView) view;
            }
        }
        return null;
    }

    private static void touch(View view, int action, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
    }

    private String text(View ball, int id) {
        return ((TextView) ball.findViewById(id)).getText().toString();
    }

    @Test
    public void checkPermissionAnswersTheSettingsAndRequestPermissionOpensThem() throws Exception {
        module.jsmethod_checkPermission(host.call("{}"));
        JSONObject ret = host.last("success");
        assertFalse(ret.getBoolean("popup"));
        assertFalse(ret.getBoolean("assist"));

        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putInt(host.activity.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(host.activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.z395012305.css/" + GoodAccessibilityService.class.getName());
        module.jsmethod_checkPermission(host.call("{}"));
        ret = host.last("success");
        assertTrue(ret.getBoolean("popup"));
        assertTrue(ret.getBoolean("assist"));
        assertTrue(ret.getBoolean("readSDCard"));
        assertTrue(ret.getBoolean("writeSDCard"));

        module.jsmethod_requestPermission(host.call("{\"type\":\"popup\"}"));
        Intent popup = shadowOf(host.activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, popup.getAction());
        assertEquals("package:com.z395012305.css", popup.getDataString());
        module.jsmethod_requestPermission(host.call("{\"type\":\"assist\"}"));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(host.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void openIsRefusedWithoutTheOverlayThenAddsTheHiddenBallAndCloseRemovesIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        module.jsmethod_open(host.call("{\"x\":5,\"y\":300}"));
        assertEquals("没有悬浮窗权限", host.last("error").getString("msg"));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(host.activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(ball());

        FloatingBallView ball = open(host, module, "{\"x\":5,\"y\":300,\"debug\":true,\"bigview\":true}");
        assertTrue(host.last("success").getBoolean("status"));
        assertNotNull(ball);
        assertFalse(ball.isVisible());
        assertEquals(5, FloatingWindowManager.layout_params.x);
        assertEquals(300, FloatingWindowManager.layout_params.y);
        ApiGlobal api = ApiGlobal.getInstance();
        assertTrue(api.isDebug() && api.isBigview() && !api.isMoveable() && !api.isTestPopup());
        assertEquals(HostActivity.class, api.getActivityClass());
        assertEquals(RuntimeEnvironment.getApplication(), api.getApplicationContext());

        module.jsmethod_close(host.call("{}"));
        TestHost.idle(0);
        assertNull(ball());
    }

    @Test
    public void setGoodInfoShowsTheRedStyleWithACouponAndTheBlueOneWithout() throws Exception {
        FloatingBallView ball = open(host, module, "{}");
        module.jsmethod_setGoodInfo(host.call("{\"skuid\":\"100\",\"coupon\":\"10\",\"rebate\":\"2.5\"}"));
        TestHost.idle(0);
        assertTrue(ball.isVisible());
        assertEquals("10元", text(ball, R.id.tvTitleRed));
        assertEquals("注:福利公会下单再减2.5元", text(ball, R.id.tvTitle2Red));
        assertEquals(View.VISIBLE, ball.findViewById(R.id.rlParentRed).getVisibility());
        assertEquals(View.GONE, ball.findViewById(R.id.rlParentBlue).getVisibility());
        ImageView image = ball.findViewById(R.id.ivImage);
        assertEquals(R.drawable.mo_modulegs_bg_red, shadowOf(image.getDrawable()).getCreatedFromResId());

        module.jsmethod_setGoodInfo(host.call("{\"skuid\":\"100\",\"coupon\":\"\",\"rebate\":\"3\"}"));
        TestHost.idle(0);
        assertEquals("注:福利公会下单再减3元", text(ball, R.id.tvTitle2Blue));
        assertEquals(View.VISIBLE, ball.findViewById(R.id.rlParentBlue).getVisibility());
        assertEquals(View.GONE, ball.findViewById(R.id.rlParentRed).getVisibility());
        assertEquals(R.drawable.mo_modulegs_bg_blue, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTapBringsTheHostForwardAndSendsGsclickOnlyWithAProductAndSkuid() throws Exception {
        FloatingBallView ball = open(host, module, "{}");
        Application app = RuntimeEnvironment.getApplication();
        ApiGlobal.getInstance().resetGood();
        ApiGlobal.getInstance().setGoodtype(1);
        ApiGlobal.getInstance().setGoodname("手机");

        tap(ball);
        assertNull("a hidden ball takes no tap", host.last("event gsclick"));

        module.jsmethod_setGoodInfo(host.call("{\"skuid\":\"\",\"coupon\":\"5\",\"rebate\":\"1\"}"));
        TestHost.idle(0);
        tap(ball);
        assertNull("no skuid, no click", host.last("event gsclick"));
        assertNull(shadowOf(app).getNextStartedActivity());

        module.jsmethod_setGoodInfo(host.call("{\"skuid\":\"100\",\"coupon\":\"5\",\"rebate\":\"1\"}"));
        TestHost.idle(0);
        tap(ball);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, started.getFlags());
        JSONObject click = host.last("event gsclick");
        assertEquals(1, click.getInt("goodtype"));
        assertEquals("手机", click.getString("goodname"));
        assertEquals("100", click.getString("skuid"));
        assertEquals("5", click.getString("coupon"));
        assertEquals("1", click.getString("rebate"));
        assertEquals(ApiGlobal.getInstance().getGoodTime(), click.getLong("goodtime"));
    }

    @Test
    public void aDragMovesTheBallAndSendsGsmoveAndMoveViewMovesIt() throws Exception {
        FloatingBallView ball = open(host, module, "{\"x\":0,\"y\":300,\"moveable\":true}");
        module.jsmethod_setGoodInfo(host.call("{\"skuid\":\"100\",\"coupon\":\"5\",\"rebate\":\"1\"}"));
        TestHost.idle(0);

        touch(ball, MotionEvent.ACTION_DOWN, 100, 100);
        touch(ball, MotionEvent.ACTION_MOVE, 110, 105);
        touch(ball, MotionEvent.ACTION_UP, 110, 105);
        assertEquals(10, FloatingWindowManager.layout_params.x);
        assertEquals(305, FloatingWindowManager.layout_params.y);
        JSONObject move = host.last("event gsmove");
        assertEquals(10, move.getInt("x"));
        assertEquals(305, move.getInt("y"));
        assertNull("a drag is no tap", host.last("event gsclick"));

        module.jsmethod_moveView(host.call("{\"x\":40,\"y\":500}"));
        TestHost.idle(0);
        assertEquals(40, FloatingWindowManager.layout_params.x);
        assertEquals(500, FloatingWindowManager.layout_params.y);
    }
}
