package com.gyf.immersionbar;

import android.app.Activity;

/**
 * Stand-in for the obfuscated ImmersionBar names SplashActivity calls: n0 is with, B hideBar, E init, on
 * the real library. N, f0 and i0 can't be told apart from their callers: they only chain.
 */
public class i {
    private final ImmersionBar bar;

    private i(ImmersionBar bar) {
        this.bar = bar;
    }

    public static i n0(Activity activity) {
        return new i(ImmersionBar.with(activity));
    }

    public i N(boolean value) {
        return this;
    }

    public i f0(boolean value) {
        return this;
    }

    public i i0() {
        return this;
    }

    public i B(b_2 barHide) {
        bar.hideBar(BarHide.valueOf(barHide.name()));
        return this;
    }

    public void E() {
        bar.init();
    }
}
