/*
 * Drives a verse row's popup menu under Robolectric and checks what each action visibly leaves
 * behind: the toast text, the row's favourite and note icons, the entries on the main screen's
 * tabs, the clipboard, the share intent and the last-read button. A test opens a row's menu with
 * openMenu and fires an item with choose. It answers the dialog that follows with press. Both
 * choose and press drain the main looper, so work the handler posted has run before the asserts
 * that follow. assertOpens consumes the SurahDetailActivity intent that a listed entry or the
 * button starts, and returns it so a test can launch that screen.
 */
package com.veldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veldetix.activities.MainActivity;
import com.veldetix.activities.SurahDetailActivity;
import com.veldetix.data.FavoriteVerse;
import com.veldetix.data.LatesReadNote;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerseActionsTest {

    @Test
    public void favouriteIsAddedListedOpenedAndRemoved() throws Exception {
        MainActivity main = AppHost.launchMain();
        SurahDetailActivity detail = AppHost.openSurah(1);
        View row = AppHost.row(detail.findViewById(R.id.LstVerses), 1);
        View favouriteIcon = row.findViewById(R.id.imgInfavorite);
        // Row index 1 is the second verse of surah 1. It starts unmarked, and the closing
        // existInFavoriteVerse check passes 2 and 1 for it.
        assertEquals(View.INVISIBLE, favouriteIcon.getVisibility());

        choose(openMenu(row), R.id.menuVerseFavorite);
        assertEquals(detail.getString(R.string.verse_addedtofavorite), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, favouriteIcon.getVisibility());

        // Tab 1 of the main activity holds the favourites list. Its first row carries the verse
        // title in the asserted form, surah name then surah/verse, here Fâtiha 1/2.
        View listed = AppHost.row(AppHost.openTab(main, 1).findViewById(R.id.rcyFavoriteVerse), 0);
        assertEquals("(Fâtiha 1/2)", AppHost.text(listed, R.id.TxtSingleRowText));
        listed.performClick();
        // The listed favourite must reopen sura 1 at scroll position 1, the zero-based row index
        // of verse 2.
        assertOpens(main, 1, 1);

        PopupMenu menu = openMenu(row);
        // Once the verse is a favourite, the second menu item (index 1) reads as a remove action,
        // and the same item id then toggles the favourite off.
        assertEquals(detail.getString(R.string.verse_removefromfavorite), menu.getMenu().getItem(1).getTitle().toString());
        choose(menu, R.id.menuVerseFavorite);
        assertEquals(detail.getString(R.string.verse_removedfromfavorite), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, favouriteIcon.getVisibility());
        assertFalse(FavoriteVerse.existInFavoriteVerse(2, 1));
    }

    @Test
    public void noteIsTakenShownListedOpenedAndDeleted() throws Exception {
        MainActivity main = AppHost.launchMain();
        SurahDetailActivity detail = AppHost.openSurah(1);
        View row = AppHost.row(detail.findViewById(R.id.LstVerses), 0);
        View noteIcon = row.findViewById(R.id.imgHasNote);

        choose(openMenu(row), R.id.menuVerseTakeNote);
        // Cancelling is tried first to show that the negative button stores no note for verse 1 of
        // sura 1.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse("cancel stores nothing", LatesReadNote.existInLateReadNote(1, 1));

        choose(openMenu(row), R.id.menuVerseTakeNote);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's EditText is found by type in its decor view, and it is filled before the
        // positive button saves the note.
        AppHost.find(input.getWindow().getDecorView(), EditText.class).setText("Sabah okunacak");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(detail.getString(R.string.verse_noteaddsuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, noteIcon.getVisibility());

        // Tapping the row's note icon opens a dialog; the saved text is looked up inside its
        // custom view area.
        noteIcon.performClick();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sabah okunacak", AppHost.find(shown.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.custom), TextView.class).getText().toString());

        // Tab 2 lists notes. Its first row shows the verse title and the note text in separate
        // views.
        View listed = AppHost.row(AppHost.openTab(main, 2).findViewById(R.id.rcyLastReadNote), 0);
        assertEquals("(Fâtiha 1/1)", AppHost.text(listed, R.id.txtLastReadNotesTitle));
        assertEquals("Sabah okunacak", AppHost.text(listed, R.id.txtLastReadNotesDetail));
        listed.performClick();
        // Row 0 of sura 1 maps to scroll position 0.
        assertOpens(main, 1, 0);

        PopupMenu menu = openMenu(row);
        // With a note stored, the third item (index 2) becomes the delete action, and choosing the
        // same id removes the note and hides the icon.
        assertEquals(detail.getString(R.string.verse_deletenote), menu.getMenu().getItem(2).getTitle().toString());
        choose(menu, R.id.menuVerseTakeNote);
        assertEquals(detail.getString(R.string.verse_notedeletedsuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, noteIcon.getVisibility());
        assertFalse(LatesReadNote.existInLateReadNote(1, 1));
    }

    @Test
    public void copyAndShareSendTheFormattedVerse() throws Exception {
        AppHost.launchMain();
        SurahDetailActivity detail = AppHost.openSurah(1);
        View row = AppHost.row(detail.findViewById(R.id.LstVerses), 1);

        choose(openMenu(row), R.id.menuVerseCopy);
        assertEquals(detail.getString(R.string.verse_coppied), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only a prefix is checked: the title line, then the verse text line, each ended by \r\n.
        // Anything the copy adds after that is ignored.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .startsWith("(Fâtiha 1/2)\r\nHamd ve şükür üzerine ikinci örnek cümle.Âyet numarası iki olan örnek.\r\n"));

        choose(openMenu(row), R.id.menuVerseShare);
        // Share must start a chooser that wraps an ACTION_SEND text/plain intent. Its subject is
        // the verse title, and its text holds the Arabic line, then \n, then the translation.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("(Fâtiha 1/2)", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("نص عربي تجريبي للآية الثانية\nHamd ve şükür"));
    }

    @Test
    public void lastReadBookmarkShowsTheButtonUntilItIsOpened() throws Exception {
        MainActivity main = AppHost.launchMain();
        // With no bookmark stored, the floating button starts hidden.
        assertEquals("none stored", View.INVISIBLE, main.findViewById(R.id.fab).getVisibility());
        SurahDetailActivity detail = AppHost.openSurah(112);
        // Marks row index 1 of surah 112, that is verse 2, as last read.
        choose(openMenu(AppHost.row(detail.findViewById(R.id.LstVerses), 1)), R.id.menuMarkAsLastRead);

        // A new MainActivity is built and set up, so its button reflects the bookmark just stored;
        // the first instance is not checked again.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View fab = home.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // assertOpens only inspects the started intent. Building SurahDetailActivity from that
        // intent actually runs the detail screen, which the bookmark check below depends on.
        Robolectric.buildActivity(SurahDetailActivity.class, assertOpens(home, 112, 1)).setup();
        assertEquals("opening clears it", "-1", Global.getPreference(ConstantValues.SurahBookMarkKey, home));
        // A third MainActivity, set up after the bookmark is cleared, must hide the button again.
        assertEquals(View.INVISIBLE, Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.fab).getVisibility());
    }

    private static PopupMenu openMenu(View row) {
        // The popup is taken as the latest one Robolectric recorded, so this must follow the click
        // that opens it.
        row.findViewById(R.id.btnVerseViewOptions).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void choose(PopupMenu menu, int itemId) {
        // The item is fired through the listener the shadow recorded, not by a click on the popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        // Idling the main looper runs what the handler posted to the main thread, so the caller's
        // asserts see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // As in choose, draining the looper lets the button's handler finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes from's next started activity and fails unless it targets SurahDetailActivity with
     * the given SuraId and ScrollPosition. The defaults 0 and -1 make a missing extra fail for any
     * sura above 0 and any position from 0 up.
     */
    private static Intent assertOpens(MainActivity from, int suraId, int scrollPosition) {
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(SurahDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(suraId, opened.getIntExtra("SuraId", 0));
        assertEquals(scrollPosition, opened.getIntExtra("ScrollPosition", -1));
        return opened;
    }
}
