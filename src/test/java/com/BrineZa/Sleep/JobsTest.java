/*
 * Drives each job end to end through AppHost: a test opens MainActivity, taps tiles, buttons,
 * dialogs or the notification, and after each step AppHost hands any started-service intents to
 * the one BackgroundSoundService. Assertions then read the activity's views, the pages' grid
 * adapters, the service's player slots, the application's sound list and the saved preferences. A
 * fresh AppHost for each test first resets the service's static playlist and the event bus.
 */
package com.BrineZa.Sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.BrineZa.Sleep.entity.SoundEntity;
import com.BrineZa.Sleep.utils.PreferenceUtil;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * One test a job of the app, each through MainActivity as the launcher opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Built anew in setUp, so no player slot, playlist or event subscriber carries over from an
     * earlier test.
     */
    private AppHost host;
    private Context context;

    @Before
    public void setUp() {
        host = new AppHost();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Casts without checking, so the id must name a TextView under root or the cast fails.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsFourPagesAndReplaysTheSavedSounds() {
        // Before launch, the first mix sound and the first nature sound are saved as the playing
        // list, the first with its bar at 90.
        SoundEntity rain = SoundEntity.soundMix(context).get(0);
        SoundEntity forest = SoundEntity.soundNature(context).get(0);
        rain.setSeekSave(90);
        PreferenceUtil.setStringPreference(context, "data_playing",
                SoundEntity.convertJsonArrayFromList(Arrays.asList(rain, forest)).toString());

        MainActivity activity = host.start();

        // With no page list saved, the three sound pages show 11, 12 and 13 tiles.
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertEquals(11, activity.rainFragment.itemGridViewAdapter.getCount());
        assertEquals(12, activity.forestFragment.itemGridViewAdapter.getCount());
        assertEquals(13, activity.cityFragment.itemGridViewAdapter.getCount());
        assertTrue(activity.btn_rain.isSelected());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.controls_bubble.getVisibility());
        assertEquals("2", activity.number_of_sounds.getText().toString());
        // Both saved sounds replay on launch in slots 1 and 2 in saved order, slot 3 stays free,
        // and slot 1 takes the 0.5 that the other tests also expect for a bar at 90.
        assertTrue(host.player(1).isPlaying());
        assertTrue(host.player(2).isPlaying());
        assertNull(host.player(3));
        assertEquals(0.5f, host.volume(1), 0.001f);
    }

    @Test
    public void tabButtonsAndSwipesKeepButtonAndPageInStep() {
        MainActivity activity = host.start();

        host.click(activity.btn_city);
        // A tab button moves the pager and moves the selection to itself.
        assertEquals(MainActivity.CITY, activity.viewPager.getCurrentItem());
        assertTrue(activity.btn_city.isSelected());
        assertFalse(activity.btn_rain.isSelected());

        // Changing the page without a button, as a swipe does, must move the selection too, so the
        // selection has to follow page changes from any source, not only button clicks.
        activity.viewPager.setCurrentItem(MainActivity.FAVORITES);
        assertTrue(activity.btn_favorites.isSelected());
        assertFalse(activity.btn_city.isSelected());
    }

    @Test
    public void tappingTilesMixesUpToEightSounds() {
        MainActivity activity = host.start();

        // A first tap checks the tile and starts a looping player in the first slot under a
        // foreground notification, and the count shows 1.
        host.tapTile(activity.rainFragment, 0);
        assertTrue(activity.rainFragment.itemGridViewAdapter.getItem(0).isCheck());
        assertTrue(host.player(1).isPlaying());
        assertTrue(host.player(1).isLooping());
        assertNotNull(shadowOf(host.service).getLastForegroundNotification());
        assertEquals("1", activity.number_of_sounds.getText().toString());

        // A second tap on the same tile undoes it: the slot is freed to null, and with no sound
        // left the controls bubble hides.
        host.tapTile(activity.rainFragment, 0);
        assertFalse(activity.rainFragment.itemGridViewAdapter.getItem(0).isCheck());
        assertNull(host.player(1));
        assertEquals(View.GONE, activity.controls_bubble.getVisibility());

        // Eight city tiles fill every slot; a ninth is refused with a toast, its tile stays
        // unchecked and the application's list stays at 8.
        for (int i = 0; i < 8; i++) {
            host.tapTile(activity.cityFragment, i);
        }
        assertEquals("8", activity.number_of_sounds.getText().toString());
        host.tapTile(activity.cityFragment, 8);
        assertEquals("Maximum number of sounds reached(8)", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.cityFragment.itemGridViewAdapter.getItem(8).isCheck());
        assertEquals(8, SleepApplication.getInstance().getSoundEntities().size());
    }

    @Test
    public void movingATileBarSetsThatSoundsVolume() {
        MainActivity activity = host.start();
        // Forest tiles 0 and 3 take slots 1 and 2, so tile 3's bar drives slot 2.
        host.tapTile(activity.forestFragment, 0);
        host.tapTile(activity.forestFragment, 3);

        View row = host.tile(activity.forestFragment, 3);
        ((SeekBar) row.findViewById(R.id.volume_bar)).setProgress(90);
        // deliver runs whatever the bar change started before the volume is read.
        host.deliver();

        assertEquals(0.5f, host.volume(2), 0.001f);
        assertEquals(90, activity.forestFragment.itemGridViewAdapter.getItem(3).getSeekSave());

        // The grid hands the row on to another tile as it scrolls.
        activity.forestFragment.itemGridViewAdapter.getView(0, row, (ViewGroup) activity.forestFragment.getView().findViewById(R.id.gridView));
        // Binding the reused row to tile 0 must leave tile 3's saved 90 and slot 2's volume alone;
        // a listener left on the row from tile 3 would otherwise carry tile 0's progress into
        // them.
        host.deliver();
        assertEquals(90, activity.forestFragment.itemGridViewAdapter.getItem(3).getSeekSave());
        assertEquals(0.5f, host.volume(2), 0.001f);
    }

    @Test
    public void pauseAndPlayButtonsPauseAndResumeEverySound() {
        MainActivity activity = host.start();
        host.tapTile(activity.rainFragment, 0);
        host.tapTile(activity.rainFragment, 1);

        // Pause stops every slot's player, swaps in the play button and turns the notification's
        // state text to Paused.
        host.click(activity.btn_pause);
        assertFalse(host.player(1).isPlaying());
        assertFalse(host.player(2).isPlaying());
        assertEquals(View.VISIBLE, activity.btn_play.getVisibility());
        assertEquals("Paused", text(host.notification(), R.id.tvPlayingOrPause));

        // Play reverses each of those.
        host.click(activity.btn_play);
        assertTrue(host.player(1).isPlaying());
        assertTrue(host.player(2).isPlaying());
        assertEquals(View.VISIBLE, activity.btn_pause.getVisibility());
        assertEquals("Playing", text(host.notification(), R.id.tvPlayingOrPause));

        // A sound added while paused resumes the mix and brings its notification back.
        host.click(activity.btn_pause);
        host.tapTile(activity.rainFragment, 2);
        assertTrue(host.player(1).isPlaying());
        assertNotNull(shadowOf(host.service).getLastForegroundNotification());
        // The notification's own pause button then pauses slot 3 too, so the sound added while
        // paused belongs to the mix it controls.
        host.clickNotification(R.id.ivPausePlay);
        assertFalse(host.player(3).isPlaying());
    }

    @Test
    public void volumeListSetsAndRemovesSoundsAndTheSystemVolume() {
        MainActivity activity = host.start();
        host.tapTile(activity.rainFragment, 0);
        host.tapTile(activity.forestFragment, 0);

        host.click(activity.btn_volume_muted);
        // The dialog lists one row per playing sound in the order they were added: row 0 is the
        // rain sound in slot 1, row 1 the forest sound in slot 2.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.findViewById(R.id.sound_boxes);
        assertEquals(2, rows.getChildCount());
        assertEquals(View.GONE, dialog.findViewById(R.id.no_sounds_selected_box).getVisibility());

        ((SeekBar) rows.getChildAt(0).findViewById(R.id.volume_bar)).setProgress(90);
        host.deliver();
        // A row's bar sets that slot's volume, and the rain page's tile bar shows the same 90.
        assertEquals(0.5f, host.volume(1), 0.001f);
        GridView grid = activity.rainFragment.getView().findViewById(R.id.gridView);
        assertEquals(90, ((SeekBar) grid.getChildAt(0).findViewById(R.id.volume_bar)).getProgress());

        // Removing a row does what untapping the tile does: the tile unchecks, slot 2 is freed and
        // one sound remains.
        host.click(rows.getChildAt(1).findViewById(R.id.btn_remove));
        assertFalse(activity.forestFragment.itemGridViewAdapter.getItem(0).isCheck());
        assertNull(host.player(2));
        assertEquals(1, SleepApplication.getInstance().getSoundEntities().size());

        ((SeekBar) dialog.findViewById(R.id.system_volume_bar)).setProgress(5);
        // The system bar sets the music stream's volume directly; at a nonzero level both the
        // dialog icon and the activity's button show the unmuted form.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(5, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ic_volume).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ic_volume_muted).getVisibility());
        assertEquals(View.VISIBLE, activity.btn_volume.getVisibility());
        assertEquals(View.GONE, activity.btn_volume_muted.getVisibility());
    }

    @Test
    public void timerPresetCountsDownThenPausesTheSounds() {
        MainActivity activity = host.start();
        host.tapTile(activity.rainFragment, 0);

        host.click(activity.btn_timer);
        // After one second the running box replaces the timer button and reads 00:04:59, since 299
        // s gives 0 h, 299 / 60 % 60 = 4 min and 299 % 60 = 59 s.
        host.chooseItem(2); // 5 minutes
        host.advance(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.timer_running_box.getVisibility());
        assertEquals(View.GONE, activity.btn_timer.getVisibility());
        assertEquals("00:04:59", activity.timer_running_text.getText().toString());

        // Once the five minutes run out, the box hides and the sounds are paused, not stopped: the
        // play button shows and slot 1 still holds a player.
        host.advance(Duration.ofMinutes(5));
        assertEquals(View.GONE, activity.timer_running_box.getVisibility());
        assertEquals(View.VISIBLE, activity.btn_play.getVisibility());
        assertFalse(host.player(1).isPlaying());
    }

    @Test
    public void favoriteSavesPlaysAndRemovesAMix() {
        MainActivity activity = host.start();
        host.tapTile(activity.rainFragment, 0);
        host.tapTile(activity.cityFragment, 2);
        View page = activity.favoritesFragment.getView();

        // Saving asks for a name through an input dialog, and the new bar shows that name.
        host.click(page.findViewById(R.id.btn_add_new_favorite));
        host.enterText("Calm");
        ViewGroup bars = page.findViewById(R.id.favorite_bars_box);
        assertEquals(1, bars.getChildCount());
        assertEquals("Calm", text(bars.getChildAt(0), R.id.favorite_name));

        // Untapping both sounds empties the mix, so the replay below can only come from the
        // favorite.
        host.tapTile(activity.rainFragment, 0);
        host.tapTile(activity.cityFragment, 2);
        assertEquals(0, SleepApplication.getInstance().getSoundEntities().size());

        // Tapping the bar re-checks both tiles on their own pages, plays them in slots 1 and 2 and
        // marks the bar with its pressed background.
        host.click(bars.getChildAt(0).findViewById(R.id.favorite_bar_root));
        assertTrue(activity.rainFragment.itemGridViewAdapter.getItem(0).isCheck());
        assertTrue(activity.cityFragment.itemGridViewAdapter.getItem(2).isCheck());
        assertTrue(host.player(1).isPlaying());
        assertTrue(host.player(2).isPlaying());
        assertEquals(R.drawable.bg_favorite_bar_pressed,
                shadowOf(bars.getChildAt(0).findViewById(R.id.favorite_bar_root).getBackground()).getCreatedFromResId());

        // Removing the favorite being played also stops its sounds and unchecks their tiles.
        host.click(bars.getChildAt(0).findViewById(R.id.btn_remove));
        assertEquals(0, bars.getChildCount());
        assertEquals(0, SleepApplication.getInstance().getSoundEntities().size());
        assertNull(host.player(1));
        assertFalse(activity.rainFragment.itemGridViewAdapter.getItem(0).isCheck());
    }

    @Test
    public void notificationButtonsToggleAndStopEverything() {
        MainActivity activity = host.start();
        host.tapTile(activity.rainFragment, 0);

        // The notification's toggle pauses and resumes like the activity's buttons, and the
        // activity's play button follows it.
        host.clickNotification(R.id.ivPausePlay);
        assertFalse(host.player(1).isPlaying());
        assertEquals("Paused", text(host.notification(), R.id.tvPlayingOrPause));
        assertEquals(View.VISIBLE, activity.btn_play.getVisibility());
        host.clickNotification(R.id.ivPausePlay);
        assertTrue(host.player(1).isPlaying());
        assertEquals("Playing", text(host.notification(), R.id.tvPlayingOrPause));

        // Stop is pressed while paused and still clears everything: the slot, the application's
        // list, the bubble, the tile's check and the rain page's saved list, which reads as the
        // empty string, as an absent key also does through PreferenceUtil.
        host.clickNotification(R.id.ivPausePlay);
        host.clickNotification(R.id.ivStop);
        assertNull(host.player(1));
        assertEquals(0, SleepApplication.getInstance().getSoundEntities().size());
        assertEquals("", PreferenceUtil.getStringPreference(context, "data_rain"));
        assertEquals(View.GONE, activity.controls_bubble.getVisibility());
        assertFalse(activity.rainFragment.itemGridViewAdapter.getItem(0).isCheck());
    }

    @Test
    public void pagesFavoritesAndPlayingListComeBackAfterARelaunch() {
        MainActivity activity = host.start();
        // Tile 1 of the rain page is checked with its bar at 70 and saved as a favorite before the
        // activity is torn down.
        host.tapTile(activity.rainFragment, 1);
        ((SeekBar) host.tile(activity.rainFragment, 1).findViewById(R.id.volume_bar)).setProgress(70);
        host.click(activity.favoritesFragment.getView().findViewById(R.id.btn_add_new_favorite));
        host.enterText("Night");
        // Only the activity is destroyed; AppHost keeps the same service, so the second start
        // meets the service state the first one left.
        host.controller.pause().stop().destroy();

        MainActivity again = host.start();
        // The new activity rebuilds the page with tile 1 checked at 70, along with the favorite
        // bar and the playing count.
        SoundEntity tile = again.rainFragment.itemGridViewAdapter.getItem(1);
        assertTrue(tile.isCheck());
        assertEquals(70, tile.getSeekSave());
        ViewGroup bars = again.favoritesFragment.getView().findViewById(R.id.favorite_bars_box);
        assertEquals("Night", text(bars.getChildAt(0), R.id.favorite_name));
        assertEquals("1", again.number_of_sounds.getText().toString());
        assertEquals(View.VISIBLE, again.controls_bubble.getVisibility());
    }

    @Test
    public void everyTwentiethClickTriesTheInterstitialAndReloadsIt() {
        MainActivity activity = host.start();
        // The interstitial object is read through its private field; the test only compares object
        // identity to see whether it was replaced.
        Object firstAd = ReflectionHelpers.getField(activity, "mPublisherInterstitialAd");
        assertNotNull(firstAd);

        // Nineteen tab clicks, plus two seconds for delayed work to run, leave the first
        // interstitial in place.
        for (int i = 0; i < 19; i++) {
            host.click(activity.btn_rain);
        }
        host.advance(Duration.ofSeconds(2));
        assertSame(firstAd, ReflectionHelpers.getField(activity, "mPublisherInterstitialAd"));

        // The twentieth click is the one that tries the interstitial and leaves a new object in
        // the field.
        host.click(activity.btn_rain);
        host.advance(Duration.ofSeconds(2));
        assertNotSame(firstAd, ReflectionHelpers.getField(activity, "mPublisherInterstitialAd"));
    }
}
