package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK's download confirmation info. */
public class ATNetworkConfirmInfo {
}
