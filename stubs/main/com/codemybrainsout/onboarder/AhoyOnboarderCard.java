/*
 * Stand-in for the onboarding library's card (com.codemybrainsout.onboarder), see
 * AhoyOnboarderActivity: a card's title, text and icon resources, its colour resources and the
 * icon's size and margins in pixels.
 */
package com.codemybrainsout.onboarder;

public class AhoyOnboarderCard {
    final int titleResourceId;
    final int descriptionResourceId;
    final int imageResourceId;
    int titleColor;
    int descriptionColor;
    int backgroundColor;
    int iconWidth;
    int iconHeight;
    int marginTop;
    int marginLeft;
    int marginRight;
    int marginBottom;

    public AhoyOnboarderCard(int title, int description, int imageResourceId) {
        this.titleResourceId = title;
        this.descriptionResourceId = description;
        this.imageResourceId = imageResourceId;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    public void setDescriptionColor(int color) {
        this.descriptionColor = color;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setIconLayoutParams(int iconWidth, int iconHeight, int marginTop, int marginLeft, int marginRight, int marginBottom) {
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.marginTop = marginTop;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }
}
