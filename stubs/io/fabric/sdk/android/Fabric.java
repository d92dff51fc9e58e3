/*
 * Stand-in for Fabric, the set-up of Crashlytics crash reporting: it sets up nothing and sends
 * nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... kits) {
    }
}
