/*
 * Constants read elsewhere; AdActivity.setUpAds calls loadBanner only while adsDisabled is false.
 */
package com.telrorix.oten.ad;

/**
 * Ad and analytics settings. No ad network or Umeng account is set up here (see AdManager).
 */
public class AdConfig {
    public static final String umengAppKey = "";
    public static final boolean adsDisabled = false;
    public static final int adType = 2;
}
