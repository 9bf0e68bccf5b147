/*
 * Stand-in for the Tencent ad SDK (com.qq.e, an ad service that no registry serves). No network:
 * a load fills with a blank placeholder ad and fires the listener's callbacks on the main looper;
 * a posId that is not all digits names no ad slot and gets an AdError instead.
 */
package com.qq.e.ads.cfg;

/** The blank ads hold no video, so the options change nothing. */
public class VideoOption {

    public static class Builder {
        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean detailPageMuted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }

    public static class VideoPlayPolicy {
        public static final int UNKNOWN = 0;
        public static final int AUTO = 1;
        public static final int MANUAL = 2;
    }
}
