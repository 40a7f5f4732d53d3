// Stand-in for the ad SDK: serves no ad, no network, no fill.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

public interface NativeAdDetails {

    void sendClick(Context context);

    void sendImpression(Context context);

    String getPackacgeName();

    String getImageUrl();
}
