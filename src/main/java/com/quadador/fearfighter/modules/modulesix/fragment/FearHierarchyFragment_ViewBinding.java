/*
 * Connects a FearHierarchyFragment to its inflated layout, in the Butter Knife style. The
 * constructor looks up each view, assigns it to the target's fields, and routes clicks on the done
 * button and the continue layout to target.onClicks. unbind reverses all of this so the fragment
 * holds no views after teardown.
 */
package com.quadador.fearfighter.modules.modulesix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanButton;
import com.quadador.fearfighter.customviews.MagellanEditText;
import com.quadador.fearfighter.customviews.MagellanTextView;

/**
 * Class of view binding for fear hierarchy fragment.
 */


public class FearHierarchyFragment_ViewBinding<T extends FearHierarchyFragment> implements Unbinder {
    /**
     * The done button and the text, bar and edit fields are required. Butter Knife's Utils lookups
     * throw if any is missing from the layout.
     */
    @UiThread
    public FearHierarchyFragment_ViewBinding(final T target, View view) {
        this.target = target;

        View view1;
        view1 = Utils.findRequiredView(view, R.id.new_trigger_done_button, "field 'mNewTriggerButton'");
        target.mNewTriggerButton = Utils.castView(view1, R.id.new_trigger_done_button, "field 'mNewTriggerButton'", MagellanButton.class);
        // Kept so that unbind can detach the listener later.
        doneButtonView = view1;
        // The debouncing listener suppresses rapid repeated clicks, so one tap opens a single
        // trigger dialog.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        target.createHierarchyText = Utils.findRequiredViewAsType(view, R.id.fear_hierarchy_textView, "field 'createHierarchyText'", MagellanTextView.class);
        target.triggerTextView = Utils.findRequiredViewAsType(view, R.id.trigger_from_diary_textView, "field 'triggerTextView'", MagellanTextView.class);
        target.anxietyRatingTextView = Utils.findRequiredViewAsType(view, R.id.anxiety_rating_textView, "field 'anxietyRatingTextView'", MagellanTextView.class);
        target.clickListenTextView = Utils.findRequiredViewAsType(view, R.id.click_listen_title, "field 'clickListenTextView'", MagellanTextView.class);
        target.mCreateFearHierarchyProgressBar = Utils.findRequiredViewAsType(view, R.id.create_fear_hierarchy_seekbar, "field 'mCreateFearHierarchyProgressBar'", ProgressBar.class);
        target.fearHierarchyPercentageTextView = Utils.findRequiredViewAsType(view, R.id.fear_hierarchy_percentage_title, "field 'fearHierarchyPercentageTextView'", MagellanTextView.class);
        target.triggerFromDiaryEditText = Utils.findRequiredViewAsType(view, R.id.trigger_from_diary_editText, "field 'triggerFromDiaryEditText'", MagellanEditText.class);

        // The continue layout is optional and looked up with plain findViewById. When it is
        // absent, no listener is set and the field stays null, matching @Optional on onClicks.
        view1 = view.findViewById(R.id.fear_hierarchy_continue_layoutId);
        if (view1 != null) {
            continueLayoutView = view1;
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClicks(p0);
                }
            });
        }
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mNewTriggerButton = null;
        target.createHierarchyText = null;
        target.triggerTextView = null;
        target.anxietyRatingTextView = null;
        target.clickListenTextView = null;
        target.mCreateFearHierarchyProgressBar = null;
        target.fearHierarchyPercentageTextView = null;
        target.triggerFromDiaryEditText = null;

        // The done button always exists after construction, so it is cleared without a null check.
        doneButtonView.setOnClickListener(null);
        doneButtonView = null;

        // Null-checked because the continue layout may not have been present when binding.
        if (continueLayoutView != null) {
            continueLayoutView.setOnClickListener(null);
            continueLayoutView = null;
        }

        // Marks these bindings as cleared for the guard above.
        this.target = null;
    }

    protected T target;

    private View doneButtonView;
    private View continueLayoutView;
}
