package com.example.modulegs.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.example.modulegs.ApiGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoggerHelperTest {

    @Test
    public void debugLinesReachTheFileAndLogcatOnlyInDebugModeOtherLevelsAlways() throws Exception {
        // The helper configures log4j once; let it do so on this test's external storage.
        Field instance = LoggerHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApiGlobal.getInstance().setOptions(true, false, false, false);
        LoggerHelper.getInstance().debug(getClass(), "调试行一");
        ApiGlobal.getInstance().setOptions(false, false, false, false);
        LoggerHelper.getInstance().debug(getClass(), "调试行二");
        LoggerHelper.getInstance().warn(getClass(), "警告行");

        File file = new File(Environment.getExternalStorageDirectory(), "UZMap/log/moduleGs/log.txt");
        String log = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("调试行一"));
        assertFalse(log.contains("调试行二"));
        assertTrue(log.contains("警告行"));

        String logcat = ShadowLog.getLogsForTag("事件来").toString();
        assertTrue(logcat.contains("调试行一"));
        assertFalse(logcat.contains("调试行二"));
        assertTrue(logcat.contains("警告行"));
    }
}
