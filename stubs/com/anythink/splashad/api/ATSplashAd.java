/*
 * Loads via ATSDK.loadError and shows a placeholder that a tap dismisses.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/** Stand-in for the TopOn ad SDK's open-screen ad: a tap on it dismisses it. */
public class ATSplashAd {
    private final Context context;
    private final String placementId;
    private final ATSplashExListener listener;
    private boolean ready;

    /**
     * fetchAdTimeout is ignored, unlike the SDK, which times loading out with it.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        String error = ATSDK.loadError(context, placementId);
        ready = error == null;
        if (ready) {
            listener.onAdLoaded(false);
        } else {
            listener.onNoAdError(new AdError(error));
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, final ViewGroup container) {
        ready = false;
        View ad = ATSDK.placeholder(activity, "Splash ad " + placementId, 0xFFE65100);
        ad.setOnClickListener(v -> {
            container.removeView(v);
            listener.onAdDismiss(new ATAdInfo(), new ATSplashAdExtraInfo());
        });
        container.addView(ad);
        listener.onAdShow(new ATAdInfo());
    }
}
