package com.ironsource.mediationsdk;

/** Stand-in for the ironSource banner size: only the standard banner is used. */
public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
}
