package com.gyf.immersionbar;

/** Stand-in for the obfuscated name of ImmersionBar's BarHide; i.B hands on the BarHide of the same name. */
public enum b_2 {
    FLAG_SHOW_BAR
}
