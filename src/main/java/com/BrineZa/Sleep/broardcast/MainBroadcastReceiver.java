/*
 * Broadcast receiver with an empty constructor whose onReceive ignores every intent it gets.
 */
package com.BrineZa.Sleep.broardcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MainBroadcastReceiver extends BroadcastReceiver {
    public MainBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
