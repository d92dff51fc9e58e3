/*
 * Shows a grid of sounds supplied by a subclass and turns user actions on the grid into intents
 * for BackgroundSoundService, each carrying the SoundEntity under "file_play". The adapter's
 * listener handles taps, volume seeks and list replacement. Taps toggle the entity's check flag,
 * capped at 8 in the app-wide selection, and send "action_play". Seeks store the percent and send
 * "action_update_seekbar". The soundEntities field is shared by the adapter callback,
 * setVolumnProgressSound and the grid. onActivityCreated must run before setVolumnProgressSound,
 * reLoadData or onResume, because it creates itemGridViewAdapter.
 */
package com.BrineZa.Sleep.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.BrineZa.Sleep.R;
import com.BrineZa.Sleep.SleepApplication;
import com.BrineZa.Sleep.adapter.ItemGridViewAdapter;
import com.BrineZa.Sleep.entity.SoundEntity;
import com.BrineZa.Sleep.service.BackgroundSoundService;
import com.BrineZa.Sleep.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataProcessNomalFragment extends BaseFragment {
    private static final String TAG = BaseDataProcessNomalFragment.class.getName();

    /**
     * Backing list for the grid. getListSound replaces it in onActivityCreated, the adapter's
     * updateList replaces it later, and setVolumnProgressSound searches it by id.
     */
    List<SoundEntity> soundEntities = new ArrayList<>();

    public abstract int getPageLayoutResource();

    public abstract List<SoundEntity> getListSound();

    @BindView(R.id.gridView)
    GridView gridView;
    public ItemGridViewAdapter itemGridViewAdapter;
    private boolean isPause = false;

    /**
     * Routes BaseFragment's layout lookup to the subclass's getPageLayoutResource.
     */
    @Override
    public int getLayoutResource() { return getPageLayoutResource(); }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Must run first, because BaseFragment sets mContext and mainActivity here, and the
        // adapter and click handler below use them.
        super.onActivityCreated(savedInstanceState);

        soundEntities = getListSound();
        itemGridViewAdapter = new ItemGridViewAdapter(mContext, soundEntities);
        gridView.setAdapter(itemGridViewAdapter);

        itemGridViewAdapter.setItemGridViewAdapterListener(new ItemGridViewAdapter.ItemGridViewAdapterListener() {
            @Override
            public void clickItem(int pos) {
                Logger.e(TAG, "gridView.setItemGridViewAdapterListener>>clickItem pos: " + pos);
                SoundEntity soundEntityCheck = itemGridViewAdapter.getItem(pos);
                if (soundEntityCheck != null) {
                    mainActivity.checkCountClick();
                    boolean isCheck = false;
                    if (!soundEntityCheck.isCheck()) {
                        // A new sound is refused once the app-wide selection holds 8 or more. For
                        // example, with 8 already chosen the tapped item stays unchecked, the
                        // adapter redraws it and no intent is sent.
                        if (SleepApplication.getInstance().getSoundEntities().size() >= 8) {
                            Toast.makeText(mContext, "Maximum number of sounds reached(8)", Toast.LENGTH_SHORT).show();
                            soundEntityCheck.setCheck(false);
                            itemGridViewAdapter.nofifyItem(pos, soundEntityCheck);
                        } else {
                            isCheck = true;
                            mainActivity.btn_pause.setVisibility(View.VISIBLE);
                            mainActivity.btn_play.setVisibility(View.GONE);
                        }
                    } else {
                        // Unchecking an already selected sound skips the limit check.
                        isCheck = true;
                    }

                    if (isCheck) {

                        // The same action_play intent is sent whether the sound was just selected
                        // or deselected; it carries the entity after its check flag has been
                        // flipped.
                        mContext.cancelSelectedItemRunning();
                        soundEntityCheck.setCheck(!soundEntityCheck.isCheck());
                        itemGridViewAdapter.nofifyItem(pos, soundEntityCheck);
                        Intent play = new Intent(mContext, BackgroundSoundService.class);
                        play.putExtra("file_play", soundEntityCheck);
                        play.setAction("action_play");
                        mContext.startService(play);
                    }
                }
            }

            @Override
            public void seekBarChange(int pos, SoundEntity soundEntity, int progress) {
                Logger.e(TAG, "gridView.setItemGridViewAdapterListener>>seekBarChange>>percent: " + progress);
                Intent update = new Intent(mContext, BackgroundSoundService.class);
                // The percent is stored on the entity before it is put in the intent, so the
                // service receives the new seek value.
                soundEntity.setSeekSave(progress);
                Logger.e(TAG, "gridView.setItemGridViewAdapterListener>>seekBarChange>>soundEntity GET percent: " + soundEntity.getSeekSave());
                update.putExtra("file_play", soundEntity);
                update.setAction("action_update_seekbar");
                mContext.startService(update);
            }

            @Override
            public void updateList(List<SoundEntity> soundEntities) {
                // Keeps this fragment's list the same as the adapter's, so setVolumnProgressSound
                // finds items at their current positions.
                BaseDataProcessNomalFragment.this.soundEntities = soundEntities;
            }
        });


        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                switch (scrollState) {
                    // Redraws all cells only once scrolling has stopped.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (itemGridViewAdapter != null) {
                            itemGridViewAdapter.notifyDataSetChanged();
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        //no event available for "touch scroll" state
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        //no event available for "fling" state
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Stores the percent on the given entity, then finds its grid position by a linear id scan
     * that ignores case. If no entity matches, posUpdate stays -1 and nothing is redrawn. Every id
     * in soundEntities must be non-null for equalsIgnoreCase.
     */
    public void setVolumnProgressSound(int position, SoundEntity soundEntityCheck, int percent) {
        Logger.e(TAG,"setOffSound>> percent: " + percent);
        soundEntityCheck.setSeekSave(percent);
        int posUpdate = -1;
        for(int j = 0; j < soundEntities.size(); j++) {
            SoundEntity soundEntity = soundEntities.get(j);
            Logger.e(TAG,"setOffSound>> soundEntityCheck.getId: " + soundEntity.getId());
            if (soundEntity.getId().equalsIgnoreCase(soundEntityCheck.getId())) {
                posUpdate = j;
                break;
            }
        }

        Logger.e(TAG,"setOffSound>> posUpdate: " + posUpdate);
        if (posUpdate >= 0) {
            itemGridViewAdapter.nofifyItem(posUpdate, soundEntityCheck);
        }
    }

    /**
     * Builds the adapter's new list from soundEntities1 and checks each entry whose id matches an
     * entry in soundEntities. Every outer pass adds all of soundEntities1, and contains prevents
     * duplicates. For example, soundEntities [B] with soundEntities1 [A, B, C] gives [A, B
     * checked, C]. A null or empty soundEntities gives all of soundEntities1 as it is. Flags are
     * only ever set to true here, never cleared.
     */
    public void reLoadData(List<SoundEntity> soundEntities, List<SoundEntity> soundEntities1) {
        List<SoundEntity> newList = new ArrayList<>();
        if (soundEntities != null && soundEntities.size() > 0) {
            for (int i = 0; i < soundEntities.size(); i++) {
                SoundEntity entity = soundEntities.get(i);
                if (entity != null &&  soundEntities1 != null && soundEntities1.size() > 0) {
                    for (int j = 0; j < soundEntities1.size(); j++) {
                        SoundEntity entity1 = soundEntities1.get(j);
                        if (entity.getId().equalsIgnoreCase(entity1.getId())) {
                            entity1.setCheck(true);
                        }
                        if (!newList.contains(entity1)) {
                            newList.add(entity1);
                        }
                    }
                }
            }
        } else if (soundEntities1 != null) {
            newList.addAll(soundEntities1);
        }
        itemGridViewAdapter.setData(newList);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e(TAG, "onResume>>Notify Item");
        itemGridViewAdapter.notifyDataSetChanged();
    }
}
