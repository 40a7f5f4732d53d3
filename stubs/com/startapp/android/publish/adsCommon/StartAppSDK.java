// Stand-in for the ad SDK: serves no ad, no network, no fill.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {

    public static void init(Activity activity, String devId, String appId, boolean returnAds) {
    }
}
