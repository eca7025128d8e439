package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Crashlytics' crash reporting kit, which no package registry serves: it reports
 * nothing.
 */
public class Crashlytics extends Kit {
}
