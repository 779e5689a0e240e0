/*
 * Shows a verse search screen: onCreateView inflates the layout, and onViewCreated wires the
 * search button once the views exist. A tap reads the typed text and shows a toast when it is
 * shorter than two characters. Otherwise it hides the keyboard, calls Verse.searchSurahVerses
 * synchronously inside the click handler, and shows the returned list through
 * RcycleAdapterSearchList, with a count line above it.
 */
package com.veldetix.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.veldetix.R;
import com.veldetix.adapters.RcycleAdapterSearchList;
import com.veldetix.data.Verse;

import java.util.List;

public class SearchFragment extends Fragment {


    /**
     * The fragment framework recreates fragments through a public no-argument constructor, so this
     * one has to stay.
     */
    public SearchFragment() {
        // Required empty public constructor
    }


    /**
     * No arguments bundle is set, so a new instance carries no state.
     */
    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getView() returns the view built in onCreateView, the same one passed in as the view
        // parameter.
        MaterialButton btnSearchVerse = getView().findViewById(R.id.btnSearchVerse);
        TextInputLayout txtSearchText =getView().findViewById(R.id.txtVerseSearchText);
        TextView txtSearchResultRow = getView().findViewById(R.id.txtSearchResultRow);
        // Activity and context are captured here, while the fragment is attached, so the click
        // listener can use them later.
        final Activity thisActivity = this.getActivity();
        final Context thisContext = this.getContext();
        // perform click event on button
        btnSearchVerse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get text from EditText


                String SearchText = txtSearchText.getEditText().getText().toString();
                // A search needs at least two characters, so a single "a" gets the toast and no
                // search runs.
                if(SearchText == null || SearchText.isEmpty() || SearchText.length() < 2)
                    Toast.makeText(thisContext, R.string.verse_search_invalid_text, Toast.LENGTH_LONG).show();
                else {
                    // Hides the keyboard before showing results, using the window token of the
                    // tapped button, which is there even when no view has focus.
                    InputMethodManager imm = (InputMethodManager)thisActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The layout manager and adapter are set again on every search, so each search
                    // replaces the previous results instead of adding to them.
                    RecyclerView listView = view.findViewById(R.id.rcySearchList);
                    listView.setLayoutManager(new LinearLayoutManager(thisContext));
                    List<com.veldetix.models.Verse> serachResult = Verse.searchSurahVerses(SearchText);
                    listView.setAdapter(new RcycleAdapterSearchList(serachResult, thisContext, SearchText));
                    // The count is the resource string followed directly by the list size, for
                    // example prefix + "12". No separator is added here, so any spacing must come
                    // from the string resource.
                    txtSearchResultRow.setText(getResources().getString(R.string.verse_search_count) + serachResult.size());
                }
            }
        });

    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search, container, false);
    }


}
