/*
 * Stand-in for the onboarding library com.codemybrainsout.onboarder. Its published build is made on
 * the pre-androidx support library, whose resources clash with androidx's under the aapt used here,
 * and its androidx form needs the androidx.cardview R that this project ships with fixed ids. This
 * plain activity shows one card at a time (icon at the card's size, title, text, colours), previous
 * and next controls, and on the last card the finish button, which calls onFinishButtonPressed().
 */
package com.codemybrainsout.onboarder;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Shows one card at a time: only the previous and next buttons move between cards, and a "2 / 5"
 * style text counter marks the position. The library's activity instead lays its cards in a pager
 * that can also be swiped.
 */
public abstract class AhoyOnboarderActivity extends AppCompatActivity {
    private List<AhoyOnboarderCard> pages;
    private int position;
    private LinearLayout cardLayout;
    private LinearLayout navigationControls;
    private ImageView icon;
    private TextView title;
    private TextView description;
    private TextView indicator;
    private Button previous;
    private Button next;
    private Button finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardLayout = new LinearLayout(this);
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        cardLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        cardLayout.setPadding(48, 48, 48, 48);
        icon = new ImageView(this);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        title = new TextView(this);
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        description = new TextView(this);
        description.setTextSize(16);
        description.setGravity(Gravity.CENTER);

        navigationControls = new LinearLayout(this);
        navigationControls.setGravity(Gravity.CENTER);
        previous = new Button(this);
        previous.setText("‹");
        previous.setOnClickListener(v -> show(position - 1));
        indicator = new TextView(this);
        indicator.setPadding(32, 0, 32, 0);
        next = new Button(this);
        next.setText("›");
        next.setOnClickListener(v -> show(position + 1));
        navigationControls.addView(previous);
        navigationControls.addView(indicator);
        navigationControls.addView(next);

        finish = new Button(this);
        finish.setOnClickListener(v -> onFinishButtonPressed());

        cardLayout.addView(icon);
        cardLayout.addView(title);
        cardLayout.addView(description);
        cardLayout.addView(navigationControls);
        cardLayout.addView(finish);
        setContentView(cardLayout);
    }

    public abstract void onFinishButtonPressed();

    public void showNavigationControls(boolean navigation) {
        navigationControls.setVisibility(navigation ? View.VISIBLE : View.GONE);
    }

    public void setFinishButtonTitle(int titleResId) {
        finish.setText(titleResId);
    }

    public void setOnboardPages(List<AhoyOnboarderCard> pages) {
        this.pages = pages;
        show(0);
    }

    private void show(int index) {
        AhoyOnboarderCard card = pages.get(index);
        position = index;
        cardLayout.setBackgroundColor(ContextCompat.getColor(this, card.backgroundColor));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(card.iconWidth, card.iconHeight);
        iconParams.setMargins(card.marginLeft, card.marginTop, card.marginRight, card.marginBottom);
        icon.setLayoutParams(iconParams);
        icon.setImageResource(card.imageResourceId);
        title.setText(card.titleResourceId);
        title.setTextColor(ContextCompat.getColor(this, card.titleColor));
        description.setText(card.descriptionResourceId);
        description.setTextColor(ContextCompat.getColor(this, card.descriptionColor));
        indicator.setText((index + 1) + " / " + pages.size());
        previous.setEnabled(index > 0);
        next.setEnabled(index < pages.size() - 1);
        finish.setVisibility(index == pages.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
