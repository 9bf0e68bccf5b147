package com.z395012305.css;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.provider.Settings;

import com.dranenex.tencentylh.tencentGdt;
import com.example.modulegs.ModuleGs;
import com.example.modulegs.service.GoodAccessibilityService;
import com.uzmap.pkg.uzcore.HostActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The start: does the APICloud host's part under Robolectric. It starts the host activity, creates
 * both modules on its UZWebView and runs the calls file named by -Dcalls, one line each:
 * <pre>
 *   module.method {json}   calls the module's jsmethod_method with that JSON ({} when left out)
 *   wait millis            runs the main looper that long
 *   grant popup|assist     turns on the overlay / accessibility setting, as the phone's user would
 *   # ...                  a comment
 * </pre>
 * It prints each callback and each event the page receives, one line each, as they come.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private final Map<String, UZModule> modules = new HashMap<>();

    @Test
    public void run() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        UZWebView webView = activity.getWebView();
        webView.setEventListener((name, extra) -> System.out.println("event " + name + " " + extra));
        modules.put("moduleGs", new ModuleGs(webView));
        modules.put("tencentGdt", new tencentGdt(webView));

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] parts = line.trim().split("\\s+", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                continue;
            } else if (parts[0].equals("wait")) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
            } else if (parts[0].equals("grant")) {
                grant(activity.getContentResolver(), arg);
            } else {
                call(parts[0], arg.isEmpty() ? "{}" : arg);
            }
            shadowOf(getMainLooper()).idle();
        }
    }

    private void call(final String name, String json) throws Exception {
        String[] target = name.split("\\.", 2);
        UZModule module = modules.get(target[0]);
        Method method = null;
        if (module != null && target.length == 2) {
            try {
                method = module.getClass().getMethod("jsmethod_" + target[1], UZModuleContext.class);
            } catch (NoSuchMethodException e) {
                method = null;
            }
        }
        if (method == null) {
            System.out.println(name + " -> no such method");
            return;
        }
        method.invoke(module, new UZModuleContext(json, (ret, err) ->
                System.out.println(name + " -> " + (err == null ? "success " + ret : "error " + err))));
    }

    private void grant(ContentResolver resolver, String what) {
        if (what.equals("popup")) {
            ShadowSettings.setCanDrawOverlays(true);
        } else if (what.equals("assist")) {
            Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
            Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                    "com.z395012305.css/" + GoodAccessibilityService.class.getName());
        } else {
            System.out.println("grant " + what + " -> nothing to grant");
        }
    }
}
