/*
 * Shows a list of related links as one list row holding a two-column grid of buttons, one button
 * per link. getCount reports a single row whenever the list has any links. getView rebuilds the
 * whole grid into that row's container on every call, so a recycled row does not keep buttons from
 * an earlier bind. Each button carries its link as its tag, and tapping it serializes that link to
 * JSON with Gson and opens RelatedVersesActivity with it under the "relatedLinks" extra.
 */
package com.veldetix.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.veldetix.R;
import com.veldetix.activities.RelatedVersesActivity;
import com.veldetix.helpers.Global;
import com.veldetix.models.RelatedLink;

import java.util.List;

public class ListviewRelatedVerse extends BaseAdapter {

    private List<RelatedLink> _relatedVerseList;
    private Context _context;

    public ListviewRelatedVerse(List<RelatedLink> relatedVerseList, Context context) {
        this._relatedVerseList = relatedVerseList;
        this._context = context;
    }

    public int getCount() {
        // One row holds the grid of all the links.
        return _relatedVerseList.isEmpty() ? 0 : 1;
    }

    public Object getItem(int position) {
        return _relatedVerseList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = LayoutInflater.from(this._context).inflate(R.layout.row_lstview_relatedlink, parent, false);
        }

        // Each button gets half of this width so that two fit side by side, and the width is 4
        // less than the window width.
        int width = Global.GetwindowX(this._context) - 4;

        LinearLayout lytRelatedVerses = view.findViewById(R.id.lytRelatedVerses);

        // Clearing first matters because convertView may be a recycled row that already holds a
        // grid, and without this step the grids would stack up.
        lytRelatedVerses.removeAllViews();

        GridLayout gridRelatedVerses = new GridLayout(this._context);
        // There are half as many rows as links, plus one: 5 links give 5/2 = 2, so 3 rows of 2
        // columns hold them, and buttons fill the grid in the order they are added.
        int rowCount = this._relatedVerseList.size() / 2;
        gridRelatedVerses.setRowCount(rowCount+1);
        gridRelatedVerses.setColumnCount(2);

        for (int i = 0; i < this._relatedVerseList.size(); i++) {

            System.out.println("Grid: " + i);

            RelatedLink relatedVerse = this._relatedVerseList.get(i);
            Button relateVerseButton = new Button(this._context);

            relateVerseButton.setTextColor(this._context.getResources().getColor(R.color.globalTextColor));
            // The view id is the link's index in the list, so ids are unique within one grid.
            relateVerseButton.setId(i);
            relateVerseButton.setText(relatedVerse.getSuraName());
            relateVerseButton.setWidth((width / 2));
            relateVerseButton.setTextSize(12);
            // The click handler reads this tag back, so the listener needs no captured index.
            relateVerseButton.setTag(relatedVerse);

            gridRelatedVerses.addView(relateVerseButton);
            relateVerseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelatedLink relatedLink = (RelatedLink) v.getTag();
                    //in this way you can get the data model of this particular view..
                    System.out.println(relatedLink.getSuraName());

                    Intent relatedVerseDetail = new Intent(_context, RelatedVersesActivity.class);
                    String relatedVersesAsJson = new Gson().toJson(relatedLink);
                    relatedVerseDetail.putExtra("relatedLinks", relatedVersesAsJson);
                    _context.startActivity(relatedVerseDetail);
                }
            });
        }

        lytRelatedVerses.addView(gridRelatedVerses);

        return view;
    }
}
