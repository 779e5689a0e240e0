/*
 * Downloads the sura list through Retrofit using the app's auth id, then stores every returned
 * sura with LitePal. It then hands the list to an optional callback; network failures and non-2xx
 * responses both reach onError. Saving comes before onSuccess, so a callback that reloads from the
 * database already sees the new rows.
 */
package com.veldetix.factories;

import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Retrofit2;
import com.veldetix.interfaces.ICustomCallBack;
import com.veldetix.interfaces.ISurah;
import com.veldetix.models.Surah;

import java.util.List;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Surahs {
    public void fetchSurahs (final ICustomCallBack callback){
        ISurah surahRequest = Retrofit2.getRetrofit().create(ISurah.class);
        Call<List<Surah>> call = surahRequest.getSurahs(ConstantValues.AuthId);
        call.enqueue(new Callback<List<Surah>>() {
            @Override
            public void onResponse(Call<List<Surah>> call, Response<List<Surah>> response) {
               // An unsuccessful HTTP response goes to onError.
               if (response.isSuccessful()){
                   // Rows are written before the callback is told; with Retrofit on Android this
                   // callback and the save run on the main thread.
                   LitePal.saveAll(response.body());
                   if (callback!=null){
                       callback.onSuccess(response.body());
                   }
               }
               else if (callback != null){
                   callback.onError(new HttpException(response));
               }
            }

            @Override
            public void onFailure(Call<List<Surah>> call, Throwable t) {
                if (callback != null){
                    callback.onError(t);
                }
            }

        });
    }



}
