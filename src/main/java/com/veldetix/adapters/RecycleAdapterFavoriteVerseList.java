/*
 * Lists favorite verses as single-line cards, each showing its stored title, and on tap opens
 * SurahDetailActivity at that verse. The intent carries only the sura id and a zero-based scroll
 * position, with no search string. Each holder applies the saved text size preference when it is
 * created, using the adapter's context.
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
import com.veldetix.models.FavoriteVerse;

import java.util.List;

public class RecycleAdapterFavoriteVerseList extends RecyclerView.Adapter<RecycleAdapterFavoriteVerseList.PostHolder> {

    private List<FavoriteVerse> _favoriteVerse;
    private Context _context;

    public RecycleAdapterFavoriteVerseList(List<FavoriteVerse> favoriteVerse, Context context) {
        this._favoriteVerse = favoriteVerse;
        this._context = context;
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

            // This reads the adapter's context set in the constructor. "-1" leaves the layout's
            // size, and any other value is parsed as the size.
            if (!"-1".equals(Global.getPreference(ConstantValues.TurkishTextSizeKey, _context))) {
                TxtSingleRowText.setTextSize(Float.parseFloat(Global.getPreference(ConstantValues.TurkishTextSizeKey, _context)));
            }
        }
    }

    @Override
    public void onBindViewHolder(final PostHolder holder, final int position) {

        holder.TxtSingleRowText.setText(_favoriteVerse.get(position).getFavoriteVerseTitle());

        // The listener keeps the position from bind time, so it points at the right item only
        // while the list does not shift without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent favoriteVerseDetail = new Intent(_context, SurahDetailActivity.class);
                favoriteVerseDetail.putExtra("SuraId", _favoriteVerse.get(position).getSurahId());
                // Subtracting 1 turns the verse id into a list index, so verse 1 scrolls to
                // position 0.
                favoriteVerseDetail.putExtra("ScrollPosition", _favoriteVerse.get(position).getVerseId() - 1);
                _context.startActivity(favoriteVerseDetail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return _favoriteVerse.size();
    }
}
