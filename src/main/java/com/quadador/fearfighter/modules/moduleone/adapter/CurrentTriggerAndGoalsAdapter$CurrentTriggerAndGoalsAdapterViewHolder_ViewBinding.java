/*
 * Binds the seven views of a goal row to a CurrentTriggerAndGoalsAdapterViewHolder and routes
 * clicks on the row layout to the holder's onClick, passing the clicked view on. Every lookup is
 * by id in the inflated item view and throws if the id is missing or the view has the wrong type.
 * unbind nulls all seven fields, removes the click listener and clears target; calling it twice
 * throws IllegalStateException.
 */
package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class CurrentTriggerAndGoalsAdapter$CurrentTriggerAndGoalsAdapterViewHolder_ViewBinding<T extends CurrentTriggerAndGoalsAdapter.CurrentTriggerAndGoalsAdapterViewHolder> implements Unbinder {
    protected T target;

    /**
     * The row layout that received the click listener, kept so unbind can detach it.
     */
    private View view2131689990;

    @UiThread
    public CurrentTriggerAndGoalsAdapter$CurrentTriggerAndGoalsAdapterViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Plain findRequiredView is used because the same view is needed as the click source and,
        // after castView, as the LinearLayout field.
        view = Utils.findRequiredView(source, R.id.trigger_recycler_layout, "field 'mTriggerRecyclerLayout' and method 'onClick'");
        target.mTriggerRecyclerLayout = Utils.castView(view, R.id.trigger_recycler_layout, "field 'mTriggerRecyclerLayout'", LinearLayout.class);
        view2131689990 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled, so a quick double tap on a row reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSelectIconRl = Utils.findRequiredViewAsType(source, R.id.select_icon_rl, "field 'mSelectIconRl'", RelativeLayout.class);
        target.mSelectIconIv = Utils.findRequiredViewAsType(source, R.id.select_icon_iv, "field 'mSelectIconIv'", ImageView.class);
        // mGoalDivider is typed as a plain View, so no cast is needed.
        target.mGoalDivider = Utils.findRequiredView(source, R.id.goal_divider, "field 'mGoalDivider'");
        target.mRatingTextView = Utils.findRequiredViewAsType(source, R.id.rating_textView, "field 'mRatingTextView'", TextView.class);
        target.mRatingPercentageRl = Utils.findRequiredViewAsType(source, R.id.rating_percentage_rl, "field 'mRatingPercentageRl'", RelativeLayout.class);
        target.mRatingValue = Utils.findRequiredViewAsType(source, R.id.rating_value_textView, "field 'mRatingValue'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTriggerRecyclerLayout = null;
        target.mSelectIconRl = null;
        target.mSelectIconIv = null;
        target.mGoalDivider = null;
        target.mRatingTextView = null;
        target.mRatingPercentageRl = null;
        target.mRatingValue = null;

        // Removing the listener keeps the row view from holding the anonymous listener, which in
        // turn holds the holder.
        view2131689990.setOnClickListener(null);
        view2131689990 = null;

        this.target = null;
    }
}
