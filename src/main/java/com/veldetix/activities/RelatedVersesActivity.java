/*
 * Shows the whole surah that a related-verse link points to, scrolled to the link's starting
 * verse. The link arrives as JSON in the "relatedLinks" extra and Gson parses it into a
 * RelatedLink. Its surah ID chooses both the title and the verses given to the verse adapter.
 */
package com.veldetix.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.veldetix.R;
import com.veldetix.adapters.RecycleAdapterVerseList;
import com.veldetix.data.Surah;
import com.veldetix.data.Verse;
import com.veldetix.models.RelatedLink;

public class RelatedVersesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_verses);

        Intent intent = getIntent();
        String relatedLinks = intent.getStringExtra("relatedLinks");

        RelatedLink relatedLink = new Gson().fromJson(relatedLinks, RelatedLink.class);

        setTitle(Surah.getSurah(relatedLink.getSuraId()).getSuraName() + getResources().getString(R.string.surahText));

        // The start verse is a 1-based string and list positions are 0-based, so "5" becomes
        // position 4; a value that is not numeric throws NumberFormatException.
        int scrollPosition = Integer.parseInt(relatedLink.getStartAyet()) - 1;

        RecyclerView listView = findViewById(R.id.LstRelatedVerses);
        listView.setLayoutManager(new LinearLayoutManager(this));
        RecycleAdapterVerseList recycleAdapterVerseList = new RecycleAdapterVerseList(
                Verse.GetSurahVerses(String.valueOf(relatedLink.getSuraId())), this, relatedLink.getSuraId(), "");
        listView.setAdapter(recycleAdapterVerseList);
        listView.scrollToPosition(scrollPosition);

    }
}
