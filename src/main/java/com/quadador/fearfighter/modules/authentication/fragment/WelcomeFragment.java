/*
 * Hosts a welcome carousel. After its layout is inflated and bound, it gives the ViewPager an
 * adapter, ties a dot indicator to the pager, and registers a listener on page changes. During
 * scrolling the listener sets the host activity's status bar colour from the current page, and on
 * selection it hides the indicator on page index 2. The host activity must be a LoginActivity,
 * because the listener casts to it.
 */
package com.quadador.fearfighter.modules.authentication.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.authentication.activity.LoginActivity;
import com.quadador.fearfighter.modules.authentication.adapter.WelcomeScreensPagerAdapter;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeFragment extends BaseFragment {

    @BindView(R.id.welcome_screens_viewPager)
    ViewPager mViewPager;

    @BindView(R.id.pager_indicator)
    CircleIndicator mCircleIndicator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initButterKnife(view);
        // Uses the child fragment manager, so the page fragments are held by this fragment.
        WelcomeScreensPagerAdapter adapter = new WelcomeScreensPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mCircleIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(onPagerChangeListener);
    }

    /**
     * Created as a field initializer, so it already exists when onViewCreated registers it on the
     * pager.
     */
    ViewPager.OnPageChangeListener onPagerChangeListener = new ViewPager.OnPageChangeListener() {
        private static final int WELCOME_SCREEN1 = 0;
        private static final int WELCOME_SCREEN2 = 1;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int colorRes;
            // ViewPager reports the leftmost visible page here. While dragging from page 0 to page
            // 1, position stays 0 and the colour stays colorPrimary until page 1 fills the screen.
            // Any position of 2 or more gets red_violet.
            if (position == WELCOME_SCREEN1) {
                colorRes = R.color.colorPrimary;
            } else if (position == WELCOME_SCREEN2) {
                colorRes = R.color.orient;
            } else {
                colorRes = R.color.red_violet;
            }
            ((LoginActivity) getActivity()).updateStatusBarColor(ContextCompat.getColor(getActivity(), colorRes));
        }

        @Override
        public void onPageSelected(int position) {
            // Page index 2 hides the dot indicator, and every other index shows it again, so
            // swiping back from page 2 restores it.
            if (position == 2) {
                mCircleIndicator.setVisibility(View.GONE);
            } else {
                mCircleIndicator.setVisibility(View.VISIBLE);
            }
            // The indicator is bound to the pager again on each selection, after its visibility
            // has been set.
            mCircleIndicator.setViewPager(mViewPager);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
