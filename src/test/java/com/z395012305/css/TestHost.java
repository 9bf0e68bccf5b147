package com.z395012305.css;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.uzmap.pkg.uzcore.HostActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's part in tests: the host activity and what its page receives, in order. */
public class TestHost {
    public final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    public final UZWebView webView = activity.getWebView();
    /** "success {...}", "error {...}" or "event NAME {...}". */
    public final List<String> received = new ArrayList<>();

    public TestHost() {
        webView.setEventListener((name, extra) -> received.add("event " + name + " " + extra));
    }

    public UZModuleContext call(String json) throws JSONException {
        return new UZModuleContext(json, (ret, err) -> received.add(err == null ? "success " + ret : "error " + err));
    }

    /** The JSON of the last line received that starts with prefix, or null. */
    public JSONObject last(String prefix) throws JSONException {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).startsWith(prefix)) {
                return new JSONObject(received.get(i).substring(received.get(i).indexOf('{')));
            }
        }
        return null;
    }

    /** The "option" of each success, in order. */
    public List<String> options() throws JSONException {
        List<String> options = new ArrayList<>();
        for (String line : received) {
            if (line.startsWith("success ")) {
                options.add(new JSONObject(line.substring(8)).optString("option"));
            }
        }
        return options;
    }

    public static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
