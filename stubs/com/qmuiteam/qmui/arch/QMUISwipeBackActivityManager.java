/*
 * init is empty here, while QMUI's version registers lifecycle callbacks to track activities.
 */
package com.qmuiteam.qmui.arch;

import android.app.Application;

/**
 * Plain stand-in for QMUI arch's QMUISwipeBackActivityManager (com.qmuiteam:arch is not served):
 * swipe back is not rebuilt.
 */
public class QMUISwipeBackActivityManager {
    public static void init(Application application) {
    }
}
