/*
 * Shows the about text from a string resource, rendered as HTML, in a single TextView. The text is
 * sized by the Turkish text size preference that FontSettingFragment writes.
 */
package com.veldetix.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.veldetix.R;
import com.veldetix.helpers.ConstantValues;
import com.veldetix.helpers.Global;

public class AboutUsFragment extends Fragment {

    public static AboutUsFragment newInstance() {
        AboutUsFragment fragment = new AboutUsFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        TextView txtAboutUsText = view.findViewById(R.id.txtAboutUsText);

        // Android 7.0 (API 24) and later take an explicit mode flag; older versions only have the
        // one-argument Html.fromHtml, which is deprecated from that level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtAboutUsText.setText(Html.fromHtml( getResources().getString(R.string.aboutus), Html.FROM_HTML_MODE_COMPACT));
        } else {
            txtAboutUsText.setText(Html.fromHtml( getResources().getString(R.string.aboutus) ));
        }

        //set textsize from settings
        String getTextSizeTurkish = Global.getPreference(ConstantValues.TurkishTextSizeKey, getContext());
        // When the check passes, the stored string is parsed as a float and applied as a size in
        // sp, so "18.0" gives 18sp. A non-numeric value would make parseFloat throw
        // NumberFormatException.
        if (getTextSizeTurkish != "-1"){
            txtAboutUsText.setTextSize(Float.parseFloat(Global.getPreference(ConstantValues.TurkishTextSizeKey, getContext())));
        }


        return view;
    }
}
