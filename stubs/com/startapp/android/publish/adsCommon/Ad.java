// Stand-in for the ad SDK: serves no ad, no network, no fill.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
