/*
 * Shows the verses of one surah in a RecyclerView. Each row shows the title, Arabic text, Turkish
 * text and comment, with any match of the current search query highlighted. Two icons show whether
 * the verse is a favorite or has a note. A popup menu toggles the favorite, adds or deletes a
 * note, copies or shares the text, or saves the verse as the last-read bookmark. A nested list
 * shows related verses. The Filter builds a new verse list on a worker thread and publishResults
 * copies it into the shared _verseList in place, while searchString carries the query into later
 * binds for highlighting.
 */
package com.veldetix.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.veldetix.R;
import com.veldetix.data.FavoriteVerse;
import com.veldetix.data.LatesReadNote;
import com.veldetix.data.RelatedLink;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;
import com.veldetix.interfaces.ICustomCallBack;
import com.veldetix.models.Verse;

import java.util.ArrayList;
import java.util.List;

public class RecycleAdapterVerseList extends RecyclerView.Adapter<RecycleAdapterVerseList.PostHolder> implements Filterable {
    /**
     * publishResults clears and refills this same list object rather than replacing it, so whoever
     * passed it to the constructor sees the filtered contents too. It is also the lock shared by
     * the worker-side copy and the UI-side refill.
     */
    List<Verse> _verseList;
    Context _context;
    /**
     * Holds the last text built by the Copy or Share menu item; each of those clicks rebuilds it
     * before using it.
     */
    String shareText="";
    /**
     * Surah whose verses the filter searches or reloads.
     */
    private int _surahId;
    /**
     * Query that onBindViewHolder highlights. performFiltering overwrites it with each new
     * constraint, or with "" for null, so rows bound after a filter run highlight the new query.
     */
    private String searchString="";

    /**
     * searchStr lets rows bound before any filter run already highlight an initial query.
     */
    public RecycleAdapterVerseList(List<Verse> verseList,Context context, int surahId, String searchStr) {
        this._context=context;
        this._verseList = verseList;
        this._surahId  = surahId;
        this.searchString = searchStr;
    }

