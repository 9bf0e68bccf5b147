/*
 * Reports whether the app holds the overlay, storage read/write or accessibility permissions, and
 * sends the user to the matching system settings screen through a UZModule when one is missing.
 * Below API 23 the overlay checks report the permission as granted and the overlay request does
 * nothing. The request methods only start a settings activity and do not wait for the user's
 * choice. Callers must check again afterwards, for overlay once the reqId result comes back.
 */
package com.example.modulegs.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

public class PermissionUtil {
    /**
     * 悬浮框权限
     */
    public static boolean isPopupPermissionOn(Context context){
        boolean enable = true;

        int v = android.os.Build.VERSION.SDK_INT;
        if (v < Build.VERSION_CODES.M){ // Android6.0以下，尚未出现禁止此权限的方式
            return enable;
        }
        // Settings.canDrawOverlays exists only from API 23, so the version check above must run
        // first.
        enable = Settings.canDrawOverlays(context);

        return enable;
    }

    // 是否有某项权限
    public static boolean isHavePermission(Context context, String per){
        PackageManager pm = context.getPackageManager();
        String pn = context.getPackageName();
        // The check is made against this app's own package name, and any result other than
        // PERMISSION_GRANTED gives false.
        int n = pm.checkPermission(per, pn);
        return n == PackageManager.PERMISSION_GRANTED;
    }

    // 是否有SDCard的写权限
    public static boolean isWriteSDCardPermissionOn(Context context){
        return isHavePermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // 是否有SDCard的读权限
    public static boolean isReadSDCardPermissionOn(Context context){
        return isHavePermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Below API 23 no activity is started, so no result for reqId ever arrives. The package URI
     * opens the overlay page for this app only.
     */
    public static void requestPopupPermission(UZModule module, int reqId){
        int v = android.os.Build.VERSION.SDK_INT;
        if (v >= Build.VERSION_CODES.M) { // Android6.0以上，直接弹出
            String packageName = module.context().getPackageName();
            module.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), reqId);
        }
    }

    /**
     * Returns true when overlay is already allowed, and always below API 23, where it needs no
     * grant. When denied it opens settings and shows a toast, so callers should recheck
     * once the reqId result arrives.
     */
    public static boolean checkOverlayPermission(UZModule module, int reqId){
        Context context = module.context();
        boolean result = true;
        int v = android.os.Build.VERSION.SDK_INT;
        if (v >= Build.VERSION_CODES.M) { // Android6.0检测是否允许悬浮窗
            result = Settings.canDrawOverlays(context);
            if (!result){
                String packageName = context.getPackageName();
                module.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), reqId);
                Toast.makeText(context, "请授予悬浮框权限", Toast.LENGTH_SHORT).show();
            }
        }
        return result;
    }

    /**
     * 手机辅助功能权限
     */
    public static boolean isAssistPermissionOn(Context context) {
        int accessibilityEnabled = 0;

        try {
            // If the setting is missing, the exception is logged and accessibilityEnabled stays 0,
            // so the method returns false.
            accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (accessibilityEnabled == 1) {
            String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

            if (services != null) {
                // Both strings are lowercased and searched as plain text, so the package name
                // matching anywhere in the enabled-services string counts, not only as a whole
                // entry.
                return services.toLowerCase().contains(context.getPackageName().toLowerCase());
            }
        }

        return false;
    }

    /**
     * This opens the general accessibility settings list and gives no result code, so callers
     * recheck with isAssistPermissionOn.
     */
    public static void requestAssistPermission(UZModule module) {
        module.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
