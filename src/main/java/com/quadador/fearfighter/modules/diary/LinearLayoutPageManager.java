package com.quadador.fearfighter.modules.diary;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Horizontal layout manager for the diary's calendar strip. It sizes every item to one seventh of
 * the list's width, so a page shows exactly seven days and the middle one sits under the
 * selection marker.
 */
public class LinearLayoutPageManager extends LinearLayoutManager {

    /**
     * Seven days are visible at once, so the selected day (the fourth) is the centre one.
     */
    private static final int ITEMS_PER_PAGE = 7;

    /**
     * @param context       context of the list
     * @param reverseLayout true to lay the first item out at the right end, so a newest-first
     *                      date list reads oldest to newest from left to right
     */
    public LinearLayoutPageManager(Context context, boolean reverseLayout) {
        super(context, HORIZONTAL, reverseLayout);
    }

    /**
     * Returns the width in pixels of one item, which is also the scroll distance from one day to
     * the next. It is 0 until the list has been laid out.
     */
    public int getItemSize() {
        return getWidth() / ITEMS_PER_PAGE;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return setItemSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return setItemSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return setItemSize(super.generateLayoutParams(lp));
    }

    /**
     * RecyclerView regenerates the params of a bound item whose width differs, so every item gets
     * the current item size even after the list's width changes.
     */
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp) && lp.width == getItemSize();
    }

    private RecyclerView.LayoutParams setItemSize(RecyclerView.LayoutParams lp) {
        lp.width = getItemSize();
        return lp;
    }
}
