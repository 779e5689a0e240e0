/*
 * Checks the launch path under Robolectric. A first launch without the intro preference sends
 * MainActivity to IntroActivity, whose six cards lead to a finish button that stores the
 * preference and reopens the main screen; a later launch then goes straight to the home
 * destination. The second test walks the bottom navigation and every tab of the dashboard pager.
 */
package com.veldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veldetix.activities.IntroActivity;
import com.veldetix.activities.MainActivity;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsSixIntroCardsAndFinishOpensMainScreen() throws Exception {
        // setUp alone leaves IntroKey unset, which is what makes this a first launch.
        AppHost.setUp();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intro is a separate activity that MainActivity starts; Robolectric only records the
        // intent, so the test builds that activity itself.
        Intent introIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), introIntent.getComponent().getClassName());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, introIntent).setup().get();
        int[] titles = {R.string.intro_1_title, R.string.intro_2_title, R.string.intro_3_title, R.string.intro_4_title, R.string.intro_5_title, R.string.intro_6_title};
        int[] icons = {R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3, R.drawable.intro_4, R.drawable.intro_5, R.drawable.intro_6};
        for (int card = 0; card < 6; card++) {
            ArrayList<View> title = new ArrayList<>();
            intro.getWindow().getDecorView().findViewsWithText(title, intro.getString(titles[card]), View.FIND_VIEWS_WITH_TEXT);
            assertTrue("title of card " + (card + 1), title.stream().anyMatch(View::isShown));
            // Takes the first ImageView under the content view, depth first, so this relies on the
            // current card's icon being the first one in the tree.
            ImageView icon = AppHost.find(intro.findViewById(android.R.id.content), ImageView.class);
            assertEquals("icon of card " + (card + 1), icons[card], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Five presses move from card 1 to card 6; the last card is checked and then closed
            // with the finish button instead.
            if (card < 5) {
                AppHost.findButton(intro, "›").performClick();
            }
        }
        AppHost.findButton(intro, intro.getString(R.string.intro_finish)).performClick();

        assertEquals("1", Global.getPreference(ConstantValues.IntroKey, intro));
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With IntroKey now "1", building MainActivity again must start no activity at all.
        assertNull("no intro on the next launch", shadowOf(second).getNextStartedActivity());
        assertEquals(second.getString(R.string.title_home), second.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void bottomNavigationOpensEachDestinationAndTabsMoveThePager() throws Exception {
        // launchMain returns only once the surah list has synced, so the home list is filled
        // before navigating.
        MainActivity main = AppHost.launchMain();

        main.findViewById(R.id.navigation_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.title_notifications), main.getSupportActionBar().getTitle().toString());
        assertTrue(main.findViewById(R.id.btnPlayPause).isShown());

        main.findViewById(R.id.navigation_dashboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.title_dashboard), main.getSupportActionBar().getTitle().toString());
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Six tabs, indexes 0 to 5, with the about tab last.
        assertEquals(6, tabs.getTabCount());
        assertEquals(main.getString(R.string.tab_about), tabs.getTabAt(5).getText().toString());
        // Going from 5 down to 0, each selection differs from the previous one, and the pager must
        // land on the same index every time.
        for (int tab = 5; tab >= 0; tab--) {
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
        }

        main.findViewById(R.id.navigation_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.title_home), main.getSupportActionBar().getTitle().toString());
        assertTrue(main.findViewById(R.id.LstSurahs).isShown());
    }
}
