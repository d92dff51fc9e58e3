/*
 * Relays broadcast intents to BackgroundSoundService. It copies each recognised action into a new
 * service intent and starts that service. For play and seekbar updates it also copies the
 * SoundEntity under "file_play". From Android O onward the service is started as a foreground
 * service.
 */
package com.BrineZa.Sleep.broardcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.BrineZa.Sleep.entity.SoundEntity;
import com.BrineZa.Sleep.service.BackgroundSoundService;
import com.BrineZa.Sleep.utils.Logger;

public class SendMessageToServiceReceiver extends BroadcastReceiver {

    private static final String TAG = SendMessageToServiceReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e(TAG, "BroadcastReceiver: intent action: " + intent.getAction());

        // An unrecognised action leaves this intent without an action, but the service is still
        // started with it.
        Intent service = new Intent(context, BackgroundSoundService.class);
        if ("action_pause".equals(intent.getAction())) {
            service.setAction("action_pause");
        } else if ("action_play".equals(intent.getAction())) {
            // A missing entity is only logged, and the service still receives action_play without
            // a "file_play" extra.
            SoundEntity soundEntity = (SoundEntity) intent.getSerializableExtra("file_play");
            if (soundEntity != null) {
                Logger.e(TAG, "BroadcastReceiver: soundEntity != null ");
                service.putExtra("file_play", soundEntity);
            } else {
                Logger.e(TAG, "BroadcastReceiver: soundEntity ==== null ");
            }
            service.setAction("action_play");
        } else if ("action_update_seekbar".equals(intent.getAction())) {
            SoundEntity soundEntity = (SoundEntity) intent.getSerializableExtra("file_play");
            if (soundEntity != null) {
                Logger.e(TAG, "BroadcastReceiver: soundEntity != null ");
                service.putExtra("file_play", soundEntity);
            } else {
                Logger.e(TAG, "BroadcastReceiver: soundEntity ==== null ");
            }
            service.setAction("action_update_seekbar");
        } else if ("action_play_when_pause_before".equals(intent.getAction())) {
            service.setAction("action_play_when_pause_before");
        }else if ("action_play_pause_notification".equals(intent.getAction())) {
            service.setAction("action_play_pause_notification");
        }else if ("action_stop_notification".equals(intent.getAction())) {
            service.setAction("action_stop_notification");
        }

        // Any failure to start is printed instead of being thrown out of onReceive.
        try {
            // On Android O and later, startForegroundService lets the service start from the
            // background, and the platform then expects it to call startForeground soon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android O specific stuff goes here
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
