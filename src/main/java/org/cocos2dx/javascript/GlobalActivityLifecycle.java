/*
 * Registered by MyApplication, it watches every activity in the process. Any activity whose class
 * name lies outside the app's package gets a skip button overlaid on its window, and tapping the
 * button finishes that activity. The newest button is kept in a static field so other code can
 * show or hide it, and the field is cleared when that button's activity is destroyed.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

//在广告SDK的全屏广告页（不是本应用的 Activity）上加跳过按钮，MyAdManager.setJumpADButton 控制显示
public class GlobalActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds only the newest button. A second foreign activity replaces the reference, and the
     * earlier button stays on its own screen.
     */
    public static View jumpAdLayout;//跳过广告按钮

    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        // Activities whose class name starts with the application package get no button. Any
        // other, such as the ad SDK's ATAdActivity in the tests, does.
        if (activity.getClass().getName().startsWith(activity.getPackageName())) {
            return;
        }
        Button button = new Button(activity);
        button.setText("跳过");
        // Finishing closes only this foreign screen; the app's own activities are left as they
        // are.
        button.setOnClickListener(v -> activity.finish());
        ((ViewGroup) activity.getWindow().getDecorView()).addView(button,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        jumpAdLayout = button;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The contexts are compared so that destroying an unrelated activity does not drop the
        // button of the ad screen still showing.
        if (jumpAdLayout != null && jumpAdLayout.getContext() == activity) {
            jumpAdLayout = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
