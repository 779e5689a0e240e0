/*
 * Retrofit service that fetches the verses of one surah for a given AuthId as a list of Verse
 * objects.
 */
package com.veldetix.interfaces;

import com.veldetix.models.Verse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IVerse {

    /**
     * Both path segments are filled in order, so getAyets(2, "abc") requests Ayet/2/abc relative
     * to the base URL.
     */
    @GET("Ayet/{SurahId}/{AuthId}")
    Call<List<Verse>> getAyets(@Path("SurahId") int surahId, @Path("AuthId") String authId);

}
