/*
 * Lists every verse of one surah and lets the user filter them from a toolbar search field.
 * onCreate reads the surah ID, an optional scroll position and a search string from the intent and
 * builds the verse adapter. When a position was given, it jumps there and clears the stored surah
 * bookmark. onCreateOptionsMenu then installs a listener that filters the same adapter on each
 * change and submit, and onOptionsItemSelected reattaches that listener.
 */
package com.veldetix.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldetix.R;
import com.veldetix.adapters.RecycleAdapterVerseList;
import com.veldetix.data.Surah;
import com.veldetix.data.Verse;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;

public class SurahDetailActivity extends AppCompatActivity {
    /**
     * Kept as a field because the query listener filters it; listView is likewise a field so the
     * listener can scroll it.
     */
    private RecycleAdapterVerseList recycleAdapterVerseList;
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;
    RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_detail);

        Intent intent = getIntent();
        int suraId = intent.getIntExtra("SuraId", 0);
        // -1 means no position was passed; any other value is used directly as a 0-based list
        // position.
        int scrollPosition = intent.getIntExtra("ScrollPosition", -1);
        // Null when the extra is absent; it is passed to the adapter unchanged.
        String searchString = intent.getStringExtra("SearchString");

        setTitle(Surah.getSurah(suraId).getSuraName() + getResources().getString(R.string.surahText));

        listView = findViewById(R.id.LstVerses);
        listView.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapterVerseList = new RecycleAdapterVerseList(
                Verse.GetSurahVerses(String.valueOf(suraId)), this, suraId, searchString);
        listView.setAdapter(recycleAdapterVerseList);

        if (scrollPosition != -1) {
            listView.scrollToPosition(scrollPosition);
            // The bookmark preference is removed only on this path; opening without a position
            // leaves it in place.
            Global.removePreference(ConstantValues.SurahBookMarkKey, getBaseContext());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_verse, menu);

        MenuItem item = menu.findItem(R.id.verse_search_action);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // searchView stays null if the menu has no search item, and then no listener is installed.
        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            searchView.setQueryHint(getResources().getString(R.string.search_sura_text));
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            // A numeric query also scrolls to that verse number.
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    try {
                        recycleAdapterVerseList.getFilter().filter(s);
                        // For the query "12" the adapter is filtered by "12" and the list scrolls
                        // to position 11; text that is not an integer makes parseInt throw, so the
                        // catch only filters.
                        int n = Integer.parseInt(s);
                        listView.scrollToPosition(n - 1);
                    } catch (Exception ex) {
                        recycleAdapterVerseList.getFilter().filter(s);
                    }
                    // Returning false leaves the SearchView free to do its default handling, such
                    // as showing suggestions or, on submit, sending the query to the searchable
                    // activity.
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    try {
                        recycleAdapterVerseList.getFilter().filter(s);
                        int n = Integer.parseInt(s);
                        listView.scrollToPosition(n - 1);
                    } catch (Exception ex) {
                        recycleAdapterVerseList.getFilter().filter(s);
                    }
                    return false;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Depends on searchView and queryTextListener having been set in onCreateOptionsMenu.
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }
}
