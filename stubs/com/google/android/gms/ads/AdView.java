package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** Stand-in for AdMob's AdView: an empty view of the banner's height; no ad is ever fetched. */
public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                adSize.getHeightInPixels(getContext())));
    }

    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
