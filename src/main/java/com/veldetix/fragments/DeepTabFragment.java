/*
 * Hosts a ViewPager of TabSectionAdapter pages under a TabLayout while keeping the icons and
 * titles declared on the layout's tabs. It records those values first, links the pager, then
 * writes them back onto the rebuilt tabs by index.
 */
package com.veldetix.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veldetix.R;
import com.veldetix.adapters.TabSectionAdapter;

public class DeepTabFragment extends Fragment {

    public static DeepTabFragment newInstance() {
        DeepTabFragment fragment = new DeepTabFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deeptab, container, false);


        //get old tabitem icon and title
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // Sized by the tabs declared in the layout, read before the pager is attached.
        Drawable[] tabIcons = new Drawable[tabLayout.getTabCount()];
        String[] tabTitles = new String[tabLayout.getTabCount()];
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabIcons[i] = tabLayout.getTabAt(i).getIcon();
            // The cast needs each declared title to be a plain String; any other CharSequence type
            // would throw ClassCastException.
            tabTitles[i] =(String)tabLayout.getTabAt(i).getText();
        }

        //set adapter
        TabSectionAdapter sectionsPagerAdapter = new TabSectionAdapter(getChildFragmentManager());
        //set fragment
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // setupWithViewPager below removes the existing tabs and builds new ones from the
        // adapter's page titles, which drops the icons. That is why the saved values are put back
        // by position afterwards.
        viewPager.setAdapter(sectionsPagerAdapter);

        //set tabitem
        tabLayout.setupWithViewPager(viewPager);
        // After setupWithViewPager the tab count is the adapter's page count, so the layout must
        // hold at least that many tabs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setIcon(tabIcons[i]);
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }


        return view;
    }
}
