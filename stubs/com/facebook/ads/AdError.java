// Stand-in for the ad SDK: serves no ad, no network, no fill.
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError();
}
