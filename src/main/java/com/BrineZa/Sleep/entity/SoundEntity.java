/*
 * Describes one playable sound: its audio resource id, two picture ids, a slider value, a
 * selection flag, a player slot and an attached MediaPlayer, plus JSON conversion and three
 * built-in catalogs. The catalog methods build fresh lists from app resources with localized
 * names. The JSON helpers write and read only id, filePlay, seekSave, both picture ids, isCheck
 * and name, so playerNo and mediaPlayer come back as -1 and null after a round trip. The readers
 * tolerate missing keys and stop early on malformed values instead of throwing to the caller.
 */
package com.BrineZa.Sleep.entity;

import android.content.Context;
import android.media.MediaPlayer;

import com.BrineZa.Sleep.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoundEntity implements Serializable {
    /**
     * Slot numbers 1 to 8 for playerNo. The field's -1 default lies outside this range, so an
     * unassigned sound can be told apart from every slot.
     */
    public static final int PLAYER_1 = 1;
    public static final int PLAYER_2 = 2;
    public static final int PLAYER_3 = 3;
    public static final int PLAYER_4 = 4;
    public static final int PLAYER_5 = 5;
    public static final int PLAYER_6 = 6;
    public static final int PLAYER_7 = 7;
    public static final int PLAYER_8 = 8;
    public static final  String RAIN = "rain";
    public static final  String FOREST = "forest";
    public static final  String MEDITION = "medition";
    public static final  String CITY = "city";



    private String id;
    /**
     * R.raw resource id of the audio to play. It is written to and read from JSON as a plain int.
     */
    private int filePlay;
    /**
     * Starts at 50, and every catalog entry passes 50 as well. The JSON reader keeps 50 when
     * "seekSave" is missing or null.
     */
    private int seekSave = 50;
    /**
     * The picture ids for the unchecked and checked states. Every catalog entry passes the same
     * mipmap id for both.
     */
    private int filePicDisplayNomal;
    private int filePicDisplayChecked;
    // -1 means no player assigned
    private int playerNo = -1;
    private String name;


    /**
     * Selection flag, stored in JSON under the key "isCheck". Every catalog entry starts with it
     * false.
     */
    private boolean isCheck;


    /**
     * Never created, started or released in this class. Whoever sets it through setMediaPlayer
     * owns its lifecycle, and it is not part of the JSON form.
     */
    private MediaPlayer mediaPlayer;


    public SoundEntity() {
    }

    /**
     * Leaves name null and playerNo at -1. Only the seven-argument form used by the catalogs sets
     * a display name.
     */
    public SoundEntity(String id, int filePlay, int seekSave, int filePicDisplayNomal, int filePicDisplayChecked, boolean isCheck) {
        this.id = id;
        this.filePlay = filePlay;
        this.seekSave = seekSave;
        this.filePicDisplayNomal = filePicDisplayNomal;
        this.filePicDisplayChecked = filePicDisplayChecked;
        this.isCheck = isCheck;
    }

    public SoundEntity(String id, int filePlay, int seekSave, int filePicDisplayNomal, int filePicDisplayChecked, boolean isCheck, String name) {
        this.id = id;
        this.filePlay = filePlay;
        this.seekSave = seekSave;
        this.filePicDisplayNomal = filePicDisplayNomal;
        this.filePicDisplayChecked = filePicDisplayChecked;
        this.isCheck = isCheck;
        this.name = name;
    }

    public static JSONArray convertJsonArrayFromList(List<SoundEntity> soundEntities) {
        JSONArray array = new JSONArray();
        // A null or empty list gives the empty array []. A null element becomes {}, because
        // convertToJsonObject returns an empty object for it.
        if (soundEntities != null && soundEntities.size() > 0) {
            for (SoundEntity soundModel : soundEntities) {
                JSONObject jsonObject = convertToJsonObject(soundModel);
                if (jsonObject != null)
                    array.put(jsonObject);
            }
        }
        return array;
    }

    /**
     * Copies the seven persisted fields into a map under fixed keys and wraps that map in a
     * JSONObject. Renaming any key string here breaks reading of data written earlier, unless the
     * reader's key is renamed to match.
     */
    public static JSONObject convertToJsonObject(SoundEntity soundModel) {
        JSONObject jsonObject = null;
        if (soundModel != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", soundModel.getId());
            map.put("filePlay", soundModel.getFilePlay());
            map.put("seekSave", soundModel.getSeekSave());
            map.put("filePicDisplayNomal", soundModel.getFilePicDisplayNomal());
            map.put("filePicDisplayChecked", soundModel.getFilePicDisplayChecked());
            map.put("isCheck", soundModel.isCheck());
            map.put("name", soundModel.getName());
            jsonObject = new JSONObject(map);

        }

        // Guarantees a non-null result, so callers never need a null check.
        if (jsonObject == null)
            jsonObject = new JSONObject();
        return jsonObject;

    }

    /**
     * A null array gives an empty list. If an element is not an object, getJSONObject throws, the
     * catch ends the loop, and the elements read so far are returned. For example, [obj, 5, obj]
     * yields a list of one sound.
     */
    public static List<SoundEntity> convertToListSoundFromJsonArray(JSONArray arr) {
        List<SoundEntity> soundModels = new ArrayList<>();
        if (arr != null) {
            try {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jsonObject = arr.getJSONObject(i);
                    if (jsonObject != null) {
                        SoundEntity soundModel = convertToSoundObjectFromJB(jsonObject);
                        if (soundModel != null) {
                            soundModels.add(soundModel);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return soundModels;
    }

    /**
     * Always returns a non-null entity. Null input gives an all-default one: seekSave 50, playerNo
     * -1, isCheck false, and null id and name.
     */
    public static SoundEntity convertToSoundObjectFromJB(JSONObject jsonObject) {
        SoundEntity soundModel = new SoundEntity();
        if (jsonObject != null) {
            // Keys are read in a fixed order, and a JSONException abandons the keys after it while
            // earlier fields stay set. For example, {"id":"a","filePlay":"x","name":"n"} gives id
            // "a" but name null, because getInt fails on "x".
            try {
                if (!jsonObject.isNull("id"))
                    soundModel.setId(jsonObject.getString("id"));

                if (!jsonObject.isNull("filePlay"))
                    soundModel.setFilePlay(jsonObject.getInt("filePlay"));

                if (!jsonObject.isNull("seekSave"))
                    soundModel.setSeekSave(jsonObject.getInt("seekSave"));

                if (!jsonObject.isNull("filePicDisplayNomal"))
                    soundModel.setFilePicDisplayNomal(jsonObject.getInt("filePicDisplayNomal"));

                if (!jsonObject.isNull("filePicDisplayChecked"))
                    soundModel.setFilePicDisplayChecked(jsonObject.getInt("filePicDisplayChecked"));

                if (!jsonObject.isNull("isCheck"))
                    soundModel.setCheck(jsonObject.getBoolean("isCheck"));

                if (!jsonObject.isNull("name"))
                    soundModel.setName(jsonObject.getString("name"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return soundModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFilePlay() {
        return filePlay;
    }

    public void setFilePlay(int filePlay) {
        this.filePlay = filePlay;
    }

    public int getSeekSave() {
        return seekSave;
    }

    public void setSeekSave(int seekSave) {
        this.seekSave = seekSave;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFilePicDisplayNomal() {
        return filePicDisplayNomal;
    }

    public void setFilePicDisplayNomal(int filePicDisplayNomal) {
        this.filePicDisplayNomal = filePicDisplayNomal;
    }

    public int getFilePicDisplayChecked() {
        return filePicDisplayChecked;
    }

    public void setFilePicDisplayChecked(int filePicDisplayChecked) {
        this.filePicDisplayChecked = filePicDisplayChecked;
    }

    public int getPlayerNo() {
        return playerNo;
    }

    /**
     * No range check is made, so any int is stored, including values outside 1 to 8 and -1.
     */
    public void setPlayerNo(int playerNo) {
        this.playerNo = playerNo;
    }


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Needs a Context only to resolve the localized display names. Each call builds 12 new
     * entities, Nature_1 to Nature_12, so changing isCheck or seekSave on one returned list does
     * not affect the next call's result.
     */
    public static List<SoundEntity> soundNature(Context context) {
        List<SoundEntity> soundNatures = new ArrayList<>();
        soundNatures.add(new SoundEntity("Nature_1", R.raw.am_thah_cua_sa_mac, 50, R.mipmap.am_thah_cua_sa_mac, R.mipmap.am_thah_cua_sa_mac, false, context.getString(R.string.Sa_mac)));
        soundNatures.add(new SoundEntity("Nature_2", R.raw.con_cho_soi_hu_, 50, R.mipmap.con_cho_soi_hu, R.mipmap.con_cho_soi_hu, false, context.getString(R.string.Cho_soi_hu)));
        soundNatures.add(new SoundEntity("Nature_3", R.raw.gio_thoi_trong_rung_2_, 50, R.mipmap.gio_thoi_trong_rung_2, R.mipmap.gio_thoi_trong_rung_2, false, context.getString(R.string.Gio_thoi_trong_rung)));
        soundNatures.add(new SoundEntity("Nature_4", R.raw.giot_nuoc_roi_trong_hang_dong, 50, R.mipmap.giot_nuoc_roi_trong_hang_dong, R.mipmap.giot_nuoc_roi_trong_hang_dong, false, context.getString(R.string.Giot_nuoc_roi_trong_hang)));
        soundNatures.add(new SoundEntity("Nature_5", R.raw.tieng_chim_hot_giua_dong_que_thanh_binh, 50, R.mipmap.tieng_chim_hot_giua_dong_que_thanh_binh, R.mipmap.tieng_chim_hot_giua_dong_que_thanh_binh, false, context.getString(R.string.Tieng_chim_giua_đong_que)));
        soundNatures.add(new SoundEntity("Nature_6", R.raw.tieng_chim_hot_trong_rung_, 50, R.mipmap.tieng_chim_hot_trong_rung, R.mipmap.tieng_chim_hot_trong_rung, false, context.getString(R.string.Tieng_chim_trong_rung)));
        soundNatures.add(new SoundEntity("Nature_7", R.raw.tieng_con_trung_vao_ban_dem, 50, R.mipmap.tieng_con_trung_vao_ban_dem, R.mipmap.tieng_con_trung_vao_ban_dem, false, context.getString(R.string.Tieng_con_trung_ban_đem)));
        soundNatures.add(new SoundEntity("Nature_8", R.raw.tieng_de_keu, 50, R.mipmap.tieng_de_keu, R.mipmap.tieng_de_keu, false, context.getString(R.string.De_keu)));
        soundNatures.add(new SoundEntity("Nature_9", R.raw.tieng_nuoc_chay, 50, R.mipmap.tieng_nuoc_chay, R.mipmap.tieng_nuoc_chay, false, context.getString(R.string.Nuoc_chay)));
        soundNatures.add(new SoundEntity("Nature_10", R.raw.tieng_song_bao_ua_vao_, 50, R.mipmap.tieng_song_bao_ua_vao, R.mipmap.tieng_song_bao_ua_vao, false, context.getString(R.string.Song_bao_aa_vao_bo)));
        soundNatures.add(new SoundEntity("Nature_11", R.raw.tieng_suoi_chay, 50, R.mipmap.tieng_suoi_chay, R.mipmap.tieng_suoi_chay, false, context.getString(R.string.Suoi_chay)));
        soundNatures.add(new SoundEntity("Nature_12", R.raw.tieng_trao_truoc_ech_duoi_ao, 50, R.mipmap.tieng_trao_truoc_ech_duoi_ao, R.mipmap.tieng_trao_truoc_ech_duoi_ao, false, context.getString(R.string.Trao_trang_va_ech_duoi_ao)));
        return soundNatures;
    }

    /**
     * Builds 11 new entities on each call. Their ids are exactly the strings written here, so any
     * lookup by id must use the same strings.
     */
    public static List<SoundEntity> soundMix(Context context) {
        List<SoundEntity> soundMixes = new ArrayList<>();
        soundMixes.add(new SoundEntity("Mix_1", R.raw.dan_bau_ru_con, 50, R.mipmap.dan_bau_ru_con, R.mipmap.dan_bau_ru_con, false, context.getString(R.string.dan_bau_ru_con)));
        soundMixes.add(new SoundEntity("Mix_2", R.raw.lua_trai_va_moi_truong_dem_yen_tinh, 50, R.mipmap.lua_trai_va_moi_truong_dem_yen_tinh, R.mipmap.lua_trai_va_moi_truong_dem_yen_tinh, false, context.getString(R.string.Lua_trai_đem_yen_tinh)));
        soundMixes.add(new SoundEntity("Mix_3", R.raw.nhac_thien_tinh_tam_1, 50, R.mipmap.nhac_thien_tinh_tam_1, R.mipmap.nhac_thien_tinh_tam_1, false, context.getString(R.string.Nhac_Thien_1)));
        soundMixes.add(new SoundEntity("Mix_4", R.raw.nhac_thien_tinh_tam_22, 50, R.mipmap.nhac_thien_tinh_tam_2, R.mipmap.nhac_thien_tinh_tam_2, false, context.getString(R.string.Nhac_Thien_2)));
        soundMixes.add(new SoundEntity("Mix_6", R.raw.rain_and_native_american_flutes_2, 50, R.mipmap.rain_and_native_american_flutes_2, R.mipmap.rain_and_native_american_flutes_2, false, context.getString(R.string.Rain_and_native_Flutes)));
        soundMixes.add(new SoundEntity("Mix_7", R.raw.ghita_romantic_2, 50, R.mipmap.romantic_music_2, R.mipmap.romantic_music_2, false, context.getString(R.string.Nhac_Romantic)));
        soundMixes.add(new SoundEntity("Mix_8", R.raw.tieng_chuong_gio_em_diu_1, 50, R.mipmap.tieng_chuong_gio_em_diu_1, R.mipmap.tieng_chuong_gio_em_diu_1, false, context.getString(R.string.Tieng_chuong_gio)));
        soundMixes.add(new SoundEntity("Mix_9", R.raw.tieng_mua_tren_mai_ton_222, 50, R.mipmap.tieng_mua_tren_mai_ton_2, R.mipmap.tieng_mua_tren_mai_ton_2, false, context.getString(R.string.Tieng_mua_tren_mai_ton)));
        soundMixes.add(new SoundEntity("Mix_10", R.raw.tieng_piano_va_tieng_nuoc_chay_roc_rach, 50, R.mipmap.tieng_piano_va_tieng_nuoc_chay_roc_rach, R.mipmap.tieng_piano_va_tieng_nuoc_chay_roc_rach, false, context.getString(R.string.Piano_va_tieng_nuoc_chay)));
        soundMixes.add(new SoundEntity("Mix_11", R.raw.tieng__suoi_chay_va_tieng_chim_hot, 50, R.mipmap.tieng_suoi_chay_va_tieng_chim_hot, R.mipmap.tieng_suoi_chay_va_tieng_chim_hot, false, context.getString(R.string.Tieng_suoi_chim_hot)));
        soundMixes.add(new SoundEntity("Mix_12", R.raw.troi_mua_va_tieng_violon, 50, R.mipmap.troi_mua_va_tieng_violon, R.mipmap.troi_mua_va_tieng_violon, false, context.getString(R.string.Tieng_mua_Violon)));
        return soundMixes;
    }

    /**
     * Builds 13 new entities on each call, Instrument_1 to Instrument_13, all unchecked with
     * seekSave 50.
     */
    public static List<SoundEntity> soundInstrument(Context context) {
        List<SoundEntity> soundInstruments = new ArrayList<>();
        soundInstruments.add(new SoundEntity("Instrument_1", R.raw.bai_tieu_buon, 50, R.mipmap.bai_tieu_buon, R.mipmap.bai_tieu_buon, false, context.getString(R.string.Bai_tieu_buon)));
        soundInstruments.add(new SoundEntity("Instrument_2", R.raw.beautiful_piano, 50, R.mipmap.beautiful_piano_music, R.mipmap.beautiful_piano_music, false, context.getString(R.string.Beautiful_piano)));
        soundInstruments.add(new SoundEntity("Instrument_3", R.raw.dan_tranh_1, 50, R.mipmap.dan_tranh_1, R.mipmap.dan_tranh_1, false, context.getString(R.string.dan_tranh_1)));
        soundInstruments.add(new SoundEntity("Instrument_4", R.raw.dantranh2, 50, R.mipmap.dantranh2, R.mipmap.dantranh2, false, context.getString(R.string.Dan_tranh_2)));
        soundInstruments.add(new SoundEntity("Instrument_5", R.raw.ghita_romantic_2, 50, R.mipmap.ghita_romantic_2, R.mipmap.ghita_romantic_2, false, context.getString(R.string.Ghita_Romantic)));
        soundInstruments.add(new SoundEntity("Instrument_6", R.raw.ghitar__2, 50, R.mipmap.ghitar2, R.mipmap.ghitar2, false, context.getString(R.string.Ghitar_2)));
        soundInstruments.add(new SoundEntity("Instrument_7", R.raw.nhac_thien_1, 50, R.mipmap.nhac_thien_1, R.mipmap.nhac_thien_1, false, context.getString(R.string.Nhac_thien)));
        soundInstruments.add(new SoundEntity("Instrument_8", R.raw.piano_relax, 50, R.mipmap.piano_relax, R.mipmap.piano_relax, false, context.getString(R.string.Piano_Relax)));
        soundInstruments.add(new SoundEntity("Instrument_9", R.raw.piano_2_1, 50, R.mipmap.piano_2_1, R.mipmap.piano_2_1, false, context.getString(R.string.Piano_1)));
        soundInstruments.add(new SoundEntity("Instrument_10", R.raw.piano_22_2, 50, R.mipmap.piano_2_2, R.mipmap.piano_2_2, false, context.getString(R.string.Piano_2)));
        soundInstruments.add(new SoundEntity("Instrument_11", R.raw.tiengh_chuong_thuc_tinh, 50, R.mipmap.tiengh_chuong_thuc_tinh, R.mipmap.tiengh_chuong_thuc_tinh, false, context.getString(R.string.Tieng_chuong_thuc_tinh)));
        soundInstruments.add(new SoundEntity("Instrument_12", R.raw.violon, 50, R.mipmap.violon, R.mipmap.violon, false, context.getString(R.string.Violon)));
        soundInstruments.add(new SoundEntity("Instrument_13", R.raw.violon__solo, 50, R.mipmap.violon_solo, R.mipmap.violon_solo, false, context.getString(R.string.Violon_Solo)));
        return soundInstruments;
    }

}
