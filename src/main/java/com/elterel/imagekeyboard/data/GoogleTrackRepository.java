/*
 * Reports app usage as Google Analytics events. Each TrackRepository call sends one event hit in
 * category "App" with its own action name. The two per-item calls also add the passcode or the
 * image name as the event label.
 */
package com.elterel.imagekeyboard.data;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleTrackRepository implements TrackRepository {
    private Tracker tracker;

    public GoogleTrackRepository(Context context){
        // GoogleAnalytics.getInstance returns the app's shared analytics instance, and the tracker
        // made from it is kept for every later hit.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker("UA-XXXXXXXX-X");
    }

    @Override
    public void appOpened() {
        tracker.send(new HitBuilders.EventBuilder().setCategory("App").setAction("AppOpen").build());
    }

    @Override
    public void keyboardOpened() {
        tracker.send(new HitBuilders.EventBuilder().setCategory("App").setAction("KBOpen").build());
    }

    @Override
    public void codeUsed(String code) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("App").setAction("CodeUsed").setLabel(code).build());
    }

    @Override
    public void imageUsed(String name) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("App").setAction("ImageUsed").setLabel(name).build());
    }
}
