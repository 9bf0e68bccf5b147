/*
 * Stand-in for internals of an ad SDK (com.bytedance.sdk.openadsdk, an ad service that no registry
 * serves), written from how the listener com.bytedance.sdk.openadsdk.core.dynamic.d.a uses them.
 */
package com.bytedance.sdk.openadsdk.core.d;

/** Click info: the touch's points and times, and the anchor view's position and size. */
public class j {
    public final float downX;
    public final float downY;
    public final float upX;
    public final float upY;
    public final long downTime;
    public final long upTime;
    public final int anchorX;
    public final int anchorY;
    public final int anchorWidth;
    public final int anchorHeight;

    private j(a builder) {
        downX = builder.downX;
        downY = builder.downY;
        upX = builder.upX;
        upY = builder.upY;
        downTime = builder.downTime;
        upTime = builder.upTime;
        anchorX = builder.anchorX;
        anchorY = builder.anchorY;
        anchorWidth = builder.anchorWidth;
        anchorHeight = builder.anchorHeight;
    }

    @Override
    public String toString() {
        return "down (" + downX + ", " + downY + ") at " + downTime + ", up (" + upX + ", " + upY + ") at "
                + upTime + ", anchor at (" + anchorX + ", " + anchorY + ") size " + anchorWidth + "x" + anchorHeight;
    }

    public static class a {
        private float downX;
        private float downY;
        private float upX;
        private float upY;
        private long downTime;
        private long upTime;
        private int anchorX;
        private int anchorY;
        private int anchorWidth;
        private int anchorHeight;

        public a d(float downX) {
            this.downX = downX;
            return this;
        }

        public a c(float downY) {
            this.downY = downY;
            return this;
        }

        public a b(float upX) {
            this.upX = upX;
            return this;
        }

        public a a(float upY) {
            this.upY = upY;
            return this;
        }

        public a b(long downTime) {
            this.downTime = downTime;
            return this;
        }

        public a a(long upTime) {
            this.upTime = upTime;
            return this;
        }

        public a e(int anchorX) {
            this.anchorX = anchorX;
            return this;
        }

        public a f(int anchorY) {
            this.anchorY = anchorY;
            return this;
        }

        public a g(int anchorWidth) {
            this.anchorWidth = anchorWidth;
            return this;
        }

        public a h(int anchorHeight) {
            this.anchorHeight = anchorHeight;
            return this;
        }

        public j a() {
            return new j(this);
        }
    }
}
