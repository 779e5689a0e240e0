/*
 * Related-passage entry that Gson fills from JSON and LitePal can store as a row. It points to a
 * sura by number and name, with start and end verses kept as strings. It also holds a
 * RelatedSurahId and RelatedVerseId pair and its own unique Id.
 */
package com.veldetix.models;

import com.google.gson.annotations.SerializedName;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class RelatedLink extends LitePalSupport {

    private int RelatedSurahId;
    private int RelatedVerseId;
    /**
     * The start and end verses are kept as text exactly as received, not parsed into numbers.
     */
    private String StartAyet,EndAyet,SuraName;
    /**
     * Gson fills SuraId from the JSON key "Sura"; every other field is matched by its own name.
     */
    @SerializedName("Sura")
    private int SuraId;
    /**
     * Unique LitePal column, so saving two links with the same Id conflicts.
     */
    @Column(unique = true,defaultValue = "unknown")
    private int Id;

    public int getRelatedVerseId() {
        return RelatedVerseId;
    }

    public void setRelatedVerseId(int relatedVerseId) {
        RelatedVerseId = relatedVerseId;
    }

    public int getRelatedSurahId() {
        return RelatedSurahId;
    }

    public void setRelatedSurahId(int relatedSurahId) {
        RelatedSurahId = relatedSurahId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getStartAyet() {
        return StartAyet;
    }

    public void setStartAyet(String startAyet) {
        StartAyet = startAyet;
    }

    public String getEndAyet() {
        return EndAyet;
    }

    public void setEndAyet(String endAyet) {
        EndAyet = endAyet;
    }

    public String getSuraName() {
        return SuraName;
    }

    public void setSuraName(String suraName) {
        SuraName = suraName;
    }

    public int getSuraId() {
        return SuraId;
    }

    public void setSuraId(int suraId) {
        SuraId = suraId;
    }
}
