package com.bytedance.sdk.openadsdk.core.dynamic.d;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.nativeexpress.j;
import com.bytedance.sdk.openadsdk.utils.an;

import java.lang.ref.WeakReference;

public class a extends com.bytedance.sdk.openadsdk.core.a.c {
    private j listener;
    protected WeakReference<View> view;
    protected WeakReference<View> anchorView;

    public void setListener(j listener) {
        this.listener = listener;
    }

    public void setView(View view){
        this.view = new WeakReference<>(view);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = new WeakReference<>(anchorView);
    }

    @Override
    public void a(View view, int downX, int downY, int upX, int upY) {
        // The tag must be an Integer, and it is passed on as the click index; a missing tag or a
        // tag of another type throws here.
        notifyClick(((Integer) view.getTag()).intValue());
    }

    private void notifyClick(int i) {
        if (listener != null) {
            int[] location = new int[2];
            int[] size = new int[2];
            // Without an anchor view, the click info reports position 0,0 and size 0,0.
            if (anchorView != null) {
                location = an.a(this.anchorView.get());
                size = an.c(this.anchorView.get());
            }
            com.bytedance.sdk.openadsdk.core.d.j clickInfo = new com.bytedance.sdk.openadsdk.core.d.j.a().d(this.s).c(this.t).b(this.u).a(this.v).b(this.w).a(this.x).e(location[0]).f(location[1]).g(size[0]).h(size[1]).a();
            listener.a(i, clickInfo);
        }
    }
}
