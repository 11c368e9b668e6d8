/*
 * getInstance() always returns one instance, created when the class loads. attachActivity and
 * setShowAd ignore their arguments, so calling them changes nothing.
 */
package com.telrorix.oten.ad;

import android.app.Activity;

/**
 * Plain stand-in for the ad network's manager: no ad network is rebuilt here, so it shows no ad.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void attachActivity(Activity activity) {
    }

    public void setShowAd(boolean showAd) {
    }
}
