/*
 * Converts a named collection of sounds to and from org.json form. Writing nests each library's
 * sounds as a JSON array under the key "soundEntities" using SoundEntity's converters, and reading
 * reverses this with the same keys. The key strings here and in SoundEntity must stay in step, or
 * stored data will no longer load.
 */
package com.BrineZa.Sleep.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibraryEntity {
    private String id;
    private String name;
    private List<SoundEntity> soundEntities;


    public static JSONObject convertToJsonObject(LibraryEntity libraryEntity) {
        JSONObject jsonObject = new JSONObject();
        // A null library yields an empty object rather than null. A list such as [lib, null]
        // therefore still gives two array entries, the second being {}.
        if (libraryEntity != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", libraryEntity.getId());
            map.put("name", libraryEntity.getName());
            map.put("soundEntities", SoundEntity.convertJsonArrayFromList(libraryEntity.getSoundEntities()));
            jsonObject = new JSONObject(map);
        }
        return jsonObject;
    }

    public static JSONArray convertToJsonArray(List<LibraryEntity> libraryEntities) {
        JSONArray jsonArray = new JSONArray();
        if (libraryEntities != null && libraryEntities.size() > 0) {
            for (LibraryEntity libraryEntity : libraryEntities)
                jsonArray.put(convertToJsonObject(libraryEntity));
        }
        return jsonArray;
    }

    public static LibraryEntity comvertToObjectFromJsonObject(JSONObject jsonObject) throws JSONException {
        LibraryEntity libraryEntity = new LibraryEntity();
        if (jsonObject != null) {
            // isNull is true both for an absent key and for a JSON null. A missing field therefore
            // leaves the field's default (null id, name or sound list) instead of throwing.
            if (!jsonObject.isNull("id"))
                libraryEntity.setId(jsonObject.getString("id"));

            if (!jsonObject.isNull("name"))
                libraryEntity.setName(jsonObject.getString("name"));

            if (!jsonObject.isNull("soundEntities"))
                libraryEntity.setSoundEntities(SoundEntity.
                        convertToListSoundFromJsonArray(jsonObject.getJSONArray("soundEntities")));


        }
        return libraryEntity;
    }

    public static List<LibraryEntity> convertToListObjectFromJsonArray(JSONArray jsonArray) throws JSONException {
        List<LibraryEntity> list = new ArrayList<>();
        // jsonArray must be non-null, since length() is called on it directly. An element that is
        // not an object makes getJSONObject throw, and that exception leaves this method without
        // returning a partial list.
        for (int i = 0; i < jsonArray.length(); i++) {
            LibraryEntity libraryEntity = comvertToObjectFromJsonObject(jsonArray.getJSONObject(i));
            if (libraryEntity != null)
                list.add(libraryEntity);
        }
        return list;
    }


    public LibraryEntity() {
    }

    public LibraryEntity(String id, String name, List<SoundEntity> soundEntities) {
        this.id = id;
        this.name = name;
        this.soundEntities = soundEntities;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SoundEntity> getSoundEntities() {
        return soundEntities;
    }

    public void setSoundEntities(List<SoundEntity> soundEntities) {
        this.soundEntities = soundEntities;
    }
}
