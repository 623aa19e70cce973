// Stand-in for Google Mobile Ads' InterstitialAd (not on Maven Central): loading makes an ad ready,
// showing uses it up and counts it.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public String unitId;
    public AdRequest request;
    public boolean loaded;
    public int shown;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String adUnitId) {
        unitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad; without one there is nothing to show. */
    public void show() {
        if (loaded) {
            loaded = false;
            shown++;
        }
    }
}
