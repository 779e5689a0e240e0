package com.veldetix.fragments;

import androidx.fragment.app.Fragment;

/**
 * Page 6 of TabSectionAdapter; its getCount() keeps this page off the pager.
 */
public class ContactFragment extends Fragment {

    public static ContactFragment newInstance() {
        ContactFragment fragment = new ContactFragment();
        return fragment;
    }
}
