/*
 * Supplies the sound list for one grid page and persists it under the "data_forest" preference.
 * getListSound parses the saved JSON, or uses the built-in nature set when nothing is saved.
 * onDestroy stores the adapter's current list back under that key for the next instance.
 * setOffSound unchecks one sound and tells the adapter only when an entry with that id is found.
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

public class ForestFragment extends BaseDataProcessNomalFragment {
    private static final String TAG = ForestFragment.class.getName();

    private boolean isPause = false;

    public ForestFragment() {
        super();
    }

    @Override
    public int getPageLayoutResource() {
        return R.layout.fragment_forest;
    }

    /**
     * When saved JSON parses to an empty array, the nature defaults are used. When parsing throws
     * a JSONException, only the trace is printed and the returned list stays empty.
     */
    @Override
    public List<SoundEntity> getListSound() {
        List<SoundEntity> soundEntities = new ArrayList<>();
        if (!TextUtils.isEmpty(PreferenceUtil.getStringPreference(mContext, "data_forest"))) {
            Logger.e(TAG, "!TextUtils.isEmpty(PreferenceUtil.getStringPreference(mContext, PreferenceUtil.DATA_RAIN)");
            try {
                soundEntities.addAll(SoundEntity.convertToListSoundFromJsonArray(new JSONArray(PreferenceUtil.getStringPreference(mContext, "data_forest"))));
                if (soundEntities.size() <= 0) {
                    soundEntities.addAll(SoundEntity.soundNature(mContext));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.e(TAG, "soundEntities.addAll(SoundEntity.soundRainEntities())");
            soundEntities.addAll(SoundEntity.soundNature(mContext));
        }
        Logger.e(TAG, "soundEntities size: " + soundEntities.size());
        return soundEntities;
    }

    @Override
    public void onPause() {
        Logger.e(TAG, "onPause()");
        isPause = true;
        super.onPause();
    }

    /**
     * Writes the adapter's list to the key getListSound reads; this runs before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        JSONArray jsonArray = SoundEntity.convertJsonArrayFromList(itemGridViewAdapter.getSoundEntities());
        PreferenceUtil.setStringPreference(mContext, "data_forest", jsonArray.toString());
        super.onDestroy();
    }

    /**
     * The passed entity is unchecked even when no match exists; pos is only logged. The search
     * stops at the first case-insensitive id match. For example, ids [x, Y, y] with id y stop at
     * index 1, and only then is updateItemToUncheck called with the passed entity.
     */
    public void setOffSound(int pos, SoundEntity soundEntity) {
        if (soundEntity == null)
            return;

        Logger.e(TAG, "setOffSound>> pos: " + pos);
        Logger.e(TAG, "setOffSound>> soundEntity.getId: " + soundEntity.getId());

        soundEntity.setCheck(false);

        Logger.e(TAG, "setOffSound>> soundEntity: " + soundEntity);

        int posUpdate = -1;
        for (int i = 0; i < itemGridViewAdapter.getSoundEntities().size(); i++) {
            SoundEntity soundEntityCheck = itemGridViewAdapter.getSoundEntities().get(i);
            Logger.e(TAG, "setOffSound>> soundEntityCheck.getId: " + soundEntityCheck.getId());
            if (soundEntityCheck.getId().equalsIgnoreCase(soundEntity.getId())) {
                posUpdate = i;
                break;
            }
        }

        Logger.e(TAG, "setOffSound>> posUpdate: " + posUpdate);

        if (posUpdate >= 0) {
            itemGridViewAdapter.updateItemToUncheck(soundEntity);
        }

    }
}
