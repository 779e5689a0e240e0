/*
 * Lists last-read notes as cards with a title and the note text, and on tap opens
 * SurahDetailActivity at the noted verse. onBindViewHolder takes the note at each position from
 * the list given to the constructor, fills both text views and attaches the click handler. A saved
 * text size preference other than "-1" is applied to both text views as each holder is created.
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
import com.veldetix.models.LatesReadNote;

import java.util.List;

public class RecycleAdapterLatesReadNoteList extends RecyclerView.Adapter<RecycleAdapterLatesReadNoteList.PostHolder> {

    private Context _context;
    private List<LatesReadNote> _latesReadNoteList;

    public RecycleAdapterLatesReadNoteList(List<LatesReadNote> latesReadNoteList, Context context) {
        _context = context;
        _latesReadNoteList = latesReadNoteList;
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rcyview_latesreadnote, parent, false);
        PostHolder vh = new PostHolder(v);
        return vh;
    }

    class PostHolder extends RecyclerView.ViewHolder {
        TextView txtLastReadNotesTitle, txtLastReadNotesDetail;

        public PostHolder(View itemView) {
            super(itemView);
            txtLastReadNotesTitle = itemView.findViewById(R.id.txtLastReadNotesTitle);
            txtLastReadNotesDetail = itemView.findViewById(R.id.txtLastReadNotesDetail);

            // The same preference string is read and parsed once for each text view, so the title
            // and the detail end up the same size.
            if (!"-1".equals(Global.getPreference(ConstantValues.TurkishTextSizeKey, _context))) {
                txtLastReadNotesTitle.setTextSize(Float.parseFloat(Global.getPreference(ConstantValues.TurkishTextSizeKey, _context)));
                txtLastReadNotesDetail.setTextSize(Float.parseFloat(Global.getPreference(ConstantValues.TurkishTextSizeKey, _context)));
            }
        }
    }

    @Override
    public void onBindViewHolder(final PostHolder holder, final int position) {

        holder.txtLastReadNotesTitle.setText(_latesReadNoteList.get(position).getLatestReadNoteTitle());
        // The detail view shows the note itself, while the title comes from the note's own title
        // field.
        holder.txtLastReadNotesDetail.setText(_latesReadNoteList.get(position).getNote());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent latestReadedDetail = new Intent(_context, SurahDetailActivity.class);
                // These extras match those of the favorites adapter: the sura id, plus the verse
                // id minus 1 as the scroll position, so verse 12 scrolls to position 11.
                latestReadedDetail.putExtra("SuraId", _latesReadNoteList.get(position).getSurahId());
                latestReadedDetail.putExtra("ScrollPosition", _latesReadNoteList.get(position).getVerseId() - 1);
                _context.startActivity(latestReadedDetail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return _latesReadNoteList.size();
    }
}
