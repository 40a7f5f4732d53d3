// Stand-in for the ad SDK: serves no ad, no network, no fill.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
