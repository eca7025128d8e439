package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fabric, which no package registry serves: it sets up the kits it is given and
 * sends nothing anywhere.
 */
public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        Log.i("Fabric", "set up with " + kits.length + " kit(s), nothing is sent");
        return new Fabric();
    }
}
