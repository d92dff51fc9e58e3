/*
 * Supplies the sound list for the meditation page, using the "data_meditation" preference as its
 * store. getListSound restores the saved JSON list, or falls back to the built-in nature set.
 * State is saved in onPause, so it is written every time the fragment pauses.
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

public class MeditationFragment extends BaseDataProcessNomalFragment {
    private static final String TAG = RainFragment.class.getName();

    private boolean isPause = false;

    public MeditationFragment() {
        super();
    }

    @Override
    public int getPageLayoutResource() {
        return R.layout.fragment_meditation;
    }

    /**
     * An empty parsed array falls back to the nature defaults. A JSONException prints its trace
     * and leaves the list empty.
     */
    @Override
    public List<SoundEntity> getListSound() {
        List<SoundEntity> soundEntities = new ArrayList<>();
        if (!TextUtils.isEmpty(PreferenceUtil.getStringPreference(mContext, "data_meditation"))) {
            Logger.e(TAG, "!TextUtils.isEmpty(PreferenceUtil.getStringPreference(mContext, PreferenceUtil.DATA_MEDITATION)");
            try {
                soundEntities.addAll(SoundEntity.convertToListSoundFromJsonArray(new JSONArray(PreferenceUtil.getStringPreference(mContext, "data_meditation"))));
                if (soundEntities.size() <= 0) {
                    soundEntities.addAll(SoundEntity.soundNature(mContext));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.e(TAG, "soundEntities.addAll(SoundEntity.soundMeditationEntities())");
            soundEntities.addAll(SoundEntity.soundNature(mContext));
        }
        Logger.e(TAG, "soundEntities size: " + soundEntities.size());
        return soundEntities;
    }

    /**
     * Saving here, before super.onPause, makes each pause overwrite the stored list with the
     * adapter's current states.
     */
    @Override
    public void onPause() {
        Logger.e(TAG, "onPause()");
        isPause = true;
        JSONArray jsonArray = SoundEntity.convertJsonArrayFromList(itemGridViewAdapter.getSoundEntities());
        PreferenceUtil.setStringPreference(mContext, "data_meditation", jsonArray.toString());
        super.onPause();
    }
}
