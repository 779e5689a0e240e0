/*
 * Main screen listing the stored suras in a RecyclerView, with a search box in the options menu
 * that filters the adapter and a floating button that opens the bookmarked verse. On view creation
 * it starts SyncHelper.SurahControl and shows the current database contents at once. It rebuilds
 * the list again when the sync reports success. onResume decides from the stored bookmark
 * preference whether the button is shown.
 */
package com.veldetix.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.veldetix.R;
import com.veldetix.activities.SurahDetailActivity;
import com.veldetix.adapters.RecycleAdapterSurahList;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;
import com.veldetix.helpers.SyncHelper;
import com.veldetix.interfaces.ICustomCallBack;
import com.veldetix.models.Surah;
import com.veldetix.models.Verse;

import org.litepal.LitePal;

public class HomeFragment extends Fragment {

    /**
     * Replaced by every loadData call; the search listener reads this field at query time, so
     * filtering targets whichever adapter is current.
     */
    private RecycleAdapterSurahList adapterSurahList;
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;
    RecyclerView listView ;
    FloatingActionButton fab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        listView = view.findViewById(R.id.LstSurahs);

        // On a successful sync the list is rebuilt from LitePal; errors are ignored and leave the
        // list from the immediate load below.
        SyncHelper.SurahControl(getActivity(), getContext(), new ICustomCallBack() {
            @Override
            public void onSuccess(Object result) {
                loadData();
            }
            @Override
            public void onError(Throwable t) {
            }
        });

        // Shows whatever is already stored, so the list is filled without waiting for the sync.
        loadData();
        // Must be set here because onResume, which runs after onCreateView, uses it.
        fab = view.findViewById(R.id.fab);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, so the search item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search_surah, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.surah_search_action);

        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (searchMenuItem != null) {
            searchView = (SearchView) searchMenuItem.getActionView();
        }
        if (searchView != null) {
            searchView.setQueryHint(getResources().getString(R.string.search_sura_text));
            // Links the SearchView to the activity's searchable configuration through the
            // SearchManager.
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getActivity().getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filters on every keystroke as well as on submit. Returning false leaves the
                    // SearchView's default handling in place.
                    adapterSurahList.getFilter().filter(newText);
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    adapterSurahList.getFilter().filter(query);
                    return false;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a new layout manager and adapter from all Surah rows each time, discarding the
     * previous adapter and any filter applied to it.
     */
    private void loadData() {
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterSurahList = new RecycleAdapterSurahList(LitePal.findAll(Surah.class),getContext());
        listView.setAdapter(adapterSurahList);

    }

    @Override
    public void onResume() {
        super.onResume();
        String surahBookMarkVerse = Global.getPreference(ConstantValues.SurahBookMarkKey, getContext());
        // The bookmark is a Verse stored as JSON and decoded with Gson only when the button is
        // tapped, so it reflects the preference at tap time.
        if (surahBookMarkVerse != "-1"){
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Verse verse = new Gson().fromJson(Global.getPreference(ConstantValues.SurahBookMarkKey, getContext()), Verse.class);
                    Intent intent = new Intent(getContext(), SurahDetailActivity.class);
                    intent.putExtra("SuraId",verse.getSuraId());
                    intent.putExtra("SuraName",verse.getSuraName());
                    // ScrollPosition is zero-based, so verse 5 opens at position 4.
                    intent.putExtra("ScrollPosition",verse.getVerseId() - 1);
                    startActivity(intent);
                }
            });
        }else{
            fab.setVisibility(View.INVISIBLE);
        }
    }


}
