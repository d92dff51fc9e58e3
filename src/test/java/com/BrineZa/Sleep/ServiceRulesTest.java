/*
 * Sends start intents straight to BackgroundSoundService to check how sounds take player slots and
 * how bar updates reach them, then uses the activity to check that removing the last sound cancels
 * the timer.
 */
package com.BrineZa.Sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.BrineZa.Sleep.entity.SoundEntity;
import com.BrineZa.Sleep.service.BackgroundSoundService;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of BackgroundSoundService that the mix, volume and timer jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {
    private AppHost host;
    private List<SoundEntity> sounds;

    @Before
    public void setUp() {
        host = new AppHost();
        sounds = SoundEntity.soundInstrument(RuntimeEnvironment.getApplication());
    }

    /**
     * Calls onStartCommand directly with the sound as the file_play extra, then lets AppHost
     * deliver whatever that call started.
     */
    private void send(String action, SoundEntity soundEntity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundSoundService.class);
        intent.setAction(action);
        intent.putExtra("file_play", soundEntity);
        host.service.onStartCommand(intent, 0, 1);
        host.deliver();
    }

    @Test
    public void aSoundTakesTheFirstFreeSlotAndItsVolumeReachesThatSlot() {
        send("action_play", sounds.get(0));
        send("action_play", sounds.get(1));
        send("action_play", sounds.get(2));
        // Resending sound 1 frees slot 2, so sound 3 takes that first free slot rather than slot
        // 4.
        send("action_play", sounds.get(1));
        send("action_play", sounds.get(3));

        assertEquals(2, sounds.get(3).getPlayerNo());
        assertNotNull(host.player(2));
        float third = host.volume(3);
        sounds.get(3).setSeekSave(90);
        // An update reaches only the slot the sound plays in: slot 2 goes to 0.5 while slot 3
        // keeps its volume.
        send("action_update_seekbar", sounds.get(3));
        assertEquals(0.5f, host.volume(2), 0.001f);
        assertEquals(third, host.volume(3), 0.001f);

        float first = host.volume(1);
        sounds.get(4).setSeekSave(0);
        // Sound 4 never played, so its update changes no slot, while sound 0's bar at 0 gives slot
        // 1 a volume of 0.
        send("action_update_seekbar", sounds.get(4));
        assertEquals(first, host.volume(1), 0.001f);
        sounds.get(0).setSeekSave(0);
        send("action_update_seekbar", sounds.get(0));
        assertEquals(0f, host.volume(1), 0.001f);
    }

    @Test
    public void removingTheLastSoundCancelsTheTimer() {
        MainActivity activity = host.start();
        host.tapTile(activity.cityFragment, 0);
        host.click(activity.btn_timer);
        host.chooseItem(2);
        host.advance(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.timer_running_box.getVisibility());

        // Untapping the only sound hides the running timer at once, and two more seconds show that
        // no tick brings it back.
        host.tapTile(activity.cityFragment, 0);
        assertEquals(View.GONE, activity.timer_running_box.getVisibility());
        host.advance(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.timer_running_box.getVisibility());
        assertEquals(View.VISIBLE, activity.btn_timer.getVisibility());
    }
}
