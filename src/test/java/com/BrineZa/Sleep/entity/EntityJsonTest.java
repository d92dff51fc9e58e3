/*
 * Checks that lists of sounds and favorites survive a trip through JSON text. Each test saves a
 * list with the entity's static converter, reparses the resulting string and reads it back. The
 * tests also check how reading copes with missing fields, bad elements and null entries.
 */
package com.BrineZa.Sleep.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;

/**
 * The saved forms of sounds and favorites, which the saved-state and favorites jobs read back.
 */
public class EntityJsonTest {

    @Test
    public void soundsComeBackWithTheirSavedFieldsAndDefaultsForMissingOnes() throws Exception {
        SoundEntity sound = new SoundEntity("Nature_3", 11, 70, 12, 13, true, "Wind");
        // Player number 4 is set so the assert below can show it is not kept: it comes back as -1.
        sound.setPlayerNo(4);

        JSONArray saved = SoundEntity.convertJsonArrayFromList(Arrays.asList(sound));
        // Reparsing saved.toString() makes sure the values pass through the text itself, not
        // through shared objects.
        SoundEntity back = SoundEntity.convertToListSoundFromJsonArray(new JSONArray(saved.toString())).get(0);
        assertEquals("Nature_3", back.getId());
        assertEquals(11, back.getFilePlay());
        assertEquals(70, back.getSeekSave());
        assertEquals(12, back.getFilePicDisplayNomal());
        assertEquals(13, back.getFilePicDisplayChecked());
        assertTrue(back.isCheck());
        assertEquals("Wind", back.getName());
        assertEquals(-1, back.getPlayerNo());

        // Reading stops at the string element, so Mix_2 after it is dropped as well and only one
        // sound comes back.
        List<SoundEntity> partial = SoundEntity.convertToListSoundFromJsonArray(
                new JSONArray("[{\"id\":\"Mix_1\"}, \"broken\", {\"id\":\"Mix_2\"}]"));
        assertEquals(1, partial.size());
        // Missing fields take defaults: seek 50, unchecked and no name.
        assertEquals(50, partial.get(0).getSeekSave());
        assertFalse(partial.get(0).isCheck());
        assertNull(partial.get(0).getName());
    }

    @Test
    public void favoritesComeBackWithTheirSoundsAndMissingFieldsStayEmpty() throws Exception {
        LibraryEntity favorite = new LibraryEntity("1700000000000", "Calm",
                Arrays.asList(new SoundEntity("Mix_2", 21, 40, 22, 22, true, "Fire")));

        // A null favorite is still written and comes back as an entry with null id and sounds, so
        // the size stays 2.
        JSONArray saved = LibraryEntity.convertToJsonArray(Arrays.asList(favorite, null));
        List<LibraryEntity> back = LibraryEntity.convertToListObjectFromJsonArray(new JSONArray(saved.toString()));
        assertEquals(2, back.size());
        assertEquals("1700000000000", back.get(0).getId());
        assertEquals("Calm", back.get(0).getName());
        assertEquals("Mix_2", back.get(0).getSoundEntities().get(0).getId());
        assertEquals(40, back.get(0).getSoundEntities().get(0).getSeekSave());
        assertNull(back.get(1).getId());
        assertNull(back.get(1).getSoundEntities());
    }
}
