/*
 * Supplies the fragments of a tabbed pager. getItem maps positions 0 to 6 to the search,
 * favorites, notes, font settings, update, about and contact screens, and any other position falls
 * back to search. getCount reports six pages to the pager.
 */
package com.veldetix.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldetix.fragments.AboutUsFragment;
import com.veldetix.fragments.ContactFragment;
import com.veldetix.fragments.FavoriteFragment;
import com.veldetix.fragments.FontSettingFragment;
import com.veldetix.fragments.LastreadnotesFragment;
import com.veldetix.fragments.SearchFragment;
import com.veldetix.fragments.UpdateFragment;

public class TabSectionAdapter extends FragmentStatePagerAdapter {
    /**
     * FragmentStatePagerAdapter keeps saved state for pages it destroys when they are far from the
     * current one, and recreates them through getItem.
     */
    public TabSectionAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Logs each position the pager asks for to standard output.
        System.out.println("position:"+position);
        if(position == 0)
            return SearchFragment.newInstance();
        if(position == 1)
            return FavoriteFragment.newInstance();
        else if(position == 2)
            return LastreadnotesFragment.newInstance();
        else if(position == 3)
            return FontSettingFragment.newInstance();
        else if(position == 4)
            return UpdateFragment.newInstance();
        else if(position == 5)
            return AboutUsFragment.newInstance();
        else if(position == 6)
            return ContactFragment.newInstance();
        else
            return SearchFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 6;
    }
}
