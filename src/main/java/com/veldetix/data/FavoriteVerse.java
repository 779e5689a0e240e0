/*
 * Static LitePal helpers for favourite verses, keyed by the pair of verse number and sura number.
 * They save a model, delete or test for rows matching a pair, and list every stored favourite.
 */
package com.veldetix.data;

import java.util.List;

import org.litepal.LitePal;

public class FavoriteVerse {

    public static boolean insertData(com.veldetix.models.FavoriteVerse favoriteVerse){
        return favoriteVerse.save();
    }

    /**
     * Removes every row that matches the pair. Two duplicate rows give a count of 2 and return
     * true; no match gives 0 and returns false.
     */
    public static boolean deleteData(int verseId,int suraId){
        int deletedCount = LitePal.deleteAll(com.veldetix.models.FavoriteVerse.class,"verseId = ? and surahId = ?", String.valueOf(verseId),String.valueOf(suraId));
        return deletedCount > 0;
    }

    public static boolean existInFavoriteVerse(int verseId, int suraId){
        return  LitePal.isExist(com.veldetix.models.FavoriteVerse.class,"verseId = ? and surahId = ?",String.valueOf(verseId),String.valueOf(suraId));
    }

    public static List<com.veldetix.models.FavoriteVerse> listFavoirteVerse(){
        return LitePal.findAll(com.veldetix.models.FavoriteVerse.class);
    }
}
