package com.ironsource.mediationsdk;

/**
 * Stand-in for IronSource's banner sizes: the stand-in's banners have no size of their own.
 */
public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
}
