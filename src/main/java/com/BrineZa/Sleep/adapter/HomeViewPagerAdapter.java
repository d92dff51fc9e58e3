/*
 * Serves the home pager's pages from a list of fragments: position i gives the list's i-th
 * fragment, and the page count is the list's size.
 */
package com.BrineZa.Sleep.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter for the home screen: page i is fragments.get(i).
 */
public class HomeViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, not copied, so the caller's list decides every page.
     */
    private List<Fragment> fragments;

    public HomeViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
