/*
 * Gives the user a button that forces a full reload of the local data. When a network is
 * available, a tap deletes every stored Surah, Verse and RelatedLink row through LitePal and then
 * calls SyncHelper.SurahControl. Its count check fails on the emptied tables, so a fresh download
 * starts. Without a network only a toast appears and the stored data is kept.
 */
package com.veldetix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.veldetix.R;
import com.veldetix.helpers.Global;
import com.veldetix.helpers.SyncHelper;
import com.veldetix.interfaces.ICustomCallBack;
import com.veldetix.models.RelatedLink;
import com.veldetix.models.Surah;
import com.veldetix.models.Verse;

import org.litepal.LitePal;

public class UpdateFragment extends Fragment {

    /**
     * The fragment framework needs this public no-argument constructor to recreate the fragment.
     */
    public UpdateFragment() {
        // Required empty public constructor
    }

    public static UpdateFragment newInstance() {
        UpdateFragment fragment = new UpdateFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_update, container, false);
        // The listener is attached in onCreateView, directly on the freshly inflated view.
        Button btnUpdateDatabase = view.findViewById(R.id.btnUpdateDb);
        btnUpdateDatabase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked before anything is deleted, so tapping while offline
                // leaves the old data in place rather than empty tables.
                if(Global.isNetworkAvailable(getActivity())) {
                    // SurahControl clears these tables again itself, and emptying them first
                    // guarantees that its count check triggers a download.
                    LitePal.deleteAll(Surah.class);
                    LitePal.deleteAll(Verse.class);
                    LitePal.deleteAll(RelatedLink.class);
                    // Both callbacks are empty, so the user sees only SurahControl's own progress
                    // dialog and toasts.
                    SyncHelper.SurahControl(getActivity(), getContext(), new ICustomCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                        }

                        @Override
                        public void onError(Throwable t) {

                        }
                    });
                }
                else
                {
                    Toast.makeText(getContext(), R.string.nonetwork_connetion, Toast.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }

}
