/*
 * Supplies the rain page's sound list and keeps it across the fragment's life. getListSound
 * rebuilds the list from JSON saved under the "data_rain" preference, falling back to
 * SoundEntity.soundMix when nothing usable is stored. onDestroy writes the adapter's current list
 * back under the same key. setOffSound unchecks one sound and, if its id is in the grid, has the
 * adapter show it unchecked.
 */
package com.BrineZa.Sleep.fragment;

import android.text.TextUtils;

import com.BrineZa.Sleep.R;
import com.BrineZa.Sleep.base.BaseDataProcessNomalFragment;
import com.BrineZa.Sleep.entity.SoundEntity;
import com.BrineZa.Sleep.utils.Logger;
import com.BrineZa.Sleep.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RainFragment extends BaseDataProcessNomalFragment {
    private final static String TAG = RainFragment.class.getName();
    private boolean isPause = false;


    @Override
    public List<SoundEntity> getListSound() {
        List<SoundEntity> soundEntities = new ArrayList<>();

        // A missing or empty preference skips parsing and goes straight to the default mix.
        if (!TextUtils.isEmpty(PreferenceUtil.getStringPreference(mContext, "data_rain"))) {
            Logger.e(TAG, "!TextUtils.isEmpty(PreferenceUtil.getStringPreference(mContext, PreferenceUtil.DATA_RAIN)");
            try {
                soundEntities.addAll(SoundEntity.convertToListSoundFromJsonArray(new JSONArray(PreferenceUtil.getStringPreference(mContext, "data_rain"))));
                // A stored array that parses but yields no entries, such as "[]", also gets the
                // default mix.
                if (soundEntities.size() <= 0)
                    soundEntities.addAll(SoundEntity.soundMix(mContext));
            } catch (JSONException e) {
                // The fallback is skipped on this path, so stored text that is not a valid array
                // makes the method return an empty list.
                e.printStackTrace();
            }
        } else {
            Logger.e(TAG, "soundEntities.addAll(SoundEntity.soundRainEntities())");
            soundEntities.addAll(SoundEntity.soundMix(mContext));
        }

        Logger.e(TAG, "soundEntities size: " + soundEntities.size());
        return soundEntities;
    }

    @Override
    public int getPageLayoutResource() {
        return R.layout.fragment_rain;
    }

    @Override
    public void onPause() {
        Logger.e(TAG, "onPause()");
        super.onPause();

    }

    @Override
    public void onDestroy() {
        isPause = true;
        // Saving here is what lets the next getListSound call rebuild the grid's entries as they
        // were left.
        JSONArray jsonArray = SoundEntity.convertJsonArrayFromList(itemGridViewAdapter.getSoundEntities());
        PreferenceUtil.setStringPreference(mContext, "data_rain", jsonArray.toString());
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    public void setOffSound(int pos, SoundEntity soundEntity) {

        if (soundEntity == null)
            return;
        Logger.e(TAG, "setOffSound>> pos: " + pos);
        Logger.e(TAG, "setOffSound>> soundEntity.getId: " + soundEntity.getId());
        // posUpdate stays -1 when the grid list is null or empty or no id matches; ids compare
        // ignoring case, so "Rain" matches "rain".
        int posUpdate = -1;
        soundEntity.setCheck(false);
        Logger.e(TAG, "setOffSound>> soundEntity: " + soundEntity);
        // Uncheck the matching item in the grid only if it is present there
        if (itemGridViewAdapter.getSoundEntities() != null && itemGridViewAdapter.getSoundEntities().size() > 0) {
            for (int i = 0; i < itemGridViewAdapter.getSoundEntities().size(); i++) {
                SoundEntity soundEntityCheck = itemGridViewAdapter.getSoundEntities().get(i);
                Logger.e(TAG, "setOffSound>> soundEntityCheck.getId: " + soundEntityCheck.getId());
                if (soundEntityCheck.getId().equalsIgnoreCase(soundEntity.getId())) {
                    posUpdate = i;
                    break;
                }
            }
        }
        Logger.e(TAG, "setOffSound>> posUpdate: " + posUpdate);

        // The adapter receives the caller's entity, already unchecked above, not the grid's own
        // matching entry.
        if (posUpdate >= 0)
            itemGridViewAdapter.updateItemToUncheck(soundEntity);
    }

}
