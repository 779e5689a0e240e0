/*
 * Surah list entry that Gson builds from the surah endpoint's JSON and LitePal can persist. Gson
 * fills SuraId from the "Id" key and SuraName from the "Sura" key. The lowercase id field is a
 * separate unique LitePal column, and toString produces the label shown for a surah.
 */
package com.veldetix.models;

import com.google.gson.annotations.SerializedName;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Surah extends LitePalSupport {
    @Column(defaultValue = "unknown", unique = true)
    private int id;
    @SerializedName("Id")
    private int SuraId;
    @SerializedName("Sura")
    private String SuraName;
    private  String Description;

    public int getId() {
        return id;
    }

    // Intentionally ignores the value; the id is never set from outside.
    public void setId(int id) {
    }

    public int getSuraId() {
        return SuraId;
    }

    public void setSuraId(int suraId) {
        SuraId = suraId;
    }

    public String getSuraName() {
        return SuraName;
    }

    public String getDescription() {
        return Description;
    }

    public void setSuraName(String suraName) {
        SuraName = suraName;
    }
    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Joins the number and the name, so SuraId 2 with name N gives "2. N".
     */
    @Override
    public String toString() {
        return getSuraId() + ". " + SuraName;
    }
}
