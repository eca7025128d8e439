package com.elterel.imagekeyboard;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.elterel.imagekeyboard.data.AssetImageRepository;
import com.elterel.imagekeyboard.data.GoogleTrackRepository;
import com.elterel.imagekeyboard.data.ImageRepository;
import com.elterel.imagekeyboard.data.PasscodeRepository;
import com.elterel.imagekeyboard.data.TrackRepository;

import io.fabric.sdk.android.Fabric;

/**
 * Main application of the app.
 * Contains services(repositories) that are used throughout the entire app and hence,
 * should be treated as singletons.
 */
public class App extends Application {
    /**
     * Static fields are null until onCreate runs, so the getters below return null if called
     * before the application is created.
     */
    static ImageRepository imageRepository;

    static PasscodeRepository passcodeRepository;

    static TrackRepository trackRepository;

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting is set up before the repositories are built, so failures while
        // constructing them can be reported.
        Fabric.with(this, new Crashlytics());

        trackRepository = new GoogleTrackRepository(this);

        // The passcode repository stores under the cache directory, so the system may clear it
        // when space runs low.
        passcodeRepository = new PasscodeRepository(getCacheDir());

        imageRepository = new AssetImageRepository(this);
    }

    /**
     * Repository to process the images of the keyboard
     */
    public static ImageRepository getImageRepository() {
        return imageRepository;
    }

    /**
     * Repository to process passcode
     */
    public static PasscodeRepository getPasscodeRepository() {
        return passcodeRepository;
    }

    /**
     * Repository of track events.
     */
    public static TrackRepository getTrackRepository() {
        return trackRepository;
    }
}
