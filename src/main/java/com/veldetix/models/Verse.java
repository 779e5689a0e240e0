/*
 * Verse model built by Gson from the verse endpoint's JSON and storable through LitePal. It
 * carries the Turkish and Arabic text, comments, the owning sura's id and name, and a list of
 * RelatedLink entries. Its title is derived on demand from the sura name, sura id and verse
 * number.
 */
package com.veldetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Verse extends LitePalSupport {
    public String Comment;
    private String DetailComment;
    private String SuraName;
    private String VerseTitle;
    private int SuraId;
    /**
     * Gson fills VerseId from the JSON key "Aya", so it is distinct from the Id column below.
     */
    @SerializedName("Aya")
    private int VerseId;
    /**
     * Unique LitePal column, separate from VerseId, so two saved verses cannot share the same Id.
     */
    @Column(defaultValue = "unknown", unique = true)
    private int Id;
    /**
     * Gson reads the JSON key "Text" into TurkishText and "QrText" into ArabicText.
     */
    @SerializedName("Text")
    private String TurkishText;
    @SerializedName("QrText")
    private String ArabicText;
    /**
     * Gson fills this list from the JSON array with the matching name, so it stays null when that
     * key is absent.
     */
    private List<RelatedLink> RelatedLinks;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getVerseId() {
        return VerseId;
    }

    public void setVerseId(int verseId) {
        VerseId = verseId;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getDetailComment() {
        return DetailComment;
    }

    public void setDetailComment(String detailComment) {
        DetailComment = detailComment;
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

    public void setSuraName(String suraName) {
        SuraName = suraName;
    }

    public String getTurkishText() {
        return TurkishText;
    }

    public void setTurkishText(String turkishText) {
        TurkishText = turkishText;
    }

    public String getArabicText() {
        return ArabicText;
    }

    public void setArabicText(String arabicText) {
        ArabicText = arabicText;
    }

    /**
     * Built from the sura name, sura id and verse id, so name N, SuraId 2 and VerseId 255 give "(N
     * 2/255)".
     */
    public String getVerseTitle() {
        return String.format("(%1$s %2$s/%3$s)", getSuraName(), getSuraId(), getVerseId());
    }

    public void setVerseTitle(String verseTitle) {
        VerseTitle = verseTitle;
    }

    public List<RelatedLink> getRelatedLinks() {
        return RelatedLinks;
    }

    public void setRelatedLinks(List<RelatedLink> relatedLinks) {
        RelatedLinks = relatedLinks;
    }

}
