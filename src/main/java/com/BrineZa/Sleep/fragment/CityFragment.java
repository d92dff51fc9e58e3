/*
 * Supplies the sound list for one grid page and carries its state between fragment instances
 * through the "data_city" preference. getListSound rebuilds the list from the JSON saved under
 * that key, falling back to the built-in instrument set. onDestroy writes the inherited adapter's
 * current list back to the same key, so per-sound state such as the checked flag outlives the
 * fragment. setOffSound lets other code uncheck one sound by its id.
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

public class CityFragment extends BaseDataProcessNomalFragment {
    private static final String TAG = CityFragment.class.getName();

    private boolean isPause = false;

    public CityFragment() {
        super();
    }

    @Override
    public int getPageLayoutResource() {
        return R.layout.fragment_city;
    }

    /**
     * Saved data wins when present, and an empty parsed array also falls back to the defaults. A
     * JSONException only prints its trace and adds nothing, so that case returns an empty list.
     */
    @Override
    public List<SoundEntity> getListSound() {
        List<SoundEntity> soundEntities = new ArrayList<>();
        if (!TextUtils.isEmpty(PreferenceUtil.getStringPreference(mContext, "data_city"))) {
            Logger.e(TAG, "!TextUtils.isEmpty(PreferenceUtil.getStringPreference(mContext, PreferenceUtil.DATA_CITY)");
            try {
                soundEntities.addAll(SoundEntity.convertToListSoundFromJsonArray(new JSONArray(PreferenceUtil.getStringPreference(mContext, "data_city"))));
                if (soundEntities.size() <= 0) {
                    soundEntities.addAll(SoundEntity.soundInstrument(mContext));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.e(TAG, "soundEntities.addAll(SoundEntity.soundCityEntities())");
            soundEntities.addAll(SoundEntity.soundInstrument(mContext));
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
     * Serialises the adapter's list into the key getListSound reads, so the next instance starts
     * from these states.
     */
    @Override
    public void onDestroy() {
        Logger.e(TAG, " CITY Fragment onDestroy()");

        JSONArray jsonArray = SoundEntity.convertJsonArrayFromList(itemGridViewAdapter.getSoundEntities());
        PreferenceUtil.setStringPreference(mContext, "data_city", jsonArray.toString());
        super.onDestroy();
    }

    /**
     * pos is only logged; the match is made by id. The given entity is unchecked at once, and the
     * adapter is updated only if its list holds an entry with the same id, compared
     * case-insensitively. For example, adapter ids [a, B] and id b give posUpdate 1, so the update
     * runs; id c leaves -1 and nothing is sent.
     */
    public void setOffSound(int pos, SoundEntity soundEntity) {
        if (soundEntity == null)
            return;

        Logger.e(TAG, "setOffSound>> pos: " + pos);
        Logger.e(TAG, "setOffSound>> soundEntity.getId: " + soundEntity.getId());

        soundEntity.setCheck(false);

        Logger.e(TAG, "setOffSound>> soundEntity: " + soundEntity);

        int posUpdate = -1;

        // A null or empty adapter list skips the search and leaves posUpdate at -1.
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

        if (posUpdate >= 0) {
            itemGridViewAdapter.updateItemToUncheck(soundEntity);
        }

    }
}
