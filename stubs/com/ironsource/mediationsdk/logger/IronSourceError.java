package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for IronSource's error type, handed to BannerListener.onBannerAdLoadFailed.
 */
public class IronSourceError {
}
