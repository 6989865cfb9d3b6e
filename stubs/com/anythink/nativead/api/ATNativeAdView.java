package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/** Stand-in for the TopOn ad SDK's native ad. */
public class ATNativeAdView extends FrameLayout {
    private final String placementId;
    private final ATNativeNetworkListener listener;

    public ATNativeAdView(Context context, String placementId, ATNativeNetworkListener listener) {
        super(context);
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Fills instantly with a placeholder, whereas the real SDK requests the ad over the network.
     */
    public void makeAdRequest() {
        String error = ATSDK.loadError(getContext(), placementId);
        if (error == null) {
            addView(ATSDK.placeholder(getContext(), "Native ad " + placementId, 0xFF2E7D32));
        } else {
            listener.onNativeAdLoadFail(new AdError(error));
        }
    }
}
