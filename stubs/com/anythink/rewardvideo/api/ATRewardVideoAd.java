package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdActivity;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/** Stand-in for the TopOn ad SDK's reward video: closing its ATAdActivity gives the reward. */
public class ATRewardVideoAd {
    private final Context context;
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        String error = ATSDK.loadError(context, placementId);
        if (error != null) {
            listener.onRewardedVideoAdFailed(new AdError(error));
        } else {
            listener.onRewardedVideoAdLoaded();
        }
    }

    public void show(Activity activity) {
        // In this stub, onReward fires whenever the ad screen closes, even after an immediate
        // skip, unlike the real SDK.
        ATAdActivity.open(activity, "Reward video ad " + placementId, () -> listener.onReward(new ATAdInfo()));
    }
}
