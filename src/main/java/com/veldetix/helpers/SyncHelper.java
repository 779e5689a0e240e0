/*
 * Makes sure the local tables hold the full data set and downloads it when they don't.
 * SurahControl compares the Surah and Verse row counts with ConstantValues and acts only on a
 * mismatch. With a network it clears all three tables, shows a non-cancelable progress dialog and
 * keeps the screen on. It then fetches the surahs and starts one verse fetch for each stored
 * surah. The dialog, screen flag and caller callback are finished either when the verse table
 * reaches the expected count or from an error path. When the counts match, or when offline,
 * mainCallbak is not called.
 */
package com.veldetix.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.veldetix.R;
import com.veldetix.factories.Surahs;
import com.veldetix.factories.Verses;
import com.veldetix.interfaces.ICustomCallBack;
import com.veldetix.models.RelatedLink;
import com.veldetix.models.Surah;
import com.veldetix.models.Verse;

import org.litepal.LitePal;

import java.util.List;

public class SyncHelper {

    /**
     * This field is static so the nested callbacks can close the dialog; a second call would
     * overwrite it.
     */
    private static ProgressDialog progressDialog;
    public static void SurahControl(final Activity activity, Context context, ICustomCallBack mainCallbak) {
        // findAll loads whole tables just to count them. A mismatch in either table, such as 114
        // surahs with 6200 verses, triggers a full reload.
        if(LitePal.findAll(Surah.class).size() != ConstantValues.SurahCount
                || LitePal.findAll(Verse.class).size() != ConstantValues.VerseCount) {
            if(Global.isNetworkAvailable(activity)) {
                // Prevent screen lock
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                LitePal.deleteAll(Surah.class);
                LitePal.deleteAll(Verse.class);
                LitePal.deleteAll(RelatedLink.class);
                progressDialog = new ProgressDialog(context);
                progressDialog.setTitle(context.getResources().getString(R.string.sync_dialog_title));
                progressDialog.setMessage(context.getResources().getString(R.string.sync_dialog_detail));
                // The dialog cannot be cancelled, so the user can't dismiss it while downloads
                // run.
                progressDialog.setCancelable(false);
                progressDialog.show();

                Surahs surahFetcher = new Surahs();
                // 1. level
                surahFetcher.fetchSurahs(new ICustomCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        // check if verses change
                        if(LitePal.findAll(Verse.class).size() != ConstantValues.VerseCount) {
                            // start synch verses
                            List<Surah> surahList = LitePal.findAll(Surah.class);
                            // The fetches are started in a loop, and none waits for another to
                            // finish.
                            for (Surah surah : surahList) {
                                // 2. level
                                Verses verseFetcher = new Verses();
                                verseFetcher.fetchVerses(new ICustomCallBack() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        // Every verse response rechecks the total. The check
                                        // passes once the table reaches VerseCount rows,
                                        // whichever surah arrives last.
                                        if(LitePal.findAll(Verse.class).size() >= ConstantValues.VerseCount) {
                                            progressDialog.hide();
                                            progressDialog.dismiss();
                                            // Success reaches the caller as the string "OK".
                                            mainCallbak.onSuccess("OK");
                                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        }
                                    }

                                    // Each failing verse fetch runs this path separately, so
                                    // several failures produce several toasts and several
                                    // mainCallbak.onError calls.
                                    @Override
                                    public void onError(Throwable t) {
                                        // On error, the exception goes to Crashlytics, a toast is
                                        // shown and the sync ends: the verse count can't be reached.
                                        FirebaseCrashlytics.getInstance().recordException(t);
                                        Toast.makeText(context,"1. Level "+ "hata", Toast.LENGTH_LONG).show();
                                        progressDialog.dismiss();
                                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        mainCallbak.onError(t);
                                    }
                                }, surah.getSuraId());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // When the surah list itself fails, cleanup matches the verse error path
                        // and no verse fetch is started.
                        FirebaseCrashlytics.getInstance().recordException(t);
                        Toast.makeText(context,"2. Level "+ "hata", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mainCallbak.onError(t);
                    }


                });
            }
            else
            {
                Toast.makeText(context, R.string.nonetwork_connetion, Toast.LENGTH_LONG).show();
            }
        }
    }


}
