/*
 * Lists all saved last-read notes in a RecyclerView. The adapter is rebuilt from the database when
 * the view is created and again on every resume, so notes added or removed on other screens show
 * on return.
 */
package com.veldetix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldetix.R;
import com.veldetix.adapters.RecycleAdapterLatesReadNoteList;
import com.veldetix.data.LatesReadNote;

public class LastreadnotesFragment extends Fragment {
    RecyclerView listView;
    Context thisContext;

    public static LastreadnotesFragment newInstance() {
        LastreadnotesFragment fragment = new LastreadnotesFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lastreadnote, container, false);
        // Kept in a field because loadData also runs later from onResume.
        thisContext = getContext();
        listView = view.findViewById(R.id.rcyLastReadNote);
        listView.setLayoutManager(new LinearLayoutManager(thisContext));
        loadData();
        return view;
    }

    private void loadData() {
        // Builds a new adapter from a fresh query each time rather than updating the old one. On
        // first display this happens twice: once from onCreateView and once from onResume.
        listView.setAdapter(new RecycleAdapterLatesReadNoteList(LatesReadNote.listLatesReadNote(),thisContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

}
