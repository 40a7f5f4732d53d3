// Stand-in for the ad SDK: serves no ad, no network, no fill.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static void initializeSdk(Context context) {
    }
}
