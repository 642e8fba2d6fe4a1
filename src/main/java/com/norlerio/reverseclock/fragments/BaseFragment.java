package com.norlerio.reverseclock.fragments;

import androidx.fragment.app.Fragment;

/**
 * Common type of the pages that MainPagerAdapter serves.
 */
public class BaseFragment extends Fragment {
}
