/*
 * Launch screen that fetches remote settings, asks for consent on first install, may show a splash
 * ad, checks runtime permissions and then opens AppActivity. Control runs onCreate →
 * showSplashPage → checkAudit (HTTP POST on a worker thread) → showPrivacyDialog (UI thread) →
 * initSDK → either initOpenScreenAd or checkPermission → goToMainActivity. isShow, isAudit and
 * isFirst are written by earlier steps and read by later ones. Global.initAd and the agreement
 * URLs in Constants are filled from the response. The stored keys OPENTIMES and ISFIRSTINSTALL
 * carry state across launches.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import org.cocos2dx.javascript.topon.TopOnPrivacy;
import org.cocos2dx.javascript.topon.TopOnUtils;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * onRequestPermissionsResult only reacts to results carrying this code.
     */
    public static final int PERMISSION_REQUEST_CODE = 0x1999;
    public static final String[] NEED_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.READ_PHONE_STATE
    };
    //开屏广告
    public ATSplashAd splashAd;
    /**
     * True between onResume and onPause; onAdLoaded reads it to decide whether to show now or
     * defer.
     */
    public boolean inForeBackground;
    /**
     * Set when an ad finishes loading while the screen is in the background, and consumed once by
     * the next onResume.
     */
    public boolean needShowSplashAd;
    private FrameLayout mSplashContainer;

    String TAG = "==SplashActivity";
    /**
     * Stays true until showPrivacyDialog reads ISFIRSTINSTALL, so onResume does nothing before
     * that point.
     */
    boolean isFirst = true;//是不是第一次启动
    public boolean isShowOpenAd = false;
    /**
     * Counts presses of the decline button; the third press closes the app.
     */
    int index = 0;
    /**
     * Stays 1 when the settings request fails, so a failure alone does not trigger the isShow == 0
     * branch in checkPermission.
     */
    int isShow = 1;
    public boolean isAudit = false;//是不是审核包，默认非审核

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).navigationBarEnable(false).statusBarDarkFont(true).transparentStatusBar().hideBar(BarHide.FLAG_SHOW_BAR).init();
        // A second launch from the icon while the task already exists is finished at once, before
        // any layout or network work starts.
        if (!this.isTaskRoot()) {
            finish();
            Log.w(TAG, "SplashActivity [Workaround] Ignore the activity started from icon!");
            return;
        }
        showSplashPage();
    }

    /**
     * 显示启动页
     */
    private void showSplashPage() {
        setContentView(R.layout.activity_splash);
        View root = findViewById(R.id.layout_for_baidu);
        // A layout that starts hidden is shown only for one channel value.
        if (ChannelSDK.channel.equals("baidu")) {
            root.setVisibility(View.VISIBLE);
        }
        mSplashContainer = findViewById(R.id.splash_container);

        checkAudit();

    }

    @Override
    protected void onPause() {
        super.onPause();
        inForeBackground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeBackground = true;
        // Each guard is needed: the first-install check must be done, splash ads must be enabled,
        // and a load must have arrived while in the background.
        if (!isFirst) {
            if (isShowOpenAd) {
                if (needShowSplashAd) {
                    needShowSplashAd = false;
                    if (splashAd != null) {
                        if (splashAd.isAdReady()) {
                            splashAd.show(this, mSplashContainer);
                        } else {
                            // If the deferred ad is no longer ready, startup moves on to the
                            // permission step instead of waiting.
                            checkPermission();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!this.isTaskRoot()) {
            return;
        }
    }

    //检查权限
    public void checkPermission() {
        Log.i("===why=", "Splash-checkPermission");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Defaults to 4 when nothing is stored. After a denial stores 0, the next
                    // launch's dialog step raises it to 1 and this check sees 1 < 4, so the
                    // request is skipped. Launches then see 2 and 3, and the fourth sees 4 and
                    // asks again.
                    int opentimes = Util.getLocalDataI(SplashActivity.this, "OPENTIMES", 4);
                    Log.i("===why=", "checkPermission3=" + isShow + "=" + opentimes);
                    if (isShow == 0 || opentimes < 4) {
                        isAudit = true;
                        goToMainActivity();
                    } else {
                        // These two channel values go straight to the main screen without a
                        // permission request.
                        if (ChannelSDK.channel.equals("oppo") || ChannelSDK.channel.equals("vivo")) {
                            goToMainActivity();
                        } else {
                            boolean allGranted = checkPermissionAllGranted1(NEED_PERMISSIONS);
                            Log.i("===why=", "checkPermission3" + allGranted);

                            if (!allGranted) {
                                ActivityCompat.requestPermissions(SplashActivity.this, NEED_PERMISSIONS, PERMISSION_REQUEST_CODE);
                            } else {
                                goToMainActivity();
                            }

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("===why=", "checkPermission2");
                    boolean allGranted = checkPermissionAllGranted(NEED_PERMISSIONS);
                    if (!allGranted) {
                        ActivityCompat.requestPermissions(SplashActivity.this, NEED_PERMISSIONS, PERMISSION_REQUEST_CODE);
                    } else {
                        goToMainActivity();
                    }

                }
            }
        }).start();
    }

    //检查审核
    private void checkAudit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i("===why=", "checkPermission1");
                    // Any failure in the request or in the strict getJSONObject/getInt chain jumps
                    // to the catch block. There the dialog still opens, with isShow left at 1 and
                    // the other settings unchanged.
                    String res = Util.sendPost(Constants.shenheUrl, "");
                    JSONObject jsonObject = new JSONObject(res);
                    JSONObject data2 = jsonObject.getJSONObject("data");
                    JSONObject audit_switch_info = data2.getJSONObject("audit_switch_info");
                    isShow = audit_switch_info.getInt("is_show");

                    // By this point getJSONObject has already succeeded for "data", so this
                    // lenient lookup is not null here.
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        Global.initAd = data.optInt("init_ad");
                        Constants.toponRewardedScreenId = data.optString("video_id");
                        Constants.userXieyiUrl = data.optString("user_agreement");
                        Constants.yinsiUrl = data.optString("privacy_agreement");
                    }
                    Global.isShow = isShow;
                    if (isShow == 0) {
                        isAudit = true;
                    }

                    // The dialog opens only after the request finishes, so the splash screen waits
                    // on the network call.
                    showPrivacyDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showPrivacyDialog();
                }
            }
        }).start();
    }

    private void goToMainActivity() {
        AppLogSdk.initAppLog();//初始化AppLog统计
        // Clearing ISFIRSTINSTALL before leaving makes the next launch skip the consent dialog.
        Util.saveLocalDataB(this, "ISFIRSTINSTALL", false);//不是第一次启动了
        Intent intent = new Intent(SplashActivity.this, AppActivity.class);
        intent.putExtra("isAudit", isAudit);
        intent.putExtra("initAd", Global.initAd);
        startActivity(intent);
        finish();
        // Called right after startActivity and finish so the switch to the main screen has no
        // transition animation.
        SplashActivity.this.overridePendingTransition(0, 0);//关闭启动页的过渡效果
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        Log.i("===why=", "Splash-checkPermissionAllGranted");
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same check as checkPermissionAllGranted; the try block in checkPermission uses
     * this one and its catch block uses the other.
     */
    boolean checkPermissionAllGranted1(String[] permissions) {
        Log.i("===why=", "Splash-checkPermissionAllGranted1");
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i("===why=", "Splash-onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean allPermissionsGranted = true;
            // If grantResults is empty, the loop never runs and the result counts as fully
            // granted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }

            if (allPermissionsGranted) {
                Log.d(TAG, "=====OPENTIMES=1");
            } else {
                Log.d(TAG, "=====OPENTIMES=2");
                // Storing 0 starts the OPENTIMES count again, so the next three launches skip the
                // permission request (see checkPermission).
                Util.saveLocalDataI(this, "OPENTIMES", 0);//权限保存为0
            }
            // The main screen opens whether or not the permissions were granted.
            goToMainActivity();
        }
    }

    public void initOpenScreenAd(ViewGroup splashContainer) {
        // Each outcome that ends the ad (no fill, timeout, not ready, dismissed) calls
        // checkPermission, so startup always moves on.
        ATSplashExListener splashListener = new ATSplashExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onAdLoaded(boolean isTimeout) {
                Log.i(TopOnUtils.TAG, "onAdLoaded");
                //不在前台时，等回到前台再展示
                if (!inForeBackground) {
                    Log.i(TopOnUtils.TAG, "onAdLoaded: is background");
                    needShowSplashAd = true;
                    return;
                }
                //判断开屏广告是否准备就绪
                if (!splashAd.isAdReady()) { //未准备就绪时，直接跳转游戏首页。
                    Log.i(TopOnUtils.TAG, "onAdLoaded: no cache");
                    checkPermission();
                    return;
                }
                //展示开屏广告
                splashAd.show(SplashActivity.this, splashContainer);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.e(TopOnUtils.TAG, "onNoAdError:" + adError.getFullErrorInfo());
                checkPermission();
            }


            @Override
            public void onAdLoadTimeout() {
                Log.i(TopOnUtils.TAG, "onAdLoadTimeout");
                checkPermission();
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Log.i(TopOnUtils.TAG, "onAdShow");
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                Log.i(TopOnUtils.TAG, "onAdClick");
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                Log.i(TopOnUtils.TAG, "onAdDismiss");
                checkPermission();
            }
        };
        // onAdLoadTimeout is handled like a failed load and moves straight on to checkPermission.
        splashAd = new ATSplashAd(this, Constants.toponOpenScreenId, splashListener, 3000);
        // A cached ad is shown at once; otherwise loading starts and the listener above handles
        // the result.
        if (splashAd.isAdReady()) {
            splashAd.show(this, splashContainer);
        } else {
            splashAd.loadAd();
        }
    }

    void initSDK() {
        Log.i("===why=", "Splash-initSDK");
        // At this point isAudit is true only if the server returned is_show 0; checkPermission's
        // OPENTIMES rule runs later.
        if (isAudit) {
            TopOnPrivacy.closePrivacy();//关闭精准推荐
        } else {
            UMengTongji.getInstance().preInit(MyApplication.myApp);
        }
        // The ad SDK is initialised only when the server sent init_ad 1. If the request failed,
        // Global.initAd keeps its existing value.
        if (Global.initAd == 1) {
            TopOnUtils.INSTANCE.initTopOnSdk(MyApplication.myApp);
        }

        // False when never stored, so the splash ad is off until something saves this flag.
        isShowOpenAd = Util.getLocalDataB(MyApplication.myApp, "OPENSCREENAD", false);
        // On first install the user has just accepted the dialog, so the splash ad is skipped and
        // startup goes straight to permissions.
        if (!isFirst && isShowOpenAd) {
            initOpenScreenAd(mSplashContainer);
        } else {
            checkPermission();
        }
    }

    private void showPrivacyDialog() {

        runOnUiThread(new Runnable() {
            public void run() {
                // Counts launches up to a cap of 4. The value is read back in checkPermission,
                // where a count below 4 skips the permission request.
                int times = Util.getLocalDataI(SplashActivity.this, "OPENTIMES", 4);
                if (times < 4) {
                    Util.saveLocalDataI(SplashActivity.this, "OPENTIMES", (times + 1));
                }
                isFirst = Util.getLocalDataB(SplashActivity.this, "ISFIRSTINSTALL", true);
                if (isFirst) {
                    DialogBean dialogBean = new DialogBean();
                    // Button ids "0" to "3" arrive as strings; the two agreement links open a
                    // browser and leave the dialog in place.
                    dialogBean.showCustomerServiceDialog(SplashActivity.this, 9, new DialogUtils.DialogClickListener() {
                        @Override
                        public void onDialogClick(String btnId) {
                            if ("0".equals(btnId)) {//打开用户协议页
                                Uri uri = Uri.parse(Constants.userXieyiUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } else if ("1".equals(btnId)) {//打开隐私协议页面
                                Uri uri = Uri.parse(Constants.yinsiUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } else if ("2".equals(btnId)) {//同意并继续
                                initSDK();
                            } else if ("3".equals(btnId)) {//不同意并退出
                                // The first two declines only show the toast. The third also
                                // finishes the activity and ends the process after 400 ms, and the
                                // toast is still shown.
                                index++;
                                if (index == 3) {
                                    finish();
                                    mSplashContainer.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            System.exit(0);
                                        }
                                    }, 400);
                                }
                                Toast.makeText(SplashActivity.this, "请阅读后点击同意并继续", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // The dialog cannot be dismissed by back or outside taps, so startup continues
                    // only through the accept button.
                    dialogBean.setCancelable(false);
                    dialogBean.setCanceledOnTouchOutside(false);
                    DialogUtils dialogUtils = new DialogUtils(dialogBean);
                    dialogUtils.show();
                } else {
                    initSDK();
                }
            }
        });

    }
}
