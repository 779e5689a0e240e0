/*
 * Read-only LitePal queries on stored suras: one sura by SuraId, the whole list, or a name search.
 */
package com.veldetix.data;

import java.util.List;

import org.litepal.LitePal;

public class Surah {

    public static com.veldetix.models.Surah getSurah(int suraId){
        return LitePal.where(" SuraId = ? ",String.valueOf(suraId)).findFirst(com.veldetix.models.Surah.class);
    }

    public static List<com.veldetix.models.Surah> getSurahList(){
        return LitePal.findAll(com.veldetix.models.Surah.class);
    }

    /**
     * The text is wrapped as %text%, so it matches anywhere in SuraName; a % or _ in the input
     * acts as a LIKE wildcard.
     */
    public static List<com.veldetix.models.Surah> searchSurah(String text){
        return LitePal.where("  SuraName like ? ","%" + text + "%").find(com.veldetix.models.Surah.class);
    }
}
