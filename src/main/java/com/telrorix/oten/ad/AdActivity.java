/*
 * Ties BaseActivity's initData step to the subclasses' initView. It also gives them ad hooks to
 * call: setUpAds for banners, and launchPendingAction for an action that follows an ad.
 */
package com.telrorix.oten.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telrorix.oten.base.BaseActivity;

/**
 * Base of the screens that carry ads. No ad network is here (see AdManager): banner areas stay
 * empty and a pending action goes straight on to onPostLoad().
 */
public abstract class AdActivity extends BaseActivity {

    @Override
    protected void initData() {
        initView();
    }

    protected void initView() {
    }

    protected void loadBanner(FrameLayout bannerContainer, ViewGroup bannerView) {
    }

    protected void setUpAds(FrameLayout adWrapper, FrameLayout bannerWrapper) {
        // adsDisabled is false, so loadBanner is always reached, with adWrapper passed as its
        // container. loadBanner itself does nothing.
        if (!AdConfig.adsDisabled) {
            loadBanner(adWrapper, bannerWrapper);
        }
    }

    /**
     * Where an interstitial ad would show first; here the action runs at once.
     */
    protected void launchPendingAction() {
        onPostLoad();
    }

    protected void onPostLoad() {
    }
}
