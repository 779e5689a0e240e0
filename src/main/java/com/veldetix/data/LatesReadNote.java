/*
 * Static LitePal helpers for last-read notes. They use the same verseId/surahId pair queries as
 * the favourites store, plus a lookup that returns a single note for a pair.
 */
package com.veldetix.data;

import java.util.List;

import org.litepal.LitePal;

public class LatesReadNote {

    /**
     * Saves the note as given, without looking for an existing row with the same pair;
     * existInLateReadNote is the check for that.
     */
    public static boolean insertData(com.veldetix.models.LatesReadNote latesReadNote) {
        return latesReadNote.save();
    }

    public static boolean deleteData(int verseId, int suraId) {
        int deletedCount = LitePal.deleteAll(com.veldetix.models.LatesReadNote.class, "verseId = ? and surahId = ?", String.valueOf(verseId), String.valueOf(suraId));
        return deletedCount > 0;
    }

    public static boolean existInLateReadNote(int verseId, int suraId) {
        return LitePal.isExist(com.veldetix.models.LatesReadNote.class, "verseId = ? and surahId = ?", String.valueOf(verseId), String.valueOf(suraId));
    }

    public static List<com.veldetix.models.LatesReadNote> listLatesReadNote() {
        return LitePal.findAll(com.veldetix.models.LatesReadNote.class);
    }

    /**
     * When several rows share the pair, only the first row the query yields is returned.
     */
    public static com.veldetix.models.LatesReadNote getLateReadNote(int verseId, int suraId) {
        return LitePal.where(" verseId = ? and surahId = ?", String.valueOf(verseId), String.valueOf(suraId)).findFirst(com.veldetix.models.LatesReadNote.class);
    }
}
