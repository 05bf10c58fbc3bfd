/*
 * Connects eight views of a reports fragment's layout to its fields, and clears them again later.
 * The constructor finds each view by resource id under the source view, checks it against the
 * field's type and assigns it to the target. A missing or mistyped view therefore makes
 * construction fail. unbind sets the same eight fields to null and drops the target, so it works
 * once per binding.
 */
package com.quadador.fearfighter.modules.reports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.customviews.ReportsLineGraph;

public class ReportsPagerFragment_ViewBinding<T extends ReportsPagerFragment> implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ReportsPagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is absent or has another
    // type.
    target.mReportsLineGraph1 = Utils.findRequiredViewAsType(source, R.id.reports_graphView1, "field 'mReportsLineGraph1'", ReportsLineGraph.class);
    target.mGraphQuestionTitleTV1 = Utils.findRequiredViewAsType(source, R.id.reports_question_textView1, "field 'mGraphQuestionTitleTV1'", MagellanTextView.class);
    // Only the first graph has a red hint field; the second graph binds just a blue hint and its
    // parent layout.
    target.mBottomHintRedTextView1 = Utils.findRequiredViewAsType(source, R.id.reports_max_possible_value_tv1, "field 'mBottomHintRedTextView1'", MagellanTextView.class);
    target.mBottomHintBlueTextView1 = Utils.findRequiredViewAsType(source, R.id.reports_bottom_blue_hint_textView1, "field 'mBottomHintBlueTextView1'", MagellanTextView.class);
    target.mReportsLineGraph2 = Utils.findRequiredViewAsType(source, R.id.reports_graphView2, "field 'mReportsLineGraph2'", ReportsLineGraph.class);
    target.mGraphQuestionTitleTV2 = Utils.findRequiredViewAsType(source, R.id.reports_question_textView2, "field 'mGraphQuestionTitleTV2'", MagellanTextView.class);
    target.mBottomHintBlueTextView2 = Utils.findRequiredViewAsType(source, R.id.reports_bottom_blue_hint_textView2, "field 'mBottomHintBlueTextView2'", MagellanTextView.class);
    target.mGraph2ParentRL = Utils.findRequiredViewAsType(source, R.id.reports_graph2_parent_rl, "field 'mGraph2ParentRL'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind ends here and throws, so fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReportsLineGraph1 = null;
    target.mGraphQuestionTitleTV1 = null;
    target.mBottomHintRedTextView1 = null;
    target.mBottomHintBlueTextView1 = null;
    target.mReportsLineGraph2 = null;
    target.mGraphQuestionTitleTV2 = null;
    target.mBottomHintBlueTextView2 = null;
    target.mGraph2ParentRL = null;

    this.target = null;
  }
}
