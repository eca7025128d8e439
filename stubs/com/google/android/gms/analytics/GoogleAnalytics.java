package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics, which no package registry serves: its trackers write each hit
 * to the log instead of sending it.
 */
public class GoogleAnalytics {
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
