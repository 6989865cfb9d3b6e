package com.anythink.core.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** Stand-in for the TopOn ad SDK's full-screen ad screen: a tap closes it, and the ad hears of it. */
public class ATAdActivity extends Activity {
    private static Runnable onClose;

    public static void open(Activity activity, String name, Runnable closed) {
        onClose = closed;
        activity.startActivity(new Intent(activity, ATAdActivity.class).putExtra("name", name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View ad = ATSDK.placeholder(this, getIntent().getStringExtra("name"), 0xFF6A1B9A);
        ad.setOnClickListener(v -> finish());
        setContentView(ad);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onClose != null) {
            onClose.run();
            onClose = null;
        }
    }
}