    @NonNull
    @Override
    public PostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rcyview_verses, parent, false);
        return new PostHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostHolder holder, int position) {

        Verse verse = _verseList.get(position);

        // Favorite and note state are queried from storage on each bind, so a recycled holder
        // shows the stored state for its new verse, not the icons left by its previous verse.
        boolean existInFavoriteVerse = FavoriteVerse.existInFavoriteVerse(verse.getVerseId(),verse.getSuraId());
        boolean existInLateReadNote = LatesReadNote.existInLateReadNote(verse.getVerseId(),verse.getSuraId());

        // Plain texts are set first. The highlighted versions below replace them only when
        // highListSearchText returns non-null.
        holder.txtVerseTurkishText.setText(verse.getTurkishText());
        holder.txtVerseArabicText.setText(verse.getArabicText());
        holder.txtVerseComment.setText(verse.getComment());
        holder.txtVerseTitle.setText(verse.getVerseTitle());
        // INVISIBLE keeps the space of the icons, so rows keep the same layout whether or not a
        // verse has a note or is a favorite.
        holder.imgHasNote.setVisibility(existInLateReadNote ? View.VISIBLE: View.INVISIBLE);
        holder.imgInfavorite.setVisibility(existInFavoriteVerse ? View.VISIBLE: View.INVISIBLE);


        SpannableString turTxt = Global.highListSearchText(this.searchString,verse.getTurkishText(), _context);

        if(turTxt != null) {
            holder.txtVerseTurkishText.setText(turTxt);
        }

        SpannableString commentText = Global.highListSearchText(this.searchString,verse.getComment(), _context);
        if(commentText != null) {
            holder.txtVerseComment.setText(commentText);
        }

        // A new popup menu is built on each click, so its labels follow the stored state at that
        // moment.
        holder.btnVerseViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Verse selectedVerse = _verseList.get(position);
                // State is re-read at click time because an earlier menu action on this row
                // changes storage and the icon without a rebind, and the labels and toggles below
                // must match it.
                boolean existInFavoriteVerse = FavoriteVerse.existInFavoriteVerse(verse.getVerseId(),verse.getSuraId());
                boolean existInLateReadNote = LatesReadNote.existInLateReadNote(verse.getVerseId(),verse.getSuraId());

                androidx.appcompat.view.ContextThemeWrapper ctw = new androidx.appcompat.view.ContextThemeWrapper( _context, R.style.BasePopupMenu);
                PopupMenu popupMenu = new PopupMenu(ctw, holder.btnVerseViewOptions);
                popupMenu.inflate(R.menu.verse_menu);

                // Menu items are addressed by index, so relabeling depends on the order in
                // verse_menu: index 1 becomes "remove from favorites", index 2 becomes "delete
                // note".
                if(existInFavoriteVerse){
                    MenuItem item = popupMenu.getMenu().getItem(1);
                    item.setTitle(R.string.verse_removefromfavorite);
                }

                if(existInLateReadNote){
                    MenuItem item = popupMenu.getMenu().getItem(2);
                    item.setTitle(R.string.verse_deletenote);
                }

                Global.setForceShowIcon(popupMenu);

                 // Every branch acts on the flags captured when the menu opened. Returning false
                 // reports the click as not consumed.
                 popupMenu.setOnMenuItemClickListener(menuItem -> {
                    switch(menuItem.getItemId())
                    {
                        case R.id.menuVerseFavorite:
                            // Toggle: delete if already a favorite, otherwise insert. The icon
                            // changes only when the storage call returns true, so it stays in step
                            // with storage; a failure only shows a toast.
                            if(existInFavoriteVerse) {

                                if(FavoriteVerse.deleteData(selectedVerse.getVerseId(),selectedVerse.getSuraId())) {
                                    holder.imgInfavorite.setVisibility(View.INVISIBLE);
                                    Toast.makeText(_context, R.string.verse_removedfromfavorite, Toast.LENGTH_LONG).show();
                                }
                                else
                                {
                                    Toast.makeText(_context, R.string.verse_notremovedfromfavorite, Toast.LENGTH_LONG).show();
                                }
                            }
                            else
                            {
                                // The model class with this simple name is distinct from the
                                // data-layer FavoriteVerse used above for storage calls.
                                com.veldetix.models.FavoriteVerse favoriteVerse= new com.veldetix.models.FavoriteVerse();
                                favoriteVerse.setFavoriteVerseTitle(selectedVerse.getVerseTitle());
                                favoriteVerse.setSurahId(selectedVerse.getSuraId());
                                favoriteVerse.setVerseId(selectedVerse.getVerseId());

                                if(FavoriteVerse.insertData(favoriteVerse)) {
                                    holder.imgInfavorite.setVisibility(View.VISIBLE);
                                    Toast.makeText(_context, R.string.verse_addedtofavorite, Toast.LENGTH_LONG).show();
                                }
                                else
                                {
                                    Toast.makeText(_context, R.string.verse_notaddedtofavorite, Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        case R.id.menuVerseTakeNote:

                            // Same toggle pattern as favorites: delete an existing note directly,
                            // otherwise ask for the note text first.
                            if(existInLateReadNote)
                            {
                                if(LatesReadNote.deleteData(selectedVerse.getVerseId(), selectedVerse.getSuraId())){
                                    Toast.makeText(_context, R.string.verse_notedeletedsuccess, Toast.LENGTH_LONG).show();
                                    holder.imgHasNote.setVisibility(View.INVISIBLE);
                                }
                                else
                                {
                                    Toast.makeText(_context, R.string.verse_notedeletederror, Toast.LENGTH_LONG).show();
                                }
                            }
                            else
                            {
                                // The note is saved only in onSuccess, using result.toString() as
                                // its text. onError leaves the note and icon as they were.
                                Global.setInputDialog(_context, new ICustomCallBack() {
                                    @Override
                                    public void onSuccess(Object result) {

                                        com.veldetix.models.LatesReadNote latesReadNote= new com.veldetix.models.LatesReadNote();
                                        latesReadNote.setLatestReadNoteTitle(selectedVerse.getVerseTitle());
                                        latesReadNote.setNote(result.toString());
                                        latesReadNote.setSurahId(selectedVerse.getSuraId());
                                        latesReadNote.setVerseId(selectedVerse.getVerseId());

                                        if(LatesReadNote.insertData(latesReadNote))
                                        {
                                            holder.imgHasNote.setVisibility(View.VISIBLE);
                                            Toast.makeText(_context, R.string.verse_noteaddsuccess, Toast.LENGTH_LONG).show();
                                        }
                                        else
                                        {
                                            Toast.makeText(_context, R.string.verse_noteadderror, Toast.LENGTH_LONG).show();
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {

                                    }
                                });
                            }

                            break;
                        case R.id.menuVerseCopy:
                            // Example: title "T", Turkish "X" and comment "C" give "T\r\nXC\r\n"
                            // followed by a fixed attribution line. The Turkish text and the
                            // comment are joined with no separator.
                            shareText = String.format("%1$s\r\n%2$s%3$s\r\n Süleymaniye Vakfı Meali",selectedVerse.getVerseTitle(),selectedVerse.getTurkishText(),selectedVerse.getComment());
                            ClipboardManager clipboard = (ClipboardManager) _context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText(selectedVerse.getVerseTitle(), shareText);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(_context, R.string.verse_coppied, Toast.LENGTH_LONG).show();
                            break;
                        case R.id.menuVerseShare:
                            // Unlike Copy, Share puts the Arabic text after the title, then "\n",
                            // then the Turkish text and comment as in Copy.
                            shareText = String.format("%1$s\r\n%2$s\n%3$s%4$s\r\n Süleymaniye Vakfı Meali",selectedVerse.getVerseTitle(),selectedVerse.getArabicText(),selectedVerse.getTurkishText(),selectedVerse.getComment());

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, selectedVerse.getVerseTitle());
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            sendIntent.setType("text/plain");
                            // Try to invoke the intent.
                            _context.startActivity(Intent.createChooser(sendIntent, _context.getResources().getString(R.string.verse_share)));

                            break;
                        case R.id.menuMarkAsLastRead:
                            // The whole Verse is stored as Gson JSON under SurahBookMarkKey, so
                            // whatever reads the bookmark must deserialize it back into Verse. No
                            // toast or icon change follows.
                            String surahBookMarkVerse = new Gson().toJson(selectedVerse);
                            Global.setPreference(ConstantValues.SurahBookMarkKey, surahBookMarkVerse,_context);
                            break;
                    }
                    return false;
                });

                //displaying the popup
                popupMenu.show();
            }
        });

        // The note is loaded when the icon is tapped. Nothing is shown if storage returns null.
        holder.imgHasNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    com.veldetix.models.LatesReadNote latesReadNote = LatesReadNote.getLateReadNote(verse.getVerseId(),verse.getSuraId());

                    if(latesReadNote != null){
                    Global.showNoteDetailDialog(_context,verse.getVerseTitle(),latesReadNote.getNote());
                }

                }
        });

        // A new ListviewRelatedVerse is built on every bind from the related links stored for this
        // verse's surah and verse ids.
        holder.lstRealtedVerses.setAdapter(new ListviewRelatedVerse(RelatedLink.getVerseRelatedLink(_verseList.get(position).getSuraId(),_verseList.get(position).getVerseId()), _context));

    }

    @Override
    public int getItemCount() {
        // Counts the shared list, which matches the latest filter result once publishResults has
        // run.
        return _verseList.size();
    }

    /**
     * Inner, not static, so its constructor can read _context for the text-size preferences.
     */
    class PostHolder extends RecyclerView.ViewHolder {
        TextView txtVerseTurkishText;
        TextView txtVerseTitle;
        TextView txtVerseArabicText;
        TextView txtVerseComment;
        ImageButton btnVerseViewOptions;
        ListView lstRealtedVerses;
        ImageButton imgInfavorite, imgHasNote;
        public PostHolder(View itemView) {
            super(itemView);
            txtVerseTurkishText = itemView.findViewById(R.id.txtVerseTurkishText);
            txtVerseArabicText = itemView.findViewById(R.id.txtVerseArabicText);
            txtVerseComment = itemView.findViewById(R.id.txtVerseComment);
            txtVerseTitle = itemView.findViewById(R.id.txtVerseTitle);
            btnVerseViewOptions = itemView.findViewById(R.id.btnVerseViewOptions);
            lstRealtedVerses = itemView.findViewById(R.id.lstRelatedAyets);
            imgInfavorite =  itemView.findViewById(R.id.imgInfavorite);
            imgHasNote = itemView.findViewById(R.id.imgHasNote) ;

            // A stored size other than "-1" is parsed as a float and applied in sp, the default
            // unit of setTextSize. Sizes are read only when a holder is created, so existing
            // holders keep the size they were built with.
            if(Global.getPreference(ConstantValues.ArabicTextSizeKey, _context) != "-1") {
                txtVerseArabicText.setTextSize(Float.parseFloat(Global.getPreference(ConstantValues.ArabicTextSizeKey, _context)));
            }
            if(Global.getPreference(ConstantValues.TurkishTextSizeKey, _context) != "-1") {
                txtVerseTurkishText.setTextSize(Float.parseFloat(Global.getPreference(ConstantValues.TurkishTextSizeKey, _context)));
            }
            if(Global.getPreference(ConstantValues.CommentsTextSizeKey, _context) != "-1") {
                txtVerseComment.setTextSize(Float.parseFloat(Global.getPreference(ConstantValues.CommentsTextSizeKey, _context)));
            }
        }
    }

    @Override
    public Filter getFilter() {
        return verseFilter;
    }
    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, which is why the shared list is accessed under a lock.
     */
    private Filter verseFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The query is stored before any search runs, so it is set even when the search finds
            // nothing.
            searchString = constraint != null ? constraint.toString() : "";

            List<Verse> filteredList = new ArrayList<>();

            if (constraint != null  && constraint.length() != 0) {

                // The query is lowercased and trimmed before both the number parse and the text
                // search.
                String filterPattern = constraint.toString().toLowerCase().trim();
                int verseId = -1;

                try
                {
                    // Example: "12" parses to 12, so the current list is kept. "abc" throws and
                    // leaves -1, so the text search runs. "-1" parses to -1 and is also searched
                    // as text.
                    verseId = Integer.parseInt(filterPattern);
                }
                catch(Exception ex)
                {

                }

                // A numeric query keeps the current list; other text is searched within this surah
                if(verseId == -1)
                {
                    // A null or empty search result leaves filteredList empty, so publishResults
                    // empties the list and no rows show.
                    List<Verse> searchSurahResult=com.veldetix.data.Verse.searchSurahVerses(filterPattern,_surahId);
                    if(searchSurahResult!=null && searchSurahResult.size()>0)
                        filteredList.addAll(searchSurahResult);
                }
                else
                {
                    // publishResults refills _verseList on the UI thread meanwhile.
                    synchronized (_verseList) {
                        filteredList.addAll(_verseList);
                    }
                }
            }
            else
            {
                    // A null or empty query reloads the full surah, which undoes any earlier
                    // narrowing. The surah id is passed as a string.
                    filteredList.addAll(com.veldetix.data.Verse.GetSurahVerses(String.valueOf(_surahId)));
            }


            FilterResults results = new FilterResults();
            // results.count is not set; publishResults reads only values.
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is cleared and refilled under the same lock as the worker-side copy, so
            // that copy never sees a half-built list.
            synchronized (_verseList) {
                _verseList.clear();
                _verseList.addAll((List) results.values);
            }
            // A full refresh is used because the whole list may have changed.
            notifyDataSetChanged();
        }
    };
}
