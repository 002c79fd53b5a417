/*
 * Serves a list of fragments, supplied by the caller, to a FragmentStateAdapter. The list is held
 * by reference, so the page count and each page come straight from it.
 */
package com.jalravel.errand.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class CommonPagerAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments;

    public CommonPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the fragment already stored at this index instead of building a new one; a
        // position outside 0..size-1 makes the list throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
