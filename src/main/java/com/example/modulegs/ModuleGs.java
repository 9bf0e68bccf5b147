package com.example.modulegs;

import com.example.modulegs.bean.MsgWrapper;
import com.example.modulegs.service.BusinessService;
import com.example.modulegs.util.PermissionUtil;
import com.example.modulegs.window.FloatingWindowManager;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

/**
 * The moduleGs module: permissions, the floating ball, and the coupon data it shows.
 */
public class ModuleGs extends UZModule {
    private static final int REQ_POPUP_PERMISSION = 1001;

    private FloatingWindowManager mFwm;

    public ModuleGs(UZWebView webView) {
        super(webView);
    }

    /** 权限检查,返回{popup,assist,readSDCard,writeSDCard} */
    public void jsmethod_checkPermission(UZModuleContext moduleContext) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("popup", PermissionUtil.isPopupPermissionOn(context()));
            ret.put("assist", PermissionUtil.isAssistPermissionOn(context()));
            ret.put("readSDCard", PermissionUtil.isReadSDCardPermissionOn(context()));
            ret.put("writeSDCard", PermissionUtil.isWriteSDCardPermissionOn(context()));
        } catch (Exception e) {
        }
        moduleContext.success(ret, true);
    }

    /** 打开权限设置界面,type=popup悬浮窗,type=assist辅助功能 */
    public void jsmethod_requestPermission(UZModuleContext moduleContext) {
        String type = moduleContext.optString("type");
        if ("popup".equals(type)) {
            PermissionUtil.requestPopupPermission(this, REQ_POPUP_PERMISSION);
        } else if ("assist".equals(type)) {
            PermissionUtil.requestAssistPermission(this);
        }
    }

    /** 打开浮窗,浮窗在收到优惠信息之前是隐藏的 */
    public void jsmethod_open(UZModuleContext moduleContext) {
        ApiGlobal api = ApiGlobal.getInstance();
        api.setModule(this);
        api.setOptions(moduleContext.optBoolean("debug"), moduleContext.optBoolean("moveable"),
                moduleContext.optBoolean("bigview"), moduleContext.optBoolean("testPopup"));
        if (!PermissionUtil.checkOverlayPermission(this, REQ_POPUP_PERMISSION)) {
            moduleContext.error(result("status", false), result("msg", "没有悬浮窗权限"), true);
            return;
        }
        if (mFwm == null) {
            mFwm = new FloatingWindowManager(context().getApplicationContext());
        }
        mFwm.addFloatingBall(moduleContext.optInt("x"), moduleContext.optInt("y"));
        moduleContext.success(result("status", true), true);
    }

    public void jsmethod_close(UZModuleContext moduleContext) {
        if (mFwm != null) {
            mFwm.removeFloatingBall();
        }
        moduleContext.success(result("status", true), true);
    }

    /** 设置商品的优惠信息{skuid,coupon,rebate},然后更新浮窗 */
    public void jsmethod_setGoodInfo(UZModuleContext moduleContext) {
        ApiGlobal.getInstance().setGoodInfo(moduleContext.optString("skuid"),
                moduleContext.optString("coupon"), moduleContext.optString("rebate"));
        BusinessService.getInstance().postMessage(MsgWrapper.MSG_UPDATE_VIEW);
        moduleContext.success(result("status", true), true);
    }

    public void jsmethod_moveView(UZModuleContext moduleContext) {
        BusinessService.getInstance().postMoveMessage(moduleContext.optInt("x"), moduleContext.optInt("y"));
        moduleContext.success(result("status", true), true);
    }

    private JSONObject result(String key, Object value) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(key, value);
        } catch (Exception e) {
        }
        return jo;
    }
}
