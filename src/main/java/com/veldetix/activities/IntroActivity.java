/*
 * Shows a six-page onboarding flow built on the onboarder library and, when the user finishes,
 * records that the intro was seen and switches to MainActivity. onCreate turns on the navigation
 * controls, sets the finish label and hands over the card list that introList builds from parallel
 * lists of title, description and drawable resource IDs.
 */
package com.veldetix.activities;

import android.content.Intent;
import android.os.Bundle;

import com.codemybrainsout.onboarder.AhoyOnboarderActivity;
import com.codemybrainsout.onboarder.AhoyOnboarderCard;
import com.veldetix.R;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AhoyOnboarderActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showNavigationControls(true);
        setFinishButtonTitle(R.string.intro_finish);

        List<AhoyOnboarderCard> pages = introList();
        setOnboardPages(pages);
    }

    @Override
    public void onFinishButtonPressed() {
        // Written before MainActivity starts, so its check reads "1", which is not negative, and
        // the user is not sent back here.
        Global.setPreference(ConstantValues.IntroKey, "1", getApplicationContext());
        Intent startIntent = new Intent(getApplicationContext(), MainActivity.class);
        // Finishing removes the intro from the back stack, so pressing Back in MainActivity does
        // not return to it.
        finish();
        startActivity(startIntent);
    }

    private List<AhoyOnboarderCard> introList() {
        List<AhoyOnboarderCard> cardList = new ArrayList<>();

        List<Integer> titles = new ArrayList<>();
        titles.add(R.string.intro_1_title);
        titles.add(R.string.intro_2_title);
        titles.add(R.string.intro_3_title);
        titles.add(R.string.intro_4_title);
        titles.add(R.string.intro_5_title);
        titles.add(R.string.intro_6_title);

        List<Integer> descriptions = new ArrayList<>();
        descriptions.add(R.string.intro_1_desc);
        descriptions.add(R.string.intro_2_desc);
        descriptions.add(R.string.intro_3_desc);
        descriptions.add(R.string.intro_4_desc);
        descriptions.add(R.string.intro_5_desc);
        descriptions.add(R.string.intro_6_desc);

        List<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.intro_1);
        icons.add(R.drawable.intro_2);
        icons.add(R.drawable.intro_3);
        icons.add(R.drawable.intro_4);
        icons.add(R.drawable.intro_5);
        icons.add(R.drawable.intro_6);

        // The three lists are read by the same index and the loop bound is titles.size(), so
        // descriptions and icons need at least as many entries as titles; a seventh title added
        // alone would throw IndexOutOfBoundsException.
        for (int i = 0; i < titles.size(); i++) {
            AhoyOnboarderCard card = new AhoyOnboarderCard(titles.get(i), descriptions.get(i), icons.get(i));
            // Colors are passed as resource IDs, and every card gets the same title, description
            // and background colors.
            card.setTitleColor(R.color.intro_title);
            card.setDescriptionColor(R.color.intro_desc);
            card.setBackgroundColor(R.color.intro_bg);
            card.setIconLayoutParams(600, 600, 0, 0, 0, 0);
            cardList.add(card);
        }

        return cardList;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
