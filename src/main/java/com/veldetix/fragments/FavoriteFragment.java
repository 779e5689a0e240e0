/*
 * Lists the saved favorite verses in a vertical RecyclerView. onCreateView inflates the layout,
 * keeps the context and list in fields, and calls loadData, which sets a new adapter over
 * FavoriteVerse.listFavoirteVerse(). onResume calls loadData again, so the list is rebuilt each
 * time the fragment returns to the foreground.
 */
package com.veldetix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldetix.R;
import com.veldetix.adapters.RecycleAdapterFavoriteVerseList;
import com.veldetix.data.FavoriteVerse;

/**
 * Shows every saved favorite verse as stored in the database.
 */
public class FavoriteFragment extends Fragment {
    RecyclerView listView;
    Context thisContext;

    public static FavoriteFragment newInstance() {
        FavoriteFragment fragment = new FavoriteFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        thisContext = getContext();
        listView = view.findViewById(R.id.rcyFavoriteVerse);
        // Without a layout manager the RecyclerView lays out no rows, even with an adapter set.
        listView.setLayoutManager(new LinearLayoutManager(thisContext));
        loadData();
        return view;
    }

    private void loadData() {
        listView.setAdapter(new RecycleAdapterFavoriteVerseList(FavoriteVerse.listFavoirteVerse(), thisContext));
    }

    /**
     * Runs after onCreateView, so listView is already set; on first display the data therefore
     * loads twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so favorites changed elsewhere appear.
        loadData();
    }
}
