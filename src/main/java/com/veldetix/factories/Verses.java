/*
 * Downloads the verses of one sura and saves them with LitePal. It then saves each verse's related
 * links stamped with that verse's sura and verse numbers, which are the columns data.RelatedLink
 * filters on. Success and failure go to an optional callback, and HTTP errors arrive as
 * HttpException.
 */
package com.veldetix.factories;

import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Retrofit2;
import com.veldetix.interfaces.ICustomCallBack;
import com.veldetix.interfaces.IVerse;
import com.veldetix.models.RelatedLink;
import com.veldetix.models.Verse;

import java.util.List;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Verses {
    /**
     * Static, so it is created on the first fetch and then reused by every instance for later
     * calls.
     */
    private static IVerse postRequest;
    public void fetchVerses (final ICustomCallBack callback,int surahId){
        if (postRequest == null){
            postRequest = Retrofit2.getRetrofit().create(IVerse.class);
        }
        postRequest.getAyets(surahId, ConstantValues.AuthId).enqueue(new Callback<List<Verse>>() {
            @Override
            public void onResponse(Call<List<Verse>> call, Response<List<Verse>> response) {
                // An unsuccessful HTTP response goes to onError.
                if (response.isSuccessful()){
                    // Verses are stored first; each verse's links are then saved one by one below,
                    // after their parent numbers are set.
                    LitePal.saveAll(response.body());
                    for (Verse item:
                         response.body()) {
                        System.out.println("Sync Verse:" + item.getVerseTitle());
                        if (item.getRelatedLinks() != null && item.getRelatedLinks().size() > 0){
                            for (RelatedLink link: item.getRelatedLinks()) {
                                // Each link takes its parent's numbers before saving. For example,
                                // a link under verse 3 of sura 2 is stored with RelatedSurahId 2
                                // and RelatedVerseId 3.
                                link.setRelatedSurahId(item.getSuraId());
                                link.setRelatedVerseId(item.getVerseId());
                                link.save();
                            }
                        }
                    }

                    if (callback!=null){
                        callback.onSuccess(response.body());
                    }
                }
                else if (callback != null){
                    callback.onError(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<List<Verse>> call, Throwable t) {
                System.out.println("SyncVerse: " + t.getMessage());
                if (callback != null){
                    callback.onError(t);
                }
            }

        });
    }



}
