/*
 * Wires AddCoreBeliefsFragment to its layout: the constructor looks up each annotated view by id,
 * stores it in the fragment, and routes clicks on the bottom bar to the fragment's onClick. unbind
 * reverses this, clearing the fragment's view fields and the click listener so no view outlives
 * the binding.
 */
package com.quadador.fearfighter.modules.modulefive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class AddCoreBeliefsFragment_ViewBinding<T extends AddCoreBeliefsFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener it installs.
     */
    private View bottomLlView;

    @UiThread
    public AddCoreBeliefsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so layout and fields must stay in step.
        target.mCoreBeliefTitleTv = Utils.findRequiredViewAsType(source, R.id.core_belief_title_tv, "field 'mCoreBeliefTitleTv'", TextView.class);
        target.mCoreBeliefContentTv = Utils.findRequiredViewAsType(source, R.id.core_belief_content_tv, "field 'mCoreBeliefContentTv'", TextView.class);
        target.mCoreBeliefAddOneTv = Utils.findRequiredViewAsType(source, R.id.core_belief_add_one_tv, "field 'mCoreBeliefAddOneTv'", TextView.class);
        target.mCoreBeliefAddOneContentTv = Utils.findRequiredViewAsType(source, R.id.core_belief_add_one_content_tv, "field 'mCoreBeliefAddOneContentTv'", EditText.class);
        target.mCoreBeliefAddTwoTv = Utils.findRequiredViewAsType(source, R.id.core_belief_add_two_tv, "field 'mCoreBeliefAddTwoTv'", TextView.class);
        target.mCoreBeliefAddTwoContentTv = Utils.findRequiredViewAsType(source, R.id.core_belief_add_two_content_tv, "field 'mCoreBeliefAddTwoContentTv'", EditText.class);

        View view;
        bottomLlView = view = Utils.findRequiredView(source, R.id.bottom_ll, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCoreBeliefTitleTv = null;
        target.mCoreBeliefContentTv = null;
        target.mCoreBeliefAddOneTv = null;
        target.mCoreBeliefAddOneContentTv = null;
        target.mCoreBeliefAddTwoTv = null;
        target.mCoreBeliefAddTwoContentTv = null;

        bottomLlView.setOnClickListener(null);
        bottomLlView = null;

        this.target = null;
    }
}
