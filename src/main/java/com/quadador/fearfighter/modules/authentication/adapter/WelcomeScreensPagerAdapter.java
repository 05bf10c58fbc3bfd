/*
 * Supplies a ViewPager with three welcome pages, each a WelcomeScreenFragment from getInstance
 * carrying its page index under the "position" argument. As a FragmentStatePagerAdapter it lets
 * the FragmentManager drop off-screen pages and rebuild them later by calling getItem again.
 */
package com.quadador.fearfighter.modules.authentication.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quadador.fearfighter.modules.authentication.fragment.WelcomeScreenFragment;

public class WelcomeScreensPagerAdapter extends FragmentStatePagerAdapter {

    private static final int PAGER_INDEX_ZERO = 0;
    private static final int PAGER_INDEX_ONE = 1;
    /**
     * getCount returns this, so getItem is asked for positions 0 to 2 only.
     */
    private static final int NUM_ITEMS = 3;

    public WelcomeScreensPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        WelcomeScreenFragment welcomeScreenFragment = WelcomeScreenFragment.getInstance();
        Bundle bundle = new Bundle();
        // The index under "position" is all that sets the pages apart, since each page comes from
        // the same factory.
        bundle.putInt("position", position);
        welcomeScreenFragment.setArguments(bundle);
        switch (position) {
            case PAGER_INDEX_ZERO:
                break;
            case PAGER_INDEX_ONE:
                break;
            default:
                break;
        }
        return welcomeScreenFragment;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }
}
