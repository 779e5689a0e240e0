package com.veldetix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetix.activities.IntroActivity;
import com.veldetix.activities.MainActivity;
import com.veldetix.helpers.ConstantValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric: `mvn -B test -Dtest=AppStart`. Launches MainActivity as the
 * launcher does, goes through the intro that a first run opens, lets the main screen download the
 * database from the API stand-in, and writes each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.setUp();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity first = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        Intent introIntent = shadowOf(first).getNextStartedActivity();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, introIntent).setup().get();
        AppHost.screenshot(intro, "1-intro");
        for (int card = 1; card < 6; card++) {
            AppHost.findButton(intro, "›").performClick();
        }
        AppHost.screenshot(intro, "2-intro-last");
        AppHost.findButton(intro, intro.getString(R.string.intro_finish)).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        RecyclerView surahs = main.findViewById(R.id.LstSurahs);
        assertTrue("surah list filled", AppHost.waitFor(() -> surahs.getAdapter().getItemCount() == ConstantValues.SurahCount));
        AppHost.screenshot(main, "3-main");
    }
}
