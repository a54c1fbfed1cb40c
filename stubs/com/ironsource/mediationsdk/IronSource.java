package com.ironsource.mediationsdk;

import android.app.Activity;

/**
 * Stand-in for the ironSource ad SDK (an ad service, not rebuilt here): no network and no real
 * ads. A banner "loads" at once as a blank view and reports that to its listener.
 */
public class IronSource {

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        if (banner.listener != null) banner.listener.onBannerAdLoaded();
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.listener = null;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
