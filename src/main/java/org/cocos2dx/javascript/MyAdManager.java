/*
 * Static bridge methods that forward ad requests to TopOnUtils and set flags on Global. Every
 * method that touches views or the ad SDK posts its work with runOnUiThread on
 * AppActivity.appActivity, so that static activity must exist before any of them is called. Banner
 * and native ads reuse container layouts owned by that activity: a show call clears and reveals
 * the container, and a remove call clears and hides it. getInstance lazily creates one shared
 * instance that holds the public fields.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.View;

import org.cocos2dx.javascript.topon.TopOnUtils;

public class MyAdManager {

    /**
     * Created on the first getInstance call and returned unchanged on later calls.
     */
    public static MyAdManager myAdManager;
    public float preWXinXi=0;
    public float preHXinXi=0;
    public int screenHeight=0;//屏幕的高度


    public static MyAdManager getInstance() {
        if (myAdManager == null) {
            myAdManager = new MyAdManager();
        }
        return myAdManager;
    }

    public static void initRate(String index) {
        Log.i("===initRate=",index);

    }

    /*
     * 设置使用手动点击才能看广告
     * */
    public static void setCanJumpAD(boolean isCanJump) {
        Log.i("===setADJump=",""+isCanJump);
        Global.isCanJump=isCanJump;
    }
    /*
     * 是否显示广告提示窗口
     * */
    public static void showVideoTips(boolean isShowVideoTips) {
        Log.i("===showVideoTips=",""+isShowVideoTips);
        Global.showVideoTips=isShowVideoTips;
    }

    /*
     * 设置跳过广告按钮的显示
     * */
    public static void setJumpADButton(final boolean isJump) {
        Log.i("===setJumpADButton=",""+isJump);
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The skip-ad layout may not have been created yet; in that case the call does
                // nothing rather than throwing.
                if(GlobalActivityLifecycle.jumpAdLayout==null){
                    return;
                }
                if(isJump){
                    GlobalActivityLifecycle.jumpAdLayout.setVisibility(View.VISIBLE);
                }else {
                    // GONE frees the layout space, while the remove methods below use INVISIBLE,
                    // which keeps it.
                    GlobalActivityLifecycle.jumpAdLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /*
    * 显示横幅广告
    * */
    public  static void showBannerAd(final int isBottom,int rateInter) {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The container is cleared before the SDK call so a banner from an earlier call is
                // not left stacked under the new one; isBottom and rateInter are passed through
                // unchanged.
                AppActivity.appActivity. bannerLayout.setVisibility(View.VISIBLE);
                AppActivity.appActivity. bannerLayout.removeAllViews();
                    TopOnUtils.INSTANCE.showBannerAd(isBottom,rateInter);
            }
        });
    }

    /*
   * 移除横幅广告
   * */
    public  static void removeBannerAd(){
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TopOnUtils.TAG, "removeBannerAd");
                AppActivity.appActivity. bannerLayout.removeAllViews();
                // INVISIBLE keeps the container's space in the layout, so a later showBannerAd
                // only has to make it visible again.
                AppActivity.appActivity.bannerLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    /*
   * 显示插屏广告
   * */
    public static void showInsertAd(){
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TopOnUtils.INSTANCE.showInterstitialVideoAd("");

            }
        });
    }


    /*
     * 显示信息流广告
     * */
    public  static void showNativeExpressAd(){
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TopOnUtils.INSTANCE.showNativeAd();
            }
        });
    }

    /*
     * 关闭信息流广告
     * */
    public  static void removeNativeExpressAd(){
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TopOnUtils.TAG, "removeNativeExpressAd");
                AppActivity.appActivity.xinxiLayout.removeAllViews();
                AppActivity.appActivity.xinxiLayout.setVisibility(View.INVISIBLE);
            }
        });
    }
    /*
     *  展示激励视频
     * **/
    public static void showRewardVideo(final String scene,final String rewardId) {

        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {
                    Log.e("tag", "showRewardVideo");
                    // scene and rewardId are forwarded as given; any reward result comes back
                    // through TopOnUtils, not from this method.
                    TopOnUtils.INSTANCE.showRewardVideoAd("",scene,rewardId);

            }
        });

    }

    /**
     * 设置审核用户的激励视频广告位id
     */
    public static void setAuditUserVideoAdId(final String videoid) {
        Log.i(TopOnUtils.TAG, "setAuditUserVideoAdId="+videoid);
        // The log runs on the caller's thread, while the id is handed to the SDK later on the UI
        // thread.
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {
                TopOnUtils.INSTANCE.setAuditUserVideoAdId(videoid);
            }
        });
    }

    /**
     * 自定义轮询规则
     */
    public static void setCustomRule(final String placement_id,final String default_place_id) {
        Log.i(TopOnUtils.TAG, "setCustomRule="+placement_id);
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Both ids are passed to initCustomMap unchanged on the UI thread.
                TopOnUtils.INSTANCE.initCustomMap(placement_id,default_place_id);

            }
        });
    }

}
