/*
 * Wires a fear-hierarchy fragment to its layout. The constructor looks up five required views in
 * the source view and stores them in the fragment's fields. It also attaches a click handler to an
 * optional continue layout, which calls the fragment's onClicks. unbind reverses this by clearing
 * the fields and the listener. It may run only once: a second call finds target null and throws.
 */
package com.quadador.fearfighter.modules.modulesix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class FearHierarchyGoalsFragment_ViewBinding<T extends FearHierarchyGoalsFragment> implements Unbinder {
    protected T target;

    /**
     * Set only when the optional continue view was found, so unbind knows whether a listener has
     * to be removed.
     */
    private View view2131689779;

    @UiThread
    public FearHierarchyGoalsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mSmartGoalsRecyclerView = Utils.findRequiredViewAsType(source, R.id.fear_hierarchy_recycler_viewId, "field 'mSmartGoalsRecyclerView'", RecyclerView.class);
        target.mCardViewContainer = Utils.findRequiredViewAsType(source, R.id.card_view_container, "field 'mCardViewContainer'", CardView.class);
        target.mFearHierarchyTitleTextView = Utils.findRequiredViewAsType(source, R.id.fear_hierarchy_title_textview, "field 'mFearHierarchyTitleTextView'", MagellanTextView.class);
        target.mHereTriggerTextView = Utils.findRequiredViewAsType(source, R.id.here_trigger_textview, "field 'mHereTriggerTextView'", MagellanTextView.class);
        target.mFearHierarchyTextView = Utils.findRequiredViewAsType(source, R.id.fear_hierarchy_textview, "field 'mFearHierarchyTextView'", MagellanTextView.class);
        View view;
        // Plain findViewById is used here rather than a required lookup, so a layout without this
        // id still binds without error and simply gets no click handling.
        view = source.findViewById(R.id.fear_hierarchy_continue_layoutId);
        if (view != null) {
            view2131689779 = view;
            // DebouncingOnClickListener drops a click that arrives before the previous one has
            // been handled, so a double tap does not run onClicks twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClicks();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSmartGoalsRecyclerView = null;
        target.mCardViewContainer = null;
        target.mFearHierarchyTitleTextView = null;
        target.mHereTriggerTextView = null;
        target.mFearHierarchyTextView = null;

        if (view2131689779 != null) {
            view2131689779.setOnClickListener(null);
            view2131689779 = null;
        }

        // Clearing target marks the binding as released; the null check at the top of unbind
        // relies on this.
        this.target = null;
    }
}
