/*
 * Dialog that lists the app-wide selected sounds, each with its icon, a volume bar and a remove
 * button, plus a bar for the system music volume. Per-sound volume changes and removals go to the
 * listener. System volume changes are applied through AudioManager and reported to the listener as
 * a mute flag. The listener must be set before the user touches any control, because every
 * callback calls it directly.
 */
package com.BrineZa.Sleep.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.BrineZa.Sleep.MainActivity;
import com.BrineZa.Sleep.R;
import com.BrineZa.Sleep.SleepApplication;
import com.BrineZa.Sleep.entity.SoundEntity;
import com.BrineZa.Sleep.utils.Logger;

import java.util.List;

public class ListSoundSelectedDialog extends BaseDialog {
    private static final String TAG = ListSoundSelectedDialog.class.getName();
    private final AudioManager audioManager;

    @BindView(R.id.no_sounds_selected_box)
    LinearLayout no_sounds_selected_box;

    @BindView(R.id.sound_boxes)
    LinearLayout sound_boxes;

    @BindView(R.id.system_volume_bar)
    SeekBar system_volume_bar;

    @BindView(R.id.ic_volume)
    ImageView ic_volume;


    @BindView(R.id.ic_volume_muted)
    ImageView ic_volume_muted;

    /**
     * Number of rows left. It starts at the list size, drops by one on each removal and decides
     * when the empty-state box reappears.
     */
    private int count = 0;

    public interface ListSoundSelectedDialogListener {
        void progressChange(int pos, SoundEntity soundEntity, int progress);
        void removeItem(int pos, SoundEntity soundEntity);
        void setIconSound(boolean isMute);
    }

    private ListSoundSelectedDialogListener listSoundSelectedDialogListener;

    private final List<SoundEntity> soundEntities;
    /**
     * True while the music stream volume is 0; it always matches which of the two volume icons is
     * visible.
     */
    private boolean isMute = false;
    public ListSoundSelectedDialog(@NonNull MainActivity context) {
        super(context);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Views were already bound in BaseDialog's constructor, so they can be used here.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0) {
            isMute = true;
            ic_volume.setVisibility(View.GONE);
            ic_volume_muted.setVisibility(View.VISIBLE);
        } else {
            isMute = false;
            ic_volume.setVisibility(View.VISIBLE);
            ic_volume_muted.setVisibility(View.GONE);
        }
        // The bar's range is the stream's own volume steps, so its progress can be passed straight
        // to setStreamVolume as an index.
        system_volume_bar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // The progress is set before the listener is attached further down, so this initial value
        // reaches neither AudioManager nor the dialog listener.
        system_volume_bar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        LayoutInflater inflater = LayoutInflater.from(context);
        soundEntities = SleepApplication.getInstance().getSoundEntities();
        // This check uses the whole list; after removals the counting overload takes over.
        checkCoundSound();
        if (soundEntities != null && soundEntities.size() > 0) {
            count = soundEntities.size();
            for(int i = 0; i<soundEntities.size(); i++){
                final SoundEntity soundEntity = soundEntities.get(i);
                if (soundEntity != null) {
                    final View vRoot = inflater.inflate(R.layout.sound_volume_item, null);
                    ImageView sound_icon = vRoot.findViewById(R.id.sound_icon);
                    SeekBar volume_bar = vRoot.findViewById(R.id.volume_bar);
                    ImageButton btn_remove = vRoot.findViewById(R.id.btn_remove);
                    sound_icon.setImageResource(soundEntity.getFilePicDisplayChecked());
                    // The saved volume is set before the listener is attached, so it does not fire
                    // progressChange.
                    volume_bar.setProgress(soundEntity.getSeekSave());
                    // The row's index in the app-wide list as it was when the dialog was built;
                    // later removals do not shift it.
                    final int finalI1 = i;
                    volume_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                            listSoundSelectedDialogListener.progressChange(finalI1, soundEntity, i);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    btn_remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listSoundSelectedDialogListener.removeItem(finalI1,soundEntity);
                            // The row is hidden but stays inside sound_boxes.
                            vRoot.setVisibility(View.GONE);
                            count--;
                            checkCoundSound(count);
                        }
                    });
                    sound_boxes.addView(vRoot);
                }
            }
        }

        system_volume_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                Logger.e(TAG,"system_volume_bar>>onProgressChanged>>i: " + i);
                // Flag 0 changes the volume without showing the system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
                // Icons swap only when the mute state changes. For example, dragging from 3 to 0
                // swaps to muted once. The listener still gets the flag on every change.
                if (i <= 0) {
                    if (!isMute) {
                        isMute = true;
                        ic_volume.setVisibility(View.GONE);
                        ic_volume_muted.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isMute) {
                        isMute = false;
                        ic_volume.setVisibility(View.VISIBLE);
                        ic_volume_muted.setVisibility(View.GONE);
                    }
                }
                listSoundSelectedDialogListener.setIconSound(isMute);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void checkCoundSound() {
        if (soundEntities != null && soundEntities.size() > 0) {
            no_sounds_selected_box.setVisibility(View.GONE);
        } else {
            no_sounds_selected_box.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same check driven by the number of rows left instead of the list size.
     */
    private void checkCoundSound(int count) {
        if (count > 0) {
            no_sounds_selected_box.setVisibility(View.GONE);
        } else {
            no_sounds_selected_box.setVisibility(View.VISIBLE);
        }
    }

    public ListSoundSelectedDialogListener getListSoundSelectedDialogListener() {
        return listSoundSelectedDialogListener;
    }

    public void setListSoundSelectedDialogListener(ListSoundSelectedDialogListener listSoundSelectedDialogListener) {
        this.listSoundSelectedDialogListener = listSoundSelectedDialogListener;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.volumes_dialog;
    }
}
