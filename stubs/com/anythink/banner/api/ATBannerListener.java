package com.anythink.banner.api;

import com.anythink.core.api.AdError;

/** Stand-in for the TopOn ad SDK's banner listener. */
public interface ATBannerListener {
    void onBannerFailed(AdError adError);
}
