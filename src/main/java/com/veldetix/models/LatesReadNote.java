/*
 * LitePal-persisted record of a note tied to a surah and verse, with a title for that note.
 * Extending LitePalSupport gives the instance its own save and delete calls, and LitePal maps each
 * private field below to a table column.
 */
package com.veldetix.models;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class LatesReadNote extends LitePalSupport {
    /**
     * Declared as a unique LitePal column, so two saved notes cannot share the same id value.
     */
    @Column(unique = true, defaultValue = "unknown")
    private int id;
    private int verseId;
    private int surahId;
    private String note;
    private String latestReadNoteTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVerseId() {
        return verseId;
    }

    public void setVerseId(int verseId) {
        this.verseId = verseId;
    }

    public int getSurahId() {
        return surahId;
    }

    public void setSurahId(int surahId) {
        this.surahId = surahId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLatestReadNoteTitle() {
        return latestReadNoteTitle;
    }

    public void setLatestReadNoteTitle(String latestReadNoteTitle) {
        this.latestReadNoteTitle = latestReadNoteTitle;
    }
}
