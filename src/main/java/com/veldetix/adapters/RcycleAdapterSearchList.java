/*
 * Binds search result verses to single-line cards and opens the matching sura on tap. Each card
 * shows the verse title. Tapping a card starts SurahDetailActivity with the sura id, a zero-based
 * scroll position and the search string given to the constructor, so the detail screen can scroll
 * to the verse and find the term. Each holder reads a stored text size preference once, when it is
 * created.
 */
package com.veldetix.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetix.R;
import com.veldetix.activities.SurahDetailActivity;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;
import com.veldetix.models.Verse;

import java.util.List;

public class RcycleAdapterSearchList extends RecyclerView.Adapter<RcycleAdapterSearchList.PostHolder> {

    private Context _context;
    private List<Verse> _verseList;
    private String _searchString;

    public RcycleAdapterSearchList(List<Verse> verseList, Context context, String searchString) {
        _context = context;
        _verseList = verseList;
        this._searchString = searchString;
    }


    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rcyview_singlelinecard, parent, false);
        PostHolder vh = new PostHolder(v);
        return vh;
    }

    class PostHolder extends RecyclerView.ViewHolder {
        TextView TxtSingleRowText;

        public PostHolder(View itemView) {
            super(itemView);
            TxtSingleRowText = itemView.findViewById(R.id.TxtSingleRowText);

            // A stored value of "-1" keeps the layout's text size. Any other value is parsed as a
            // float, and construction throws if the value does not parse.
            if (!"-1".equals(Global.getPreference(ConstantValues.TurkishTextSizeKey, _context))) {
                TxtSingleRowText.setTextSize(Float.parseFloat(Global.getPreference(ConstantValues.TurkishTextSizeKey, _context)));
            }
        }
    }

    @Override
    public void onBindViewHolder(final PostHolder holder, final int position) {

        holder.TxtSingleRowText.setText(_verseList.get(position).getVerseTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchentDetail = new Intent(_context, SurahDetailActivity.class);
                searchentDetail.putExtra("SuraId", _verseList.get(position).getSuraId());
                // Verse ids count from 1 and scroll positions from 0, so verse 7 becomes scroll
                // position 6.
                searchentDetail.putExtra("ScrollPosition", _verseList.get(position).getVerseId() - 1);
                searchentDetail.putExtra("SearchString", _searchString);
                _context.startActivity(searchentDetail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return _verseList.size();
    }
}
