package com.anythink.splashad.api;

/** Stand-in for the TopOn ad SDK's splash dismissal info. */
public class ATSplashAdExtraInfo {
}
