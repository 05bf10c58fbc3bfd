/*
 * Feeds a ViewPager with pages from a fragment list supplied after construction, mapping each
 * pager position directly to a list index. FragmentStatePagerAdapter may destroy and recreate page
 * state as the user swipes.
 */
package com.quadador.fearfighter.modules.diary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager adapter class to show all the fragments based on response
 */

public class FearDiaryPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fearDiaryFragments;

    public FearDiaryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return fearDiaryFragments.get(position);
    }

    @Override
    public int getCount() {
        return fearDiaryFragments.size();
    }

    /**
     * The list is null until this is called, so it must be set before the pager calls getCount or
     * getItem.
     */
    public void setFearDiaryFragments(List<Fragment> mFearDiaryFragments) {
        this.fearDiaryFragments = mFearDiaryFragments;
    }
}
