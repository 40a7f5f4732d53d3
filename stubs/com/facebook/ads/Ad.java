// Stand-in for the ad SDK: serves no ad, no network, no fill.
package com.facebook.ads;

public interface Ad {
}
