/*
 * Static configuration read by the SDK helpers: the audit endpoint, TopOn app and placement ids,
 * agreement page addresses and analytics keys. They are plain mutable fields, so any code,
 * including tests, can overwrite them at runtime.
 */
package org.cocos2dx.javascript;

public class Constants {
    //审核接口，默认是本机的审核服务（stubs/audit），-DshenheUrl= 可改
    public static String shenheUrl = System.getProperty("shenheUrl", "http://localhost:8765/");
    public static String toponAppId = "app_id";
    public static String toponAppKey = "app_key";
    public static String toponOpenScreenId = "open_screen_id";
    public static String toponBannerId = "banner_id";
    public static String toponInterstitialId = "interstitial_id";
    public static String toponNativeId = "native_id";
    //以下三项由审核接口覆盖
    public static String toponRewardedScreenId = "reward_video_id";
    public static String userXieyiUrl = "https://example.com/user_agreement.html";
    public static String yinsiUrl = "https://example.com/privacy_agreement.html";
    public static String umengKey = "umeng_key";
    public static String appLogId = "applog_id";
}
