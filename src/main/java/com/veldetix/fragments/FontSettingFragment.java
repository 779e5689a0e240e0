/*
 * Settings screen with three sliders, for Arabic, Turkish and comment text sizes, each paired with
 * a sample TextView. For each one, the stored size is read and applied to the slider and the
 * sample. A change listener is then added that resizes the sample and stores the new value under
 * the same preference key. AboutUsFragment reads the Turkish key, so a change made here shows
 * there too.
 */
package com.veldetix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.slider.Slider;
import com.veldetix.R;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;

public class FontSettingFragment extends Fragment {
    public static FontSettingFragment newInstance() {
        FontSettingFragment fragment = new FontSettingFragment();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured once as a final so the slider listeners can store values after onCreateView has
        // returned.
        final Context context = getContext();
        View view = inflater.inflate(R.layout.fragment_font_setting, container, false);
        Slider sliderArabicFontSize = view.findViewById(R.id.slider_fontsettings_arabicfontsize);
        Slider sliderTurkishFontSize = view.findViewById(R.id.slider_fontsettings_turkishfontsize);
        Slider sliderCommentsFontSize = view.findViewById(R.id.slider_fontsettings_commentfontsize);
        final TextView txtTurhishText = view.findViewById(R.id.fontsettings_turkishfont_text);
        final TextView txtArabicText = view.findViewById(R.id.fontsettings_arabicfont_text);
        final TextView txtCommentText = view.findViewById(R.id.fontsettings_commentfont_text);

        //set arabic textsize from settings
        String getTextSizeArabic = Global.getPreference(ConstantValues.ArabicTextSizeKey,context);
        // Restoring runs before the listener is attached, so this setValue does not write the
        // preference back. The Slider throws if the value falls outside its range or off its step,
        // so stored sizes have to fit the layout's slider settings.
        if (getTextSizeArabic != "-1"){
            sliderArabicFontSize.setValue(Float.parseFloat(Global.getPreference(ConstantValues.ArabicTextSizeKey, context )));
            txtArabicText.setTextSize(Float.parseFloat(Global.getPreference(ConstantValues.ArabicTextSizeKey, context )));
        }

        sliderArabicFontSize.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                // Runs for programmatic and user changes alike, since fromUser is not checked.
                // Each change is saved at once as String.valueOf(value): 18.0f becomes "18.0",
                // which parseFloat reads back as 18.0 and setTextSize applies in sp.
                txtArabicText.setTextSize(value);
                Global.setPreference(ConstantValues.ArabicTextSizeKey, String.valueOf(value),context );
            }
        });
        //set turkish textsize from settings
        String getTurkishTextSize = Global.getPreference(ConstantValues.TurkishTextSizeKey,context);
        // Same restore-then-listen order as the Arabic slider, using the Turkish key.
        if (getTurkishTextSize != "-1"){
            sliderTurkishFontSize.setValue(Float.parseFloat(Global.getPreference(ConstantValues.TurkishTextSizeKey, context )));
            txtTurhishText.setTextSize(Float.parseFloat(Global.getPreference(ConstantValues.TurkishTextSizeKey, context )));
        }
        sliderTurkishFontSize.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                txtTurhishText.setTextSize(value);
                Global.setPreference(ConstantValues.TurkishTextSizeKey, String.valueOf(value),context );
            }
        });
        //set comment textsize from settings
        String getCommentsTextSize = Global.getPreference(ConstantValues.CommentsTextSizeKey,context);
        // Same order again, using the comment key.
        if (getCommentsTextSize != "-1"){
            sliderCommentsFontSize.setValue(Float.parseFloat(Global.getPreference(ConstantValues.CommentsTextSizeKey, context )));
            txtCommentText.setTextSize(Float.parseFloat(Global.getPreference(ConstantValues.CommentsTextSizeKey, context )));
        }
        sliderCommentsFontSize.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                txtCommentText.setTextSize(value);
                Global.setPreference(ConstantValues.CommentsTextSizeKey, String.valueOf(value),context );
            }
        });

        return view;
    }




}
