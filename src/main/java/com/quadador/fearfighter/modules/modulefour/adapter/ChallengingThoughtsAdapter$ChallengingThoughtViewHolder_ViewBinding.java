/*
 * Finds the four TextViews of a challenging-thought row inside a given view and assigns them to
 * the holder's fields, then nulls the fields on unbind. Each field is matched to exactly one
 * layout id. unbind may be called only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.quadador.fearfighter.modules.modulefour.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class ChallengingThoughtsAdapter$ChallengingThoughtViewHolder_ViewBinding<T extends
        ChallengingThoughtsAdapter.ChallengingThoughtViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ChallengingThoughtsAdapter$ChallengingThoughtViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source and names the quoted field in the
        // message, so all four ids must exist in the row layout.
        target.mNegativeThoughtTextView = Utils.findRequiredViewAsType(source,
                R.id.negative_thought_ans_textView, "field 'mNegativeThoughtTextView'", TextView.class);
        target.mNegativeBeliefTextView = Utils.findRequiredViewAsType(source,
                R.id.yourbelief_negative_ans_textView, "field 'mNegativeBeliefTextView'", TextView.class);
        target.mAlternativeThoughtTextView = Utils.findRequiredViewAsType(source,
                R.id.alternative_thought_ans_textView, "field 'mAlternativeThoughtTextView'", TextView.class);
        target.mAlternateBeliefTextView = Utils.findRequiredViewAsType(source,
                R.id.yourbelief_alternative_ans_textView, "field 'mAlternateBeliefTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNegativeThoughtTextView = null;
        target.mNegativeBeliefTextView = null;
        target.mAlternativeThoughtTextView = null;
        target.mAlternateBeliefTextView = null;

        // Target is cleared last so that the null check above catches a repeated unbind.
        this.target = null;
    }
}
