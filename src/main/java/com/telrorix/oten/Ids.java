package com.telrorix.oten;

/**
 * The ids of activity_main's views, under the names that MainActivity looks them up by.
 */
public final class Ids {
    public static final int list = R.id.list;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int settingButton = R.id.settingButton;
}
