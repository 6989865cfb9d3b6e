package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdActivity;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/** Stand-in for the TopOn ad SDK's interstitial: show opens ATAdActivity. */
public class ATInterstitial {
    private final Context context;
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener synchronously, whereas the real SDK's load is asynchronous and fetches
     * the ad over the network.
     */
    public void load() {
        String error = ATSDK.loadError(context, placementId);
        if (error != null) {
            listener.onInterstitialAdLoadFail(new AdError(error));
        } else {
            listener.onInterstitialAdLoaded();
        }
    }

    public void show(Activity activity) {
        ATAdActivity.open(activity, "Interstitial ad " + placementId, null);
    }
}
