package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Analytics' tracker: each hit is written to the log under the tag
 * "Analytics", as its category, action and label.
 */
public class Tracker {
    public void send(Map<String, String> hit) {
        Log.i("Analytics", hit.toString());
    }
}
