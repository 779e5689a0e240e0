package com.veldetix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.veldetix.activities.MainActivity;
import com.veldetix.activities.SurahDetailActivity;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import mealapi.MealApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part under Robolectric, for the start and the tests: the web API and radio stream
 * stand-ins on this machine, waiting on the main looper, and screenshots.
 */
public class AppHost {

    /**
     * Points the app's settings at the API stand-in and tells the media player about the stream.
     */
    public static void setUp() throws IOException {
        ConstantValues.ApiUrl = MealApiServer.start();
        ConstantValues.SurahCount = MealApiServer.surahCount();
        ConstantValues.VerseCount = MealApiServer.verseCount();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ConstantValues.RadioUrl), new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /**
     * A launch after the intro was finished: MainActivity, once its first sync has filled the list.
     */
    public static MainActivity launchMain() throws Exception {
        setUp();
        Global.setPreference(ConstantValues.IntroKey, "1", RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView surahs = main.findViewById(R.id.LstSurahs);
        assertTrue("surah list filled", waitFor(() -> surahs.getAdapter().getItemCount() == ConstantValues.SurahCount));
        return main;
    }

    public static SurahDetailActivity openSurah(int suraId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurahDetailActivity.class).putExtra("SuraId", suraId);
        return Robolectric.buildActivity(SurahDetailActivity.class, intent).setup().get();
    }

    /**
     * The row shown at the position, once the list has been laid out.
     */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens the tab of the bottom navigation's tabs screen; returns the screen's view.
     */
    public static View openTab(MainActivity main, int tab) {
        main.findViewById(R.id.navigation_dashboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getWindow().getDecorView();
    }

    /**
     * The first view of the type in the tree, depth first.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * An item of the activity's action bar menu.
     */
    public static MenuItem actionBarItem(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar actionBar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        return actionBar.getMenu().findItem(id);
    }

    /**
     * Runs the main looper until the condition holds, as Retrofit answers on it; false after 10 s.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /**
     * The visible button of the activity that reads the given text.
     */
    public static Button findButton(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && view.isShown()) {
                return (Button) view;
            }
        }
        throw new AssertionError("no button " + text);
    }

    public static void screenshot(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
