/*
 * Lists suras as single-line cards and narrows the list by number or by name through a Filter.
 * performFiltering builds a new list from the Surah data class's static helpers rather than from
 * the current list. publishResults then replaces the contents of the adapter's list in place and
 * redraws it, so the list passed to the constructor is itself changed. Tapping a card opens
 * SurahDetailActivity with the sura id and name.
 */
package com.veldetix.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetix.R;
import com.veldetix.activities.SurahDetailActivity;
import com.veldetix.data.Surah;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;

import java.util.ArrayList;
import java.util.List;

public class RecycleAdapterSurahList extends RecyclerView.Adapter<RecycleAdapterSurahList.PostHolder> implements Filterable {

    /**
     * This holds models.Surah items, and the fully qualified name is needed because the imported
     * Surah is the data class that supplies and searches them.
     */
    private List<com.veldetix.models.Surah> _surahList;
    private Context _context;

    class PostHolder extends RecyclerView.ViewHolder {

        TextView txtMainSurahName;

        public PostHolder(View itemView) {
            super(itemView);
            // The holder takes its text size from the preference when "-1" is not stored, using
            // the adapter's context.
            txtMainSurahName = itemView.findViewById(R.id.TxtSingleRowText);
            if (!"-1".equals(Global.getPreference(ConstantValues.TurkishTextSizeKey, _context))) {
                txtMainSurahName.setTextSize(Float.parseFloat(Global.getPreference(ConstantValues.TurkishTextSizeKey, _context)));
            }
        }

    }

    public RecycleAdapterSurahList(List<com.veldetix.models.Surah> surahList, Context context) {
        this._surahList = surahList;
        this._context = context;
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rcyview_singlelinecard, parent, false);
        PostHolder vh = new PostHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final PostHolder holder, final int position) {
        // Each card's text comes from the model's toString.
        holder.txtMainSurahName.setText(_surahList.get(position).toString());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent surahDetail = new Intent(_context, SurahDetailActivity.class);
                surahDetail.putExtra("SuraId", _surahList.get(position).getSuraId());
                surahDetail.putExtra("SuraName", _surahList.get(position).getSuraName());
                _context.startActivity(surahDetail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return _surahList.size();
    }

    private Filter surahFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<com.veldetix.models.Surah> surahFilteredList = new ArrayList<>();

            // A null or empty query restores the full list rather than showing nothing.
            if (constraint == null || constraint.length() == 0) {
                surahFilteredList.addAll(Surah.getSurahList());
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                // -1 marks "not a number", so a query that itself parses to -1, such as "-1",
                // falls through to the name search.
                int filterInteger = -1;

                try {
                    filterInteger = Integer.parseInt(filterPattern);
                }
                catch (Exception e)
                {
                    // not a number: search by name instead
                }

                // A numeric query yields exactly one entry, the sura with that number, so "36"
                // adds Surah.getSurah(36).
                if(filterInteger!=-1) {
                    surahFilteredList.add(Surah.getSurah(filterInteger));
                }
                else {
                    // A null or empty result from the name search leaves the filtered list empty,
                    // so no cards are shown.
                    List<com.veldetix.models.Surah> searchSurahList = Surah.searchSurah(filterPattern);
                    if (searchSurahList != null && searchSurahList.size() > 0)
                        surahFilteredList.addAll(searchSurahList);
                }
            }

            FilterResults results = new FilterResults();
            results.values = surahFilteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This runs on the UI thread after filtering. The constructor's list is cleared and
            // refilled in place rather than replaced, and then the whole list is redrawn.
            _surahList.clear();
            _surahList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return surahFilter;
    }
}
