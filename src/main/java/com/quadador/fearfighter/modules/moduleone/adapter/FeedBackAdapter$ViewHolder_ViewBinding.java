/*
 * Binds the four text views of a feedback row, namely title, time, score and text, to a
 * FeedBackAdapter.ViewHolder by id; each lookup throws if the view is missing or is not a
 * TextView. unbind nulls the four fields and clears target, and a second call throws
 * IllegalStateException.
 */
package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class FeedBackAdapter$ViewHolder_ViewBinding<T extends FeedBackAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FeedBackAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mFeedbackTitleTv = Utils.findRequiredViewAsType(source, R.id.feedback_title_tv, "field 'mFeedbackTitleTv'", TextView.class);
        target.mFeedbackTimeTv = Utils.findRequiredViewAsType(source, R.id.feedback_time_tv, "field 'mFeedbackTimeTv'", TextView.class);
        target.mFeedbackScoreTv = Utils.findRequiredViewAsType(source, R.id.feedback_score_tv, "field 'mFeedbackScoreTv'", TextView.class);
        target.mFeedbackTextTv = Utils.findRequiredViewAsType(source, R.id.feedback_text_tv, "field 'mFeedbackTextTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFeedbackTitleTv = null;
        target.mFeedbackTimeTv = null;
        target.mFeedbackScoreTv = null;
        target.mFeedbackTextTv = null;

        this.target = null;
    }
}
