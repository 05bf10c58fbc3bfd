package com.quadador.fearfighter.modules.moduleeight.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class TriggerCompleteCheck_ViewBinding<T extends TriggerCompleteCheck> implements Unbinder {
  protected T target;

  private View nextLinearView;

  private View backLinearView;

  @UiThread
  public TriggerCompleteCheck_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.triggerRatingLayout = Utils.findRequiredView(source, R.id.trigger_feedback_layout, "field 'triggerRatingLayout'");
    target.goalRatingLayout = Utils.findRequiredView(source, R.id.goal_feedback_layout, "field 'goalRatingLayout'");
    target.workAgainText = Utils.findRequiredViewAsType(source, R.id.work_again_text, "field 'workAgainText'", TextView.class);
    // Both button rows are optional, matching @Optional on the handlers. A missing id leaves the
    // field null and no click is wired.
    view = source.findViewById(R.id.next_linearId);
    if (view != null) {
      nextLinearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.triggerCompletionYes();
        }
      });
    }
    view = source.findViewById(R.id.back_linearId);
    if (view != null) {
      backLinearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.triggerCompletionNo();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before it touches the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.triggerRatingLayout = null;
    target.goalRatingLayout = null;
    target.workAgainText = null;

    // These null checks mirror the optional lookups in the constructor.
    if (nextLinearView != null) {
      nextLinearView.setOnClickListener(null);
      nextLinearView = null;
    }
    if (backLinearView != null) {
      backLinearView.setOnClickListener(null);
      backLinearView = null;
    }

    this.target = null;
  }
}
