package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TopOn ad SDK (com.anythink.*): after init every load fills at once with a placeholder
 * naming its placement id; a load before init, or for an empty placement id, fails through its listener.
 */
public class ATSDK {
    private static Context initedApp;
    private static int personalizedAdStatus;
    public static final Map<String, Map<String, Object>> customMaps = new HashMap<>();

    public static void init(Context context, String appId, String appKey) {
        initedApp = context.getApplicationContext();
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static int getPersionalizedAdStatus() {
        return personalizedAdStatus;
    }

    public static void initPlacementCustomMap(String placementId, Map<String, Object> customMap) {
        customMaps.put(placementId, customMap);
    }

    /** Why a load for this placement can't fill, or null when it fills. */
    public static String loadError(Context context, String placementId) {
        if (initedApp != context.getApplicationContext()) {
            return "SDK not initialized";
        }
        return placementId == null || placementId.isEmpty() ? "placement id is empty" : null;
    }

    /** The placeholder an ad shows: its name in white on one solid colour. */
    public static TextView placeholder(Context context, String name, int color) {
        TextView view = new TextView(context);
        view.setText(name);
        view.setBackgroundColor(color);
        view.setTextColor(Color.WHITE);
        return view;
    }
}
