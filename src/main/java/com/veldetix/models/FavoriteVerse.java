/*
 * LitePal record of one favorite verse, holding a verse id, a surah id and a title with plain
 * getters and setters; extending LitePalSupport gives it saving and querying.
 */
package com.veldetix.models;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal record of a favorite verse, matched by its verse number and surah id.
 */
public class FavoriteVerse extends LitePalSupport {
    private int verseId;
    private int surahId;
    private String favoriteVerseTitle;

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

    public String getFavoriteVerseTitle() {
        return favoriteVerseTitle;
    }

    public void setFavoriteVerseTitle(String favoriteVerseTitle) {
        this.favoriteVerseTitle = favoriteVerseTitle;
    }
}
