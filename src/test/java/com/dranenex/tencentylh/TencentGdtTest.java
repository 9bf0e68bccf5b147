package com.dranenex.tencentylh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.z395012305.css.R;
import com.z395012305.css.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class TencentGdtTest {
    private static final String IDS = "\"appId\":\"1000000001\",\"posId\":";

    private TestHost host;
    private tencentGdt module;
    private float density;

    @Before
    public void setUp() {
        host = new TestHost();
        module = new tencentGdt(host.webView);
        density = host.activity.getResources().getDisplayMetrics().density;
    }

    private View windowChild(int index) {
        return host.webView.getChildAt(index);
    }

    @Test
    public void aBannerNeedsItsIdsThenSitsInTheWindowAndAnswersReceiveAndCloseRemovesIt() throws Exception {
        module.jsmethod_openBanner(host.call("{\"posId\":\"\",\"appId\":\"1000000001\"}"));
        assertEquals("0001", host.last("error").getString("code"));
        module.jsmethod_openBanner(host.call("{\"posId\":\"2000000001\",\"appId\":\"\"}"));
        assertEquals("0002", host.last("error").getString("code"));
        assertEquals(0, host.webView.getChildCount());

        module.jsmethod_openBanner(host.call("{" + IDS + "\"2000000001\",\"rect\":{\"x\":10,\"y\":20},\"w\":200}"));
        TestHost.idle(0);
        assertEquals(Arrays.asList("receive", "exposure"), host.options());
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) windowChild(0).getLayoutParams();
        assertEquals((int) (10 * density), params.x);
        assertEquals((int) (20 * density), params.y);
        assertEquals((int) (200 * density), params.width);

        module.jsmethod_adjustBanner(host.call("{\"rect\":{\"x\":5,\"y\":40}}"));
        assertEquals("adjust", host.last("success").getString("option"));
        params = (AbsoluteLayout.LayoutParams) windowChild(0).getLayoutParams();
        assertEquals((int) (5 * density), params.x);
        assertEquals((int) (40 * density), params.y);

        module.jsmethod_closeBanner(host.call("{}"));
        assertEquals(0, host.webView.getChildCount());
    }

    @Test
    public void aBannerRefreshesNoMoreOftenThanEveryThirtySeconds() throws Exception {
        module.jsmethod_openBanner(host.call("{" + IDS + "\"2000000001\",\"refreshTime\":10}"));
        TestHost.idle(29000);
        assertEquals(Arrays.asList("receive", "exposure"), host.options());
        TestHost.idle(2000);
        assertEquals(Arrays.asList("receive", "exposure", "receive", "exposure"), host.options());
    }

    @Test
    public void anInterstitialShowsOnReceiveAndIsReplacedOnlyForANewPosId() throws Exception {
        module.jsmethod_openInterstitial(host.call("{" + IDS + "\"2000000002\"}"));
        TestHost.idle(0);
        assertEquals(Arrays.asList("receive", "show", "exposure"), host.options());

        module.jsmethod_openInterstitial(host.call("{" + IDS + "\"2000000002\"}"));
        TestHost.idle(0);
        assertEquals(3, host.options().size());

        module.jsmethod_openInterstitial(host.call("{" + IDS + "\"2000000003\"}"));
        TestHost.idle(0);
        assertEquals(Arrays.asList("receive", "show", "exposure", "close", "receive", "show", "exposure"), host.options());
        assertEquals("2000000003", host.last("success").getString("posId"));

        host.received.clear();
        module.jsmethod_openInterstitial(host.call("{" + IDS + "\"no-slot\"}"));
        TestHost.idle(0);
        module.jsmethod_openInterstitial(host.call("{" + IDS + "\"no-slot\"}"));
        TestHost.idle(0);
        assertEquals(2, host.received.stream().filter(line -> line.startsWith("error {\"code\":\"6000\"")).count());
    }

    @Test
    public void aSplashCoversTheWindowCountsDownAndClosesWhenDismissed() throws Exception {
        module.jsmethod_openSplash(host.call("{" + IDS + "\"2000000003\"}"));
        View splash = windowChild(0);
        assertNotNull(splash.findViewById(R.id.splash_container));
        assertEquals(View.GONE, splash.findViewById(R.id.app_logo).getVisibility());
        TestHost.idle(0);
        assertEquals(Arrays.asList("load", "receive", "exposure"), host.options());
        TextView skip = splash.findViewById(R.id.skip_view);
        assertEquals("点击跳过 5", skip.getText().toString());
        TestHost.idle(1000);
        assertEquals("点击跳过 4", skip.getText().toString());

        skip.performClick();
        assertEquals("dismiss", host.last("success").getString("option"));
        assertEquals(0, host.webView.getChildCount());
    }

    @Test
    public void aSplashWithoutAnAdClosesWhenTheMinimumDelayEnds() throws Exception {
        module.jsmethod_openSplash(host.call("{" + IDS + "\"no-slot\"}"));
        TestHost.idle(0);
        assertEquals("6000", host.last("error").getString("code"));
        TestHost.idle(1900);
        assertEquals(1, host.webView.getChildCount());
        TestHost.idle(100);
        assertEquals(0, host.webView.getChildCount());
    }

    @Test
    public void aRewardVideoLoadsPlaysThroughAndIsGoneAfterItCloses() throws Exception {
        module.jsmethod_loadRewardVideo(host.call("{\"posId\":\"\",\"appId\":\"1000000001\"}"));
        assertEquals("0001", host.last("error").getString("code"));
        module.jsmethod_loadRewardVideo(host.call("{\"posId\":\"2000000004\",\"appId\":\"\"}"));
        assertEquals("0002", host.last("error").getString("code"));

        module.jsmethod_loadRewardVideo(host.call("{" + IDS + "\"2000000004\"}"));
        TestHost.idle(0);
        assertEquals(Arrays.asList("videoLoad", "videoCached"), host.options());
        module.jsmethod_showRewardVideo(host.call("{}"));
        TestHost.idle(0);
        assertEquals(Arrays.asList("videoLoad", "videoCached", "videoShow", "videoExpose", "videoReward",
                "videoComplete", "videoClose"), host.options());

        module.jsmethod_showRewardVideo(host.call("{}"));
        assertEquals("0007", host.last("error").getString("code"));
    }

    @Test
    public void aRewardVideoShowsOnceBeforeItExpiresAndByItselfWithIfShow() throws Exception {
        module.jsmethod_loadRewardVideo(host.call("{" + IDS + "\"2000000004\"}"));
        TestHost.idle(0);
        module.jsmethod_showRewardVideo(host.call("{}"));
        module.jsmethod_showRewardVideo(host.call("{}"));
        assertEquals("0006", host.last("error").getString("code"));
        TestHost.idle(0);

        module.jsmethod_loadRewardVideo(host.call("{" + IDS + "\"2000000004\"}"));
        TestHost.idle(RewardVideoAD.VALID_MILLIS - 1000);
        module.jsmethod_showRewardVideo(host.call("{}"));
        assertEquals("0005", host.last("error").getString("code"));

        host.received.clear();
        module.jsmethod_loadRewardVideo(host.call("{" + IDS + "\"2000000004\",\"ifShow\":true}"));
        TestHost.idle(0);
        assertEquals("videoClose", host.last("success").getString("option"));
    }

    @Test
    public void aNativeListPutsTheAdRowInItsRecyclerViewAndCloseRemovesIt() throws Exception {
        module.jsmethod_openNativeRecycle(host.call("{\"posId\":\"\",\"appId\":\"1000000001\"}"));
        assertEquals("0001", host.last("error").getString("code"));

        module.jsmethod_openNativeRecycle(host.call("{" + IDS + "\"2000000005\",\"rect\":{\"x\":0,\"y\":100}}"));
        TestHost.idle(0);
        assertEquals(1, host.last("success {\"option\":\"receive\"").getInt("titleLines"));
        assertTrue(host.options().contains("rendersuccess"));
        assertTrue(host.options().contains("exposure"));

        View adLayout = windowChild(0);
        assertEquals((int) (100 * density), ((AbsoluteLayout.LayoutParams) adLayout.getLayoutParams()).y);
        RecyclerView list = adLayout.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        ViewGroup adRow = list.getChildAt(1).findViewById(R.id.express_ad_container);
        assertTrue(adRow.getChildAt(0) instanceof NativeExpressADView);
        assertEquals("标题", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        module.jsmethod_adjustNativeRecycle(host.call("{\"rect\":{\"x\":0,\"y\":200}}"));
        assertEquals((int) (200 * density), ((AbsoluteLayout.LayoutParams) adLayout.getLayoutParams()).y);
        module.jsmethod_closeNativeRecycle(host.call("{}"));
        assertEquals(0, host.webView.getChildCount());
        assertNull(adLayout.getParent());
    }
}
