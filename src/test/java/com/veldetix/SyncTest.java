/*
 * Tests how MainActivity fills its LitePal tables from the API. A first launch downloads surahs,
 * verses and related links, and a launch with full tables downloads nothing; without network
 * nothing is cleared; failing requests end the sync with a toast; the update button empties the
 * tables and syncs again. Some tests change the static ApiUrl or a static field reached by
 * reflection, and restore them before finishing.
 */
package com.veldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetix.activities.MainActivity;
import com.veldetix.factories.Verses;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;
import com.veldetix.helpers.Retrofit2;
import com.veldetix.interfaces.IVerse;
import com.veldetix.models.RelatedLink;
import com.veldetix.models.Surah;
import com.veldetix.models.Verse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @Test
    public void firstLaunchDownloadsEverythingAndNextLaunchNothing() throws Exception {
        AppHost.launchMain();
        // launchMain returned after the list filled, by which time the progress dialog must be
        // closed.
        assertFalse("progress dialog closed", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, LitePal.findAll(Surah.class).size());
        assertEquals(ConstantValues.VerseCount, LitePal.findAll(Verse.class).size());
        assertEquals(4, LitePal.findAll(RelatedLink.class).size());
        // The related link starting at verse 3 of surah 1 points to surah 112, verse 1.
        RelatedLink link = LitePal.where("StartAyet = ?", "3").findFirst(RelatedLink.class);
        assertEquals(112, link.getRelatedSurahId());
        assertEquals(1, link.getRelatedVerseId());
        assertEquals(1, link.getSuraId());

        // Clearing the recorded dialog lets the null check below prove the second launch showed
        // none.
        ShadowDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("full tables: no dialog, no download", null, ShadowDialog.getLatestDialog());
        RecyclerView surahs = again.findViewById(R.id.LstSurahs);
        assertEquals(3, surahs.getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkTheLaunchToastsAndClearsNothing() throws Exception {
        AppHost.setUp();
        // LitePal must be initialized with a context before the surah can be saved, as no activity
        // has run yet.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        Surah surah = new Surah();
        surah.setSuraId(1);
        surah.setSuraName("Fâtiha");
        surah.save();
        Global.setPreference(ConstantValues.IntroKey, "1", RuntimeEnvironment.getApplication());
        noNetwork();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.nonetwork_connetion), ShadowToast.getTextOfLatestToast());
        // The saved surah is still listed, so the offline launch deleted nothing.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.LstSurahs)).getAdapter().getItemCount());
    }

    @Test
    public void failingServerIsRecordedToastedAndEndsTheSync() throws Exception {
        AppHost.setUp();
        String apiUrl = ConstantValues.ApiUrl;
        // Port 0 gets a free port; closing the socket at the end of the block leaves nothing
        // listening there.
        try (ServerSocket closed = new ServerSocket(0)) {
            ConstantValues.ApiUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/api/";
        }
        // Verses keeps its verse request client in the static field postRequest.
        Field verseRequests = Verses.class.getDeclaredField("postRequest");
        verseRequests.setAccessible(true);
        try {
            Global.setPreference(ConstantValues.IntroKey, "1", RuntimeEnvironment.getApplication());
            assertSyncEndsWithToast("2. Level hata");
            // The failure is also logged as an error with its throwable under the
            // FirebaseCrashlytics tag.
            assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(log -> log.type == Log.ERROR && log.throwable != null));

            // The surah list arrives, the verse requests fail.
            verseRequests.set(null, Retrofit2.getRetrofit().create(IVerse.class));
            // The verse client set above was built while ApiUrl named the closed port and keeps
            // that base URL, so restoring ApiUrl lets the surah list load while verse requests
            // still fail.
            ConstantValues.ApiUrl = apiUrl;
            assertSyncEndsWithToast("1. Level hata");

            // A path under the live server on which the test expects the sync to fail, with the
            // same toast as the closed port.
            ConstantValues.ApiUrl = apiUrl + "missing/";
            assertSyncEndsWithToast("2. Level hata");
        } finally {
            // Puts back the URL and clears postRequest, since both are static and would outlast
            // this test.
            ConstantValues.ApiUrl = apiUrl;
            verseRequests.set(null, null);
        }
    }

    /**
     * Launches MainActivity, waits for any toast, then checks its text and that the end of the
     * sync closed the progress dialog and cleared the keep-screen-on flag.
     */
    private static void assertSyncEndsWithToast(String toast) throws Exception {
        // Reset first, so the wait below sees only this launch's toast.
        ShadowToast.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse("progress dialog closed", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void updateButtonEmptiesTheTablesAndSyncsAgainOnlyWithNetwork() throws Exception {
        MainActivity main = AppHost.launchMain();
        AppHost.openTab(main, 4);

        // Removing the two verses of surah 114 leaves the tables incomplete.
        LitePal.deleteAll(Verse.class, "SuraId = ?", "114");
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        noNetwork();
        main.findViewById(R.id.btnUpdateDb).performClick();
        assertEquals(main.getString(R.string.nonetwork_connetion), ShadowToast.getTextOfLatestToast());
        assertEquals("nothing cleared", ConstantValues.VerseCount - 2, LitePal.findAll(Verse.class).size());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        main.findViewById(R.id.btnUpdateDb).performClick();
        // The tables are emptied as soon as the button is pressed, before the download refills
        // them.
        assertEquals("tables emptied", 0, LitePal.findAll(Surah.class).size());
        assertTrue(AppHost.waitFor(() -> LitePal.findAll(Verse.class).size() == ConstantValues.VerseCount));
        assertEquals(3, LitePal.findAll(Surah.class).size());
        assertEquals(4, LitePal.findAll(RelatedLink.class).size());
    }

    private static void noNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }
}
