/*
 * Robolectric tests that drive the launch screen against a local audit server, then call the game
 * screen's ad functions through MyAdManager's statics. The TopOn classes used here fill at once
 * with a text view naming the ad type and placement. launch rewrites the shared settings file
 * before each splash, so the server's reply sets is_show and init_ad. await polls the main looper
 * until a condition holds or ten seconds pass. Tests share static state (Constants, ChannelSDK,
 * ShadowDialog, ATSDK), so each one resets what it relies on.
 */
package org.cocos2dx.javascript;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.cocos2dx.javascript.MyAdManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdActivity;
import com.anythink.core.api.ATSDK;

import org.cocos2dx.javascript.topon.TopOnUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import audit.AuditServer;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    /**
     * Created once per JVM together with the server, which keeps serving this file; later launches
     * only rewrite its contents.
     */
    static Path settings;
    static String url;

    /** The splash as the launcher starts it, with the audit server answering is_show and init_ad. */
    static ActivityController<SplashActivity> launch(int isShow, int initAd) throws Exception {
        if (settings == null) {
            settings = Files.createTempFile("audit", ".json");
            // Port 0 lets the system pick a free port, and the chosen port goes into url.
            url = "http://localhost:" + AuditServer.start(0, settings).getAddress().getPort() + "/";
        }
        // For example, launch(0, 1) writes is_show 0 and init_ad 1, plus the agreement values "u"
        // and "p" that the first test expects as link data.
        Files.writeString(settings, "{\"data\":{\"audit_switch_info\":{\"is_show\":" + isShow + "},\"init_ad\":" + initAd
                + ",\"user_agreement\":\"u\",\"privacy_agreement\":\"p\"}}");
        // Set before building so the splash's audit POST reaches this server. The channel is reset
        // because an earlier test may leave "baidu" or "oppo".
        Constants.shenheUrl = url;
        ChannelSDK.channel = "official";
        // Only builds the activity. Callers pick setup() or create(), so they can change the URL
        // or channel before any lifecycle call.
        return Robolectric.buildActivity(SplashActivity.class);
    }

    static void await(BooleanSupplier condition) throws Exception {
        // The deadline is checked before each idle, and the sleeps give background work such as
        // the audit request time to finish.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    static void idle() {
        // Runs the tasks queued on the main looper, such as results posted back from background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(String btnId) throws Exception {
        // Waits for any dialog. Without ShadowDialog.reset an older dialog would satisfy this,
        // which is why tests reset between launches.
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(btnId).performClick();
    }

    static Intent awaitStarted(SplashActivity splash) throws Exception {
        // Waits until the splash finishes, then returns the intent it last started, or null.
        await(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    static void answerPermissions(SplashActivity splash, int result) throws Exception {
        await(() -> shadowOf(splash).getLastRequestedPermission() != null);
        // Calls the result callback directly, with a single grant value for the requested
        // permissions.
        splash.onRequestPermissionsResult(SplashActivity.PERMISSION_REQUEST_CODE, SplashActivity.NEED_PERMISSIONS, new int[]{result});
    }

    @Test
    public void firstLaunchAgreesGrantsAndOpensTheGame() throws Exception {
        // is_show 1 and init_ad 1 make a normal first launch.
        SplashActivity splash = launch(1, 1).setup().get();
        // Buttons 0 and 1 must open the user and privacy agreement pages, whose data is the "u"
        // and "p" from the audit reply.
        click("0");
        assertEquals("u", shadowOf(splash).getNextStartedActivity().getDataString());
        click("1");
        assertEquals("p", shadowOf(splash).getNextStartedActivity().getDataString());
        // 3 must only show a reminder toast, and the dialog must allow neither back nor
        // outside-tap cancel.
        click("3");
        assertEquals("请阅读后点击同意并继续", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable() || shadowOf(dialog).isCancelableOnTouchOutside());
        // 2 must dismiss the dialog and, with init_ad 1, initialise TopOn for the splash's
        // application, so loadError returns null.
        click("2");
        assertFalse(dialog.isShowing());
        assertNull(ATSDK.loadError(splash, "any"));
        answerPermissions(splash, PERMISSION_GRANTED);
        // The game is built from the intent the splash started, so its extras must carry isAudit
        // false and initAd 1.
        Robolectric.buildActivity(AppActivity.class, awaitStarted(splash)).setup();
        assertFalse(AppActivity.appActivity.isAudit);
        assertEquals(1, AppActivity.appActivity.initAd);
        assertFalse(Util.getLocalDataB(splash, "ISFIRSTINSTALL", true));
    }

    @Test
    public void auditRequestFailureRefusalsAndAuditLaunches() throws Exception {
        // Built first, then the URL is switched away from the test server, so this launch's audit
        // request fails while the dialog must still appear.
        ActivityController<SplashActivity> unanswered = launch(1, 1);
        Constants.shenheUrl = "http://localhost:1/";
        unanswered.setup();
        // Two refusals with 3 must keep the splash open; the third must finish it.
        click("3");
        click("3");
        assertFalse(unanswered.get().isFinishing());
        click("3");
        assertTrue(unanswered.get().isFinishing());
        // Cleared so the next click waits for the audit launch's own dialog.
        ShadowDialog.reset();
        // is_show 0 must start the game with isAudit true, request no permission and set the
        // personalized-ad status to 2.
        SplashActivity audit = launch(0, 1).setup().get();
        click("2");
        assertTrue(awaitStarted(audit).getBooleanExtra("isAudit", false));
        assertNull(shadowOf(audit).getLastRequestedPermission());
        assertEquals(2, ATSDK.getPersionalizedAdStatus());
        // A denied permission must still open the game and store OPENTIMES as 0.
        SplashActivity denied = launch(1, 1).setup().get();
        answerPermissions(denied, PERMISSION_DENIED);
        awaitStarted(denied);
        assertEquals(0, Util.getLocalDataI(denied, "OPENTIMES", 4));
        // The following launch must run in audit mode even though the server says is_show 1, ask
        // for no permission and raise OPENTIMES to 1.
        SplashActivity next = launch(1, 1).setup().get();
        assertTrue(awaitStarted(next).getBooleanExtra("isAudit", false));
        assertNull(shadowOf(next).getLastRequestedPermission());
        assertEquals(1, Util.getLocalDataI(next, "OPENTIMES", 4));
    }

    @Test
    public void openScreenAdOnALaterLaunchLeadsOnToPermissions() throws Exception {
        // Simulates an earlier install with open-screen ads enabled.
        Util.saveLocalDataB(MyApplication.myApp, "ISFIRSTINSTALL", false);
        Util.saveLocalDataB(MyApplication.myApp, "OPENSCREENAD", true);
        // With init_ad 0 the splash is expected to go straight to the permission request.
        answerPermissions(launch(1, 0).setup().get(), PERMISSION_GRANTED);
        // With init_ad 1 the splash ad must fill splash_container with one view, and permissions
        // must wait for it.
        SplashActivity splash = launch(1, 1).setup().get();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        await(() -> container.getChildCount() == 1);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // Tapping the ad closes it, after which permissions must be requested.
        container.getChildAt(0).performClick();
        answerPermissions(splash, PERMISSION_GRANTED);
        // Only created: the ad arrives before resume, so needShowSplashAd must be set and the ad
        // shown on resume.
        ActivityController<SplashActivity> paused = launch(1, 1).create();
        await(() -> paused.get().needShowSplashAd);
        paused.start().resume();
        assertEquals(1, ((ViewGroup) paused.get().findViewById(R.id.splash_container)).getChildCount());
        ActivityController<SplashActivity> expired = launch(1, 1).create();
        await(() -> expired.get().needShowSplashAd);
        // The loaded ad is shown into the earlier splash's container first, so resuming must move
        // on to permissions instead of waiting for it.
        expired.get().splashAd.show(expired.get(), container);
        answerPermissions(expired.start().resume().get(), PERMISSION_GRANTED);
    }

    @Test
    public void secondStartFinishesAndChannelsChangeTheSplash() throws Exception {
        ActivityController<SplashActivity> second = launch(1, 1);
        // Not the task root, so this is a second start of the app and must finish during onCreate.
        shadowOf(second.get()).setIsTaskRoot(false);
        assertTrue(second.create().get().isFinishing());
        ActivityController<SplashActivity> baidu = launch(1, 1);
        // Set after launch, which resets the channel, and before setup; baidu must show
        // layout_for_baidu.
        ChannelSDK.channel = "baidu";
        assertTrue(baidu.setup().get().findViewById(R.id.layout_for_baidu).isShown());
        // Waits for this launch's dialog so it is not taken for the oppo one, then clears it.
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.reset();
        ActivityController<SplashActivity> oppo = launch(1, 1);
        // For oppo, agreeing must start the game without any permission request.
        ChannelSDK.channel = "oppo";
        oppo.setup();
        click("2");
        awaitStarted(oppo.get());
        assertNull(shadowOf(oppo.get()).getLastRequestedPermission());
    }

    /**
     * Builds the game screen directly with no initAd extra. initAd false leaves TopOn
     * uninitialised for this application.
     */
    static AppActivity game(boolean isAudit, boolean initAd) {
        if (initAd) {
            TopOnUtils.INSTANCE.initTopOnSdk(MyApplication.myApp);
        }
        Intent intent = new Intent(MyApplication.myApp, AppActivity.class).putExtra("isAudit", isAudit);
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    static String adIn(ViewGroup layout) {
        View ad = layout.getChildAt(0);
        return ((TextView) ((ViewGroup) ad).getChildAt(0)).getText() + "@" + ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity;
    }

    /**
     * Idles so the ad's start intent is recorded, then builds the ad screen from it and checks
     * that its text names the ad type and placement.
     */
    static ActivityController<ATAdActivity> fullScreenAd(AppActivity game, String name) {
        idle();
        ActivityController<ATAdActivity> ad = Robolectric.buildActivity(ATAdActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        assertEquals(name, ((TextView) shadowOf(ad.get()).getContentView()).getText());
        return ad;
    }

    @Test
    public void bannerNativeAndRewardAdsShow() {
        AppActivity game = game(false, true);
        // A bottom banner and a native ad must both be visible in their containers after idling.
        showBannerAd(1, 30);
        showNativeExpressAd();
        idle();
        assertEquals("Banner ad " + Constants.toponBannerId + "@" + Gravity.BOTTOM, adIn(game.bannerLayout));
        assertEquals("Native ad " + Constants.toponNativeId + "@-1", adIn(game.xinxiLayout));
        assertTrue(game.xinxiLayout.isShown());
        // A call with 0 must leave a top banner as the first child.
        showBannerAd(0, 30);
        idle();
        assertEquals("Banner ad " + Constants.toponBannerId + "@" + Gravity.TOP, adIn(game.bannerLayout));
        // Removal must empty both containers and hide them as INVISIBLE, not GONE.
        removeBannerAd();
        removeNativeExpressAd();
        idle();
        assertEquals(0, game.bannerLayout.getChildCount() + game.xinxiLayout.getChildCount());
        assertEquals(View.INVISIBLE, game.bannerLayout.getVisibility());
        assertEquals(View.INVISIBLE, game.xinxiLayout.getVisibility());
        // A non-audit reward video with no id must use Constants.toponRewardedScreenId.
        showRewardVideo("shop", "r7");
        fullScreenAd(game, "Reward video ad " + Constants.toponRewardedScreenId);
    }

    @Test
    public void fullScreenAdsHaveASkipButtonAndRewardTheAuditUser() {
        AppActivity game = game(true, true);
        // With skip on, the interstitial screen must get the button recorded in
        // GlobalActivityLifecycle.jumpAdLayout.
        setJumpADButton(true);
        showInsertAd();
        ActivityController<ATAdActivity> ad = fullScreenAd(game, "Interstitial ad " + Constants.toponInterstitialId);
        View skip = GlobalActivityLifecycle.jumpAdLayout;
        // Off must hide the button as GONE; on again must show it, and a tap must finish the ad
        // screen.
        setJumpADButton(false);
        idle();
        assertEquals(View.GONE, skip.getVisibility());
        setJumpADButton(true);
        idle();
        skip.performClick();
        assertTrue(skip.isShown() && ad.get().isFinishing());
        // Destroying the ad screen must clear the static button reference.
        ad.destroy();
        assertNull(GlobalActivityLifecycle.jumpAdLayout);
        // On an audit launch, a reward video with no id must use the stored id. Closing its screen
        // must log the reward with its scene and rewardId.
        setAuditUserVideoAdId("audit_video");
        showRewardVideo("shop", "r7");
        fullScreenAd(game, "Reward video ad audit_video").destroy();
        assertTrue(ShadowLog.getLogsForTag(TopOnUtils.TAG).stream().anyMatch(l -> l.msg.equals("onReward scene=shop rewardId=r7")));
    }

    @Test
    public void flagsAndRuleAreStoredAndNothingFillsBeforeTheSdkStarts() {
        // Without the SDK started, the flags and the custom rule must still be stored, but no
        // banner may fill and no interstitial screen may start.
        AppActivity game = game(false, false);
        setCanJumpAD(true);
        showVideoTips(true);
        setCustomRule("p1", "p0");
        showBannerAd(1, 30);
        showInsertAd();
        idle();
        assertTrue(Global.isCanJump && Global.showVideoTips);
        assertEquals("p0", ATSDK.customMaps.get("p1").get("default_place_id"));
        // The first child of bannerLayout is the banner view itself; having no children of its own
        // means its load failed.
        assertEquals(0, ((ViewGroup) game.bannerLayout.getChildAt(0)).getChildCount());
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
