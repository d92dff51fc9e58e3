package com.BrineZa.Sleep;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.BrineZa.Sleep.base.BaseDataProcessNomalFragment;
import com.BrineZa.Sleep.service.BackgroundSoundService;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
    private int startId;

    public AppHost() {
        // The service's playlist and the event bus are static: each run starts them anew.
        ReflectionHelpers.setStaticField(BackgroundSoundService.class, "listFilePlay", new ArrayList<>());
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
        service = Robolectric.buildService(BackgroundSoundService.class).create().get();
    }

    /** Opens MainActivity as the launcher does, then runs the services it started. */
    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        deliver();
        return controller.get();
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

    /** Clicks a view and runs what the click started. */
    public void click(View view) {
        view.performClick();
        deliver();
    }

    /** Taps the tile at a position of a sound page. */
    public void tapTile(BaseDataProcessNomalFragment page, int position) {
        tile(page, position).findViewById(R.id.box_root).performClick();
        deliver();
    }

    /** The tile at a position of a sound page, as its grid shows it. */
    public View tile(BaseDataProcessNomalFragment page, int position) {
        return page.itemGridViewAdapter.getView(position, null, (ViewGroup) page.getView().findViewById(R.id.gridView));
    }

    /** Chooses an item of the list dialog on screen. */
    public void chooseItem(int position) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog.getRecyclerView().findViewHolderForAdapterPosition(position).itemView);
    }

    /** Types into the input dialog on screen and confirms it. */
    public void enterText(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    /** Clicks a button of the notification: the system sends its broadcast to the receiver. */
    public void clickNotification(int id) {
        click(notification().findViewById(id));
    }

    /** The notification's layout as the service last set it, inflated as the system does. */
    public View notification() {
        RemoteViews contentView = ReflectionHelpers.getField(service, "contentViewNomal");
        return contentView.apply(RuntimeEnvironment.getApplication(), null);
    }

    /** The service's MediaPlayer in a slot (1 to 8), or null when the slot is free. */
    public MediaPlayer player(int slot) {
        return ReflectionHelpers.getField(service, "player" + slot);
    }

    public float volume(int slot) {
        return shadowOf(player(slot)).getLeftVolume();
    }
}
