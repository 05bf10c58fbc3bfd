package com.quadador.fearfighter.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The fear diary's pager. It ignores swipes, so pages change only through setCurrentItem: the
 * diary's Next checks the current answer before moving on, and a swipe would skip that check.
 */
public class FearDiaryViewPager extends ViewPager {

    public FearDiaryViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // Not intercepting leaves touches to the page's own views.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return false;
    }
}
