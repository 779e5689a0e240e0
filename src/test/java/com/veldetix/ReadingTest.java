/*
 * Tests the reading screens against the data that AppHost's API server serves and that launchMain
 * syncs first. It covers searching the surah list, reading and searching a surah's verses,
 * following related-verse links, the verse search tab, the font size sliders and the about tab.
 * Rows are fetched through AppHost.row and changes awaited with AppHost.waitFor, since the lists
 * change only after the main looper has run.
 */
package com.veldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.veldetix.activities.MainActivity;
import com.veldetix.activities.RelatedVersesActivity;
import com.veldetix.activities.SurahDetailActivity;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Test
    public void surahListSearchesByNameOrNumberAndOpensTheSurah() throws Exception {
        MainActivity main = AppHost.launchMain();
        RecyclerView list = main.findViewById(R.id.LstSurahs);
        assertEquals("1. Fâtiha", AppHost.text(AppHost.row(list, 0), R.id.TxtSingleRowText));
        // The search box is the action view of the action bar's menu item, reached once the menu
        // exists.
        SearchView search = (SearchView) AppHost.actionBarItem(main, R.id.surah_search_action).getActionView();

        // Passing false filters as the text changes without submitting; the lower-case query still
        // finds "Nâs".
        search.setQuery("nâs", false);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("114. Nâs", AppHost.text(AppHost.row(list, 0), R.id.TxtSingleRowText));
        search.setQuery("", false);
        // Clearing the query shows all three surahs of the served data again.
        assertTrue("empty query shows all", AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3));
        // A number matches the surah's number rather than its name.
        search.setQuery("112", false);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1));
        View row = AppHost.row(list, 0);
        assertEquals("112. İhlâs", AppHost.text(row, R.id.TxtSingleRowText));

        row.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        SurahDetailActivity detail = Robolectric.buildActivity(SurahDetailActivity.class, opened).setup().get();
        // The detail title is the surah name followed by the surahText string.
        assertEquals("İhlâs" + main.getString(R.string.surahText), detail.getTitle().toString());
    }

    @Test
    public void surahReadingShowsVersesAndItsSearchScrollsFiltersAndHighlights() throws Exception {
        AppHost.launchMain();
        SurahDetailActivity detail = AppHost.openSurah(1);
        RecyclerView verses = detail.findViewById(R.id.LstVerses);
        View row = AppHost.row(verses, 1);
        // Verse titles read as (name surah/verse), so row 1 is verse 2 of surah 1.
        assertEquals("(Fâtiha 1/2)", AppHost.text(row, R.id.txtVerseTitle));
        assertEquals("نص عربي تجريبي للآية الثانية", AppHost.text(row, R.id.txtVerseArabicText));
        assertEquals("Hamd ve şükür üzerine ikinci örnek cümle.", AppHost.text(row, R.id.txtVerseTurkishText));
        assertEquals("Âyet numarası iki olan örnek.", AppHost.text(row, R.id.txtVerseComment));
        SearchView search = (SearchView) AppHost.actionBarItem(detail, R.id.verse_search_action).getActionView();

        LinearLayoutManager layout = (LinearLayoutManager) verses.getLayoutManager();
        // Before searching, position 3, the fourth verse, is not yet completely visible.
        assertTrue(layout.findLastCompletelyVisibleItemPosition() < 3);
        search.setQuery("4", false);
        // A numeric query scrolls to that verse, here to position 3, and the count check below
        // shows it does not filter the list.
        assertTrue("scrolled to verse 4", AppHost.waitFor(() -> layout.findLastCompletelyVisibleItemPosition() == 3));
        assertEquals(4, verses.getAdapter().getItemCount());

        search.setQuery("şükür", false);
        // A text query filters instead, leaving the one verse whose Turkish text has the term.
        assertTrue(AppHost.waitFor(() -> verses.getAdapter().getItemCount() == 1));
        TextView turkish = AppHost.row(verses, 0).findViewById(R.id.txtVerseTurkishText);
        // The match is marked by exactly one background span in highlightcolor that covers just
        // the term.
        BackgroundColorSpan[] marks = ((Spanned) turkish.getText()).getSpans(0, turkish.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(ContextCompat.getColor(detail, R.color.highlightcolor), marks[0].getBackgroundColor());
        assertEquals("şükür", turkish.getText().subSequence(((Spanned) turkish.getText()).getSpanStart(marks[0]), ((Spanned) turkish.getText()).getSpanEnd(marks[0])).toString());

        search.setQuery("", false);
        assertTrue(AppHost.waitFor(() -> verses.getAdapter().getItemCount() == 4));
    }

    @Test
    public void relatedVerseButtonOpensThatSurah() throws Exception {
        AppHost.launchMain();
        SurahDetailActivity detail = AppHost.openSurah(1);
        // The related links of the first verse sit in a ListView inside its row.
        ListView related = AppHost.row(detail.findViewById(R.id.LstVerses), 0).findViewById(R.id.lstRelatedAyets);
        assertEquals("one grid holds all the links", 1, related.getAdapter().getCount());
        // getView with no recycled view builds the single item directly; the grid is the first
        // child of its lytRelatedVerses layout.
        ViewGroup grid = (ViewGroup) ((ViewGroup) related.getAdapter().getView(0, null, related).findViewById(R.id.lytRelatedVerses)).getChildAt(0);
        // Only two buttons: a link without EndAyet gets none.
        assertEquals("the link without EndAyet is left out", 2, grid.getChildCount());
        Button link = (Button) grid.getChildAt(0);
        assertEquals("İhlâs", link.getText().toString());

        // The first button opens RelatedVersesActivity for İhlâs, titled like the detail screen,
        // with three verses starting at 112/1.
        link.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        RelatedVersesActivity relatedVerses = Robolectric.buildActivity(RelatedVersesActivity.class, opened).setup().get();
        assertEquals("İhlâs" + detail.getString(R.string.surahText), relatedVerses.getTitle().toString());
        RecyclerView list = relatedVerses.findViewById(R.id.LstRelatedVerses);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("(İhlâs 112/1)", AppHost.text(AppHost.row(list, 0), R.id.txtVerseTitle));
    }

    @Test
    public void searchTabFindsVersesStartingWithTheTermAndOpensOne() throws Exception {
        MainActivity main = AppHost.launchMain();
        AppHost.openTab(main, 0);
        EditText term = ((TextInputLayout) main.findViewById(R.id.txtVerseSearchText)).getEditText();
        // Waits for the tab's layout to run; the result is not checked.
        AppHost.waitFor(() -> term.getWidth() > 0);
        View searchButton = main.findViewById(R.id.btnSearchVerse);
        RecyclerView results = main.findViewById(R.id.rcySearchList);

        term.setText("D");
        // A one-letter term is refused with a toast before any search, so the results list never
        // gets an adapter.
        searchButton.performClick();
        assertEquals(main.getString(R.string.verse_search_invalid_text), ShadowToast.getTextOfLatestToast());
        assertEquals("no search", null, results.getAdapter());

        term.setText("Do");
        searchButton.performClick();
        // The count line is the verse_search_count text with the number 2 appended.
        assertEquals(main.getString(R.string.verse_search_count) + 2, AppHost.text(main.getWindow().getDecorView(), R.id.txtSearchResultRow));
        View first = AppHost.row(results, 0);
        String firstTitle = AppHost.text(first, R.id.TxtSingleRowText);
        String secondTitle = AppHost.text(AppHost.row(results, 1), R.id.TxtSingleRowText);
        // The two hits may come in either order, so the titles are joined with the Fâtiha one
        // first before comparing.
        assertEquals("(Fâtiha 1/3)(İhlâs 112/3)", firstTitle.startsWith("(F") ? firstTitle + secondTitle : secondTitle + firstTitle);

        first.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Opening a hit passes the surah number and the zero-based position of the verse: verse 3
        // gives ScrollPosition 2.
        assertEquals(firstTitle.startsWith("(F") ? 1 : 112, opened.getIntExtra("SuraId", 0));
        assertEquals(2, opened.getIntExtra("ScrollPosition", -1));
        SurahDetailActivity detail = Robolectric.buildActivity(SurahDetailActivity.class, opened).setup().get();
        TextView turkish = AppHost.row(detail.findViewById(R.id.LstVerses), 2).findViewById(R.id.txtVerseTurkishText);
        // The opened surah highlights the term in the row of that verse.
        assertTrue("highlighted", ((Spanned) turkish.getText()).getSpans(0, turkish.length(), BackgroundColorSpan.class).length > 0);
    }

    @Test
    public void fontSlidersStoreSizesThatTheTabAndNewRowsUse() throws Exception {
        MainActivity main = AppHost.launchMain();
        // Tab 3 holds the three font size sliders.
        AppHost.openTab(main, 3);

        ((Slider) main.findViewById(R.id.slider_fontsettings_arabicfontsize)).setValue(30);
        ((Slider) main.findViewById(R.id.slider_fontsettings_turkishfontsize)).setValue(24);
        ((Slider) main.findViewById(R.id.slider_fontsettings_commentfontsize)).setValue(12);
        assertEquals(30f, ((TextView) main.findViewById(R.id.fontsettings_arabicfont_text)).getTextSize(), 0.01);
        // Sizes are stored as float strings, so 30 becomes "30.0".
        assertEquals("30.0", Global.getPreference(ConstantValues.ArabicTextSizeKey, main));

        AppHost.openTab(main, 0);
        AppHost.openTab(main, 3);
        // After leaving for tab 0 and coming back, the slider shows the stored 24 again.
        assertEquals("restored", 24f, ((Slider) main.findViewById(R.id.slider_fontsettings_turkishfontsize)).getValue(), 0.01);

        // A newly opened surah applies all three stored sizes to its first row.
        View row = AppHost.row(AppHost.openSurah(1).findViewById(R.id.LstVerses), 0);
        assertEquals(30f, ((TextView) row.findViewById(R.id.txtVerseArabicText)).getTextSize(), 0.01);
        assertEquals(24f, ((TextView) row.findViewById(R.id.txtVerseTurkishText)).getTextSize(), 0.01);
        assertEquals(12f, ((TextView) row.findViewById(R.id.txtVerseComment)).getTextSize(), 0.01);
    }

    @Test
    public void aboutTabShowsTheFormattedTextAtTheStoredSize() throws Exception {
        MainActivity main = AppHost.launchMain();
        // Stored before the tab opens, so the about text takes 20 as its size.
        Global.setPreference(ConstantValues.TurkishTextSizeKey, "20.0", main);
        AppHost.openTab(main, 5);

        TextView about = main.findViewById(R.id.txtAboutUsText);
        // The about text is rendered from markup: no tag survives and bold spans remain.
        assertFalse("no raw tags", about.getText().toString().contains("<"));
        assertTrue(about.getText().toString().contains("Sürüm 6.0"));
        assertTrue("bold text", ((Spanned) about.getText()).getSpans(0, about.length(), StyleSpan.class).length > 0);
        assertEquals(20f, about.getTextSize(), 0.01);
    }
}
