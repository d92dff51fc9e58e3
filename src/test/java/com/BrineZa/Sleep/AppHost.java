package com.BrineZa.Sleep;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.BrineZa.Sleep.service.BackgroundSoundService;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the OS's part that Robolectric leaves to the launcher and the tests: the device's decoder
 * for every sound, and each started-service intent handed to the one BackgroundSoundService.
 */
public class AppHost {
    public final BackgroundSoundService service;
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    private int startId;

    public AppHost() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        service = Robolectric.buildService(BackgroundSoundService.class).create().get();
    }

    /** Opens MainActivity as the launcher does, then runs the services it started. */
    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        deliver();
        return activity;
    }

    /** Hands every started-service intent to the service, in order, until none is left. */
    public void deliver() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, ++startId);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets time pass on the main thread (timers, delayed posts), delivering what it starts. */
    public void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        deliver();
    }

    public ShadowMediaPlayer player(int slot) {
        Object player = ReflectionHelpers.getField(service, "player" + slot);
        return player == null ? null : shadowOf((android.media.MediaPlayer) player);
    }
}
