/*
 * Retrofit service that fetches the list of surahs for the given AuthId, parsed into Surah
 * objects.
 */
package com.veldetix.interfaces;

import com.veldetix.models.Surah;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ISurah {

    /**
     * The authId argument is substituted into the path, so "abc" requests surah/abc relative to
     * the base URL.
     */
    @GET("surah/{AuthId}")
    Call<List<Surah>> getSurahs(@Path("AuthId") String authId);
}
