// Stand-in for Google Mobile Ads' banner AdView (not on Maven Central): a view of the banner's size
// that records its unit id, the request it loaded and its lifecycle state.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdSize size;
    public String unitId;
    public AdRequest request;
    /** "created", then "resumed", "paused" or "destroyed". */
    public String state = "created";

    public AdView(Context context) {
        super(context);
    }

    /** Sets the ad size. */
    public void setAdSize(AdSize adSize) {
        size = adSize;
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String adUnitId) {
        unitId = adUnitId;
    }

    /** Loads an ad with the request. */
    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }

    /** Resume. */
    public void resume() {
        state = "resumed";
    }

    /** Pause. */
    public void pause() {
        state = "paused";
    }

    /** Destroy. */
    public void destroy() {
        state = "destroyed";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
    }
}
