/*
 * Fills a MagellanQuestionDialog's title and intro fields and its button colour from the inflated
 * view when constructed; unbind later clears the view fields and drops the dialog, so a second
 * unbind throws.
 */
package com.quadador.fearfighter.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

/**
 * Binds the question dialog's title and introduction views and the colour used for its step
 * buttons.
 */
public class MagellanQuestionDialog_ViewBinding<T extends MagellanQuestionDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MagellanQuestionDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not a
    // TextView, so a mismatched layout fails here at binding rather than later.
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title_textView, "field 'questionTitle'", TextView.class);
    target.questionIntro = Utils.findRequiredViewAsType(source, R.id.question_intro_textView, "field 'questionIntro'", TextView.class);

    // The colour is resolved against the inflated view's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.buttonColor = Utils.getColor(res, theme, R.color.picton_blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // buttonColor is left set, as it holds a colour value rather than a view.
    target.questionTitle = null;
    target.questionIntro = null;

    this.target = null;
  }
}
