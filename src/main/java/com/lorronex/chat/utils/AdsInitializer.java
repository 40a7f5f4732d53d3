package com.lorronex.chat.utils;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * The app-wide interstitial, set up by the launcher and shown by other screens.
 */
public class AdsInitializer {

	private static StartAppAd interstitial;

	public static void initialize(Activity activity) {
		interstitial = new StartAppAd(activity.getApplicationContext());
		interstitial.loadAd();
	}

	public static boolean isInterstitialReady() {
		return interstitial != null && interstitial.isReady();
	}

	public static void loadInterstitial() {
		interstitial.loadAd();
	}

	public static void showInterstitial(Activity activity) {
		interstitial.showAd();
	}
}
