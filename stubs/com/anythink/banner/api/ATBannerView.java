package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/** Stand-in for the TopOn ad SDK's banner view. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Fills synchronously with a text placeholder, whereas the real SDK fetches the ad over the
     * network.
     */
    public void loadAd() {
        String error = ATSDK.loadError(getContext(), placementId);
        if (error == null) {
            addView(ATSDK.placeholder(getContext(), "Banner ad " + placementId, 0xFF1565C0));
        } else {
            listener.onBannerFailed(new AdError(error));
        }
    }
}
