/*
 * A singleton that builds each TopOn ad type on demand against AppActivity.appActivity. Banner and
 * native ads are placed into that activity's two containers, while interstitial and reward video
 * ads load and then show themselves from inside their load callback. Placement ids come from
 * Constants unless the caller passes one; for a reward video on an audit launch, the id stored
 * through setAuditUserVideoAdId is used instead. Every show method needs AppActivity.appActivity
 * to exist, and initTopOnSdk is expected to run first. Load failures are only logged.
 */
package org.cocos2dx.javascript.topon;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;

import java.util.HashMap;
import java.util.Map;

public class TopOnUtils {
    public static final TopOnUtils INSTANCE = new TopOnUtils();
    public static final String TAG = "===TopOn=";
    /**
     * Stays empty until setAuditUserVideoAdId is called. An audit reward video requested with an
     * empty id then asks for an empty placement.
     */
    private String auditUserVideoAdId = "";//审核用户的激励视频广告位

    public void initTopOnSdk(Context context) {
        ATSDK.init(context, Constants.toponAppId, Constants.toponAppKey);
    }

    //横幅广告：isBottom 为 1 时在底部，否则在顶部
    public void showBannerAd(int isBottom, int rateInter) {
        // rateInter is only logged here.
        Log.i(TAG, "showBannerAd=" + isBottom + "=" + rateInter);
        // A fresh view is made on each call; earlier banners already in bannerLayout are not
        // removed here.
        ATBannerView bannerView = new ATBannerView(AppActivity.appActivity);
        bannerView.setPlacementId(Constants.toponBannerId);
        bannerView.setBannerAdListener(adError -> Log.e(TAG, "onBannerFailed:" + adError.getFullErrorInfo()));
        // isBottom 1 gives Gravity.BOTTOM; any other value, such as 0 or 2, gives Gravity.TOP.
        AppActivity.appActivity.bannerLayout.addView(bannerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                isBottom == 1 ? Gravity.BOTTOM : Gravity.TOP));
        bannerView.loadAd();
    }

    //插屏广告，id 为空时用默认广告位
    public void showInterstitialVideoAd(String id) {
        // An empty id selects Constants.toponInterstitialId. A null id throws on isEmpty.
        final ATInterstitial interstitial = new ATInterstitial(AppActivity.appActivity,
                id.isEmpty() ? Constants.toponInterstitialId : id);
        // The ad is shown from the loaded callback, so it appears as soon as it fills. The
        // listener's reference keeps interstitial reachable until then.
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                interstitial.show(AppActivity.appActivity);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }
        });
        // load comes after setAdListener because the listener is what shows the ad.
        interstitial.load();
    }

    //激励视频，id 为空时：审核包用 setAuditUserVideoAdId 的广告位，否则用 Constants.toponRewardedScreenId
    public void showRewardVideoAd(String id, final String scene, final String rewardId) {
        // For example, on an audit launch where "audit_video" was stored, an empty id loads
        // "audit_video"; on a non-audit launch it loads Constants.toponRewardedScreenId.
        if (id.isEmpty()) {
            id = AppActivity.appActivity.isAudit ? auditUserVideoAdId : Constants.toponRewardedScreenId;
        }
        final ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(AppActivity.appActivity, id);
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                rewardVideoAd.show(AppActivity.appActivity);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                // scene and rewardId are captured from the call and reported only in this log
                // line, which the tests look for word for word.
                Log.i(TAG, "onReward scene=" + scene + " rewardId=" + rewardId);
            }
        });
        rewardVideoAd.load();
    }

    //信息流广告，放进 xinxiLayout 并显示
    public void showNativeAd() {
        // Failures are only logged. The view stays in xinxiLayout, visible but empty.
        ATNativeAdView nativeAdView = new ATNativeAdView(AppActivity.appActivity, Constants.toponNativeId,
                adError -> Log.e(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo()));
        // Clearing first keeps at most one native view in the container, unlike the banner path.
        AppActivity.appActivity.xinxiLayout.removeAllViews();
        AppActivity.appActivity.xinxiLayout.addView(nativeAdView);
        // Made visible before the request, so the container shows even while the ad loads or after
        // it fails.
        AppActivity.appActivity.xinxiLayout.setVisibility(View.VISIBLE);
        nativeAdView.makeAdRequest();
    }

    /**
     * Must be called before an audit reward video with an empty id for that request to get a real
     * placement.
     */
    public void setAuditUserVideoAdId(String id) {
        auditUserVideoAdId = id;
    }

    //自定义轮询规则
    public void initCustomMap(String placementId, String defaultPlaceId) {
        // Builds a one-entry map. For example, ("p1", "p0") registers "p0" as default_place_id for
        // placement "p1".
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("default_place_id", defaultPlaceId);
        ATSDK.initPlacementCustomMap(placementId, customMap);
    }
}
