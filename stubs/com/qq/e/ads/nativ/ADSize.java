/*
 * Stand-in for the Tencent ad SDK (com.qq.e, an ad service that no registry serves). No network:
 * a load fills with a blank placeholder ad and fires the listener's callbacks on the main looper;
 * a posId that is not all digits names no ad slot and gets an AdError instead.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    /** The blank ads take the size of the view they are put in. */
    public ADSize(int width, int height) {
    }
}
