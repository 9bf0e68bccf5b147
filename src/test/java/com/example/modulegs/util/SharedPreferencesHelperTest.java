package com.example.modulegs.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.modulegs.ApiGlobal;
import com.example.modulegs.ModuleGs;
import com.z395012305.css.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesHelperTest {

    @Test
    public void booleansLiveInTheDataPreferencesOfTheModulesContext() {
        TestHost host = new TestHost();
        ApiGlobal.getInstance().setModule(new ModuleGs(host.webView));
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();

        assertTrue(helper.getBoolean("shown", true));
        helper.setBoolean("shown", false);
        assertFalse(helper.getBoolean("shown", true));
        assertTrue(host.activity.getSharedPreferences("data", 0).contains("shown"));
        helper.clear();
        assertTrue(helper.getBoolean("shown", true));
    }
}
