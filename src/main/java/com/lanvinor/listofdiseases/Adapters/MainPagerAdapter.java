/*
 * Keeps three parallel lists that addFragment fills in step, so pager position n maps to the n-th
 * fragment, the n-th title and the n-th id. getItemId returns the stored letter id rather than the
 * position, and FragmentPagerAdapter uses that id to name the fragments it keeps. For example,
 * with a letter id of 1 at position 31, the fragment at position 31 is tagged by 1.
 */
package com.lanvinor.listofdiseases.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over the fragments handed in with addFragment, one per letter; each page's title is the
 * letter's name and its item id the letter's id.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<Integer> ids = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    /**
     * All three lists grow by one on each call, which keeps their indexes aligned; adding the same
     * fragment twice gives it two pages.
     */
    public void addFragment(Fragment fragment, String title, int id) {
        fragments.add(fragment);
        titles.add(title);
        ids.add(id);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
