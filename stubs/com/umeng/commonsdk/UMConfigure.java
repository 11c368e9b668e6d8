package com.umeng.commonsdk;

import android.content.Context;

/**
 * Plain stand-in for Umeng analytics' UMConfigure: no analytics service is here, so nothing is
 * sent.
 */
public class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {
    }
}
