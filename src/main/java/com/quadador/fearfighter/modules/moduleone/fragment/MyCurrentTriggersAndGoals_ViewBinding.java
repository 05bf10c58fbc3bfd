/*
 * Connects a MyCurrentTriggersAndGoals fragment to its inflated layout. The constructor fills each
 * bound field of the target from source and throws if a required id is absent. The continue row
 * and the optional set-time-later view both call onContinueButtonClick, and the optional set-time
 * view calls onSetTimeClick. unbind clears those fields, detaches each listener it installed and
 * may run only once.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class MyCurrentTriggersAndGoals_ViewBinding<T extends MyCurrentTriggersAndGoals> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener; the continue row is required, so this is non-null
     * until unbind.
     */
    private View continueRlView;

    private View setTimeLaterView;

    private View setTimeView;

    @UiThread
    public MyCurrentTriggersAndGoals_ViewBinding(final T target, View source) {
        this.target = target;

        target.triggerRecyclerView = Utils.findRequiredViewAsType(source, R.id.curretn_trigger_recycler_view, "field 'triggerRecyclerView'", RecyclerView.class);
        target.setTimeRl = Utils.findRequiredViewAsType(source, R.id.set_time_rl, "field 'setTimeRl'", LinearLayout.class);

        // The continue row is both a bound field and a click target, so the looked-up view is cast
        // for the field and kept uncast for the listener.
        View view = Utils.findRequiredView(source, R.id.continue_textView_rl, "field 'continueRl'");
        target.continueRl = Utils.castView(view, R.id.continue_textView_rl, "field 'continueRl'", RelativeLayout.class);
        continueRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueButtonClick();
            }
        });

        target.mHeaderRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'mHeaderRl'", RelativeLayout.class);
        target.mCreateFearHierarchyTextView = Utils.findRequiredViewAsType(source, R.id.create_fear_hierarchy_textView, "field 'mCreateFearHierarchyTextView'", MagellanTextView.class);

        target.mFearHierarchyLayout = Utils.findRequiredViewAsType(source, R.id.fear_hierarchy_layout, "field 'mFearHierarchyLayout'", LinearLayout.class);

        target.mGoalDivider = Utils.findRequiredView(source, R.id.goal_divider, "field 'mGoalDivider'");

        target.mRatingTextView = Utils.findRequiredViewAsType(source, R.id.rating_textView, "field 'mRatingTextView'", MagellanTextView.class);

        target.mRatingValueTextView = Utils.findRequiredViewAsType(source, R.id.rating_value_textView, "field 'mRatingValueTextView'", MagellanTextView.class);

        target.mCurrentTriggerTitle = Utils.findRequiredViewAsType(source, R.id.current_trigger_title, "field 'mCurrentTriggerTitle'", MagellanTextView.class);
        // The set-time views may be absent from the layout, matching @Optional on the fragment's
        // handlers; a missing view gets no listener, and unbind skips it.
        view = source.findViewById(R.id.set_time_later_linearId);
        if (view != null) {
            setTimeLaterView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onContinueButtonClick();
                }
            });
        }
        view = source.findViewById(R.id.set_time_linearId);
        if (view != null) {
            setTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSetTimeClick();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so one value serves both the check and the clearing; a second call
        // finds null and throws.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.triggerRecyclerView = null;
        target.setTimeRl = null;
        target.continueRl = null;

        target.mHeaderRl = null;

        target.mCreateFearHierarchyTextView = null;

        target.mFearHierarchyLayout = null;

        target.mGoalDivider = null;

        target.mRatingTextView = null;

        target.mRatingValueTextView = null;

        target.mCurrentTriggerTitle = null;

        continueRlView.setOnClickListener(null);
        continueRlView = null;
        if (setTimeLaterView != null) {
            setTimeLaterView.setOnClickListener(null);
            setTimeLaterView = null;
        }
        if (setTimeView != null) {
            setTimeView.setOnClickListener(null);
            setTimeView = null;
        }

        // Cleared last, so once the listeners are gone this object no longer references the
        // fragment.
        this.target = null;
    }
}
