package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/** Stand-in for the TopOn ad SDK's native ad listener. */
public interface ATNativeNetworkListener {
    void onNativeAdLoadFail(AdError adError);
}
