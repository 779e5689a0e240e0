/*
 * LitePal queries over stored verses: all verses of a sura, one verse by sura and verse number,
 * the full table, and two text searches over TurkishText, Comment and ArabicText.
 */
package com.veldetix.data;

import java.util.List;

import org.litepal.LitePal;

public class Verse {
    public static List<com.veldetix.models.Verse> GetSurahVerses(String suraId){
        return LitePal.where("SuraId = ?",String.valueOf(suraId)).find(com.veldetix.models.Verse.class);
    }

    public static List<com.veldetix.models.Verse> searchSurahVerses(String text){
        // Only trailing whitespace is stripped, and text% is a prefix match. For example, "rahman
        // " becomes rahman% and matches fields that begin with it.
        text = text.replaceAll("\\s+$", "");
        return LitePal.where(" ( TurkishText like ?  or Comment like ? or ArabicText like ? )",text + "%",text + "%",text + "%" ).find(com.veldetix.models.Verse.class);
    }

    public static List<com.veldetix.models.Verse> verseList(){
        return LitePal.findAll(com.veldetix.models.Verse.class);
    }
    /**
     * Unlike the one-argument search, this keeps trailing spaces, matches the text anywhere
     * (%text%) and is limited to a single sura.
     */
    public static List<com.veldetix.models.Verse> searchSurahVerses(String text, int suraId){
        return LitePal.where(" ( TurkishText like ?  or Comment like ? or ArabicText like ? ) and SuraId = ?","%" + text + "%","%" + text + "%","%" + text + "%",String.valueOf(suraId) ).find(com.veldetix.models.Verse.class);
    }

    public static List<com.veldetix.models.Verse> getVerseBySuraAndVerseId(int suraId,int verseId){
        return LitePal.where("SuraId = ? and VerseId = ? ",String.valueOf(suraId),String.valueOf(verseId)).find(com.veldetix.models.Verse.class);
    }
}
