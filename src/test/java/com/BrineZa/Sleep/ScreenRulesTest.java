/*
 * Pins the smaller rules behind the jobs: how a sound page falls back to its default list or keeps
 * its saved one, how reloading a page marks tiles, how the volume list shows its empty box and
 * follows muting, how the timer dialogs cancel and start, and what a favorite needs before it is
 * saved. Each test starts from a fresh AppHost and launches MainActivity through it.
 */
package com.BrineZa.Sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.BrineZa.Sleep.entity.SoundEntity;
import com.BrineZa.Sleep.utils.PreferenceUtil;
import com.shawnlin.numberpicker.NumberPicker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules of the home screen's pages and dialogs that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {
    private AppHost host;
    private Context context;

    @Before
    public void setUp() {
        host = new AppHost();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void pagesFallBackToTheirDefaultsOnAnEmptySavedList() {
        // An empty saved list counts as nothing saved: the rain and forest pages show their full
        // 11 and 12 defaults.
        PreferenceUtil.setStringPreference(context, "data_rain", "[]");
        PreferenceUtil.setStringPreference(context, "data_forest", "[]");
        SoundEntity saved = SoundEntity.soundInstrument(context).get(4);
        // A non-empty saved list replaces the page's defaults outright, here one instrument sound
        // on the city page, which then shows that single tile with id Instrument_5.
        PreferenceUtil.setStringPreference(context, "data_city",
                SoundEntity.convertJsonArrayFromList(Arrays.asList(saved)).toString());

        MainActivity activity = host.start();

        assertEquals(11, activity.rainFragment.itemGridViewAdapter.getCount());
        assertEquals(12, activity.forestFragment.itemGridViewAdapter.getCount());
        assertEquals(1, activity.cityFragment.itemGridViewAdapter.getCount());
        assertEquals("Instrument_5", activity.cityFragment.itemGridViewAdapter.getItem(0).getId());
        // No playing list was saved, so nothing plays: the bubble hides and the count reads 0.
        assertEquals(View.GONE, activity.controls_bubble.getVisibility());
        assertEquals("0", activity.number_of_sounds.getText().toString());
    }

    @Test
    public void reloadingAPageChecksOnlyTheListedSoundsInPageOrder() {
        MainActivity activity = host.start();
        // The playing list is out of page order and holds a nature sound that this page does not
        // show.
        List<SoundEntity> playing = Arrays.asList(SoundEntity.soundMix(context).get(3),
                SoundEntity.soundNature(context).get(0), SoundEntity.soundMix(context).get(1));

        activity.rainFragment.reLoadData(playing, SoundEntity.soundMix(context));

        // All 11 tiles stay in soundMix order and only mix 1 and mix 3 are checked; the nature
        // sound is ignored.
        assertEquals(11, activity.rainFragment.itemGridViewAdapter.getCount());
        for (int i = 0; i < 11; i++) {
            SoundEntity tile = activity.rainFragment.itemGridViewAdapter.getItem(i);
            assertEquals(SoundEntity.soundMix(context).get(i).getId(), tile.getId());
            assertEquals(i == 1 || i == 3, tile.isCheck());
        }
        // A checked tile's bar is VISIBLE and an unchecked one's INVISIBLE, which keeps the bar's
        // space in the tile's layout.
        assertEquals(View.VISIBLE, host.tile(activity.rainFragment, 1).findViewById(R.id.volume_bar).getVisibility());
        assertEquals(View.INVISIBLE, host.tile(activity.rainFragment, 0).findViewById(R.id.volume_bar).getVisibility());

        // An empty playing list still leaves all 11 tiles.
        activity.rainFragment.reLoadData(new ArrayList<>(), SoundEntity.soundMix(context));
        assertEquals(11, activity.rainFragment.itemGridViewAdapter.getCount());
    }

    @Test
    public void volumeListShowsItsEmptyBoxAndFollowsMuting() {
        MainActivity activity = host.start();
        host.tapTile(activity.rainFragment, 0);
        host.click(activity.btn_volume_muted);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View empty = dialog.findViewById(R.id.no_sounds_selected_box);
        assertEquals(View.GONE, empty.getVisibility());

        // Removing the last row shows the empty box in the open dialog without reopening it.
        host.click(((ViewGroup) dialog.findViewById(R.id.sound_boxes)).getChildAt(0).findViewById(R.id.btn_remove));
        assertEquals(View.VISIBLE, empty.getVisibility());

        SeekBar system = dialog.findViewById(R.id.system_volume_bar);
        // Moving to 3 first makes the move to 0 a real change, since a SeekBar set to the value it
        // already holds reports no change; at 0 the dialog and the activity show their muted
        // forms.
        system.setProgress(3);
        system.setProgress(0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ic_volume_muted).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ic_volume).getVisibility());
        assertEquals(View.VISIBLE, activity.btn_volume_muted.getVisibility());
        assertEquals(View.GONE, activity.btn_volume.getVisibility());
    }

    @Test
    public void noTimerCancelsAndCustomDurationStartsThePickedTime() {
        MainActivity activity = host.start();
        host.tapTile(activity.forestFragment, 0);
        host.click(activity.btn_timer);
        host.chooseItem(2);
        host.advance(Duration.ofSeconds(1));

        // Tapping the running box reopens the timer list, where item 0 cancels: the box hides at
        // once, and two more seconds bring no tick back.
        host.click(activity.timer_running_box);
        host.chooseItem(0);
        assertEquals(View.GONE, activity.timer_running_box.getVisibility());
        host.advance(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.timer_running_box.getVisibility());

        host.click(activity.btn_timer);
        // Item 1 opens a picker dialog; 1 h 30 min is 5,400 s, one second later 5,399 s reads
        // 01:29:59, and the dialog has closed.
        host.chooseItem(1);
        Dialog custom = ShadowDialog.getLatestDialog();
        ((NumberPicker) custom.findViewById(R.id.hour_picker)).setValue(1);
        ((NumberPicker) custom.findViewById(R.id.minute_picker)).setValue(30);
        host.click(custom.findViewById(R.id.btn_start_timer));
        host.advance(Duration.ofSeconds(1));
        assertFalse(custom.isShowing());
        assertEquals("01:29:59", activity.timer_running_text.getText().toString());
    }

    @Test
    public void aFavoriteNeedsAPlayingSoundAndAName() {
        MainActivity activity = host.start();
        View page = activity.favoritesFragment.getView();
        ViewGroup bars = page.findViewById(R.id.favorite_bars_box);

        host.click(page.findViewById(R.id.btn_add_new_favorite));
        // With nothing playing, adding is refused with that string's toast before any name is
        // asked.
        assertEquals(context.getString(R.string.trong_list_nhac_nen_co_it_nhat_1_am_thanh_dang_chay),
                ShadowToast.getTextOfLatestToast());

        host.tapTile(activity.rainFragment, 2);
        host.click(page.findViewById(R.id.btn_add_new_favorite));
        // An empty name adds no bar.
        host.enterText("");
        assertEquals(0, bars.getChildCount());

        host.tapTile(activity.rainFragment, 4);
        host.click(page.findViewById(R.id.btn_add_new_favorite));
        host.enterText("First");
        host.click(page.findViewById(R.id.btn_add_new_favorite));
        host.enterText("Second");
        // A newer favorite goes above the older ones, so Second sits at index 0.
        assertEquals(2, bars.getChildCount());
        assertEquals("Second", ((TextView) bars.getChildAt(0).findViewById(R.id.favorite_name)).getText().toString());
    }
}
