/*
 * Binds the five views of a helper row to a FindHelperAdapter.HelperViewHolder: a single text view
 * and a group holding an icon, a title and a text. Each lookup is by id in the row view and throws
 * if the view is missing or of another type. unbind nulls all five fields and clears target; a
 * second call throws IllegalStateException.
 */
package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class FindHelperAdapter$HelperViewHolder_ViewBinding<T extends FindHelperAdapter.HelperViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public FindHelperAdapter$HelperViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.mTextView = Utils.findRequiredViewAsType(source, R.id.helper_list_textView, "field 'mTextView'", TextView.class);
		target.mSpottingSignsRl = Utils.findRequiredViewAsType(source, R.id.spotting_signs_rl, "field 'mSpottingSignsRl'", RelativeLayout.class);
		target.mSpottingSignsIv = Utils.findRequiredViewAsType(source, R.id.spotting_signs_iv, "field 'mSpottingSignsIv'", ImageView.class);
		target.mSpottingSignsTitleTv = Utils.findRequiredViewAsType(source, R.id.spotting_signs_title_tv, "field 'mSpottingSignsTitleTv'", TextView.class);
		target.mSpottingSignsTextTv = Utils.findRequiredViewAsType(source, R.id.spotting_signs_text_tv, "field 'mSpottingSignsTextTv'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, so the fields are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTextView = null;
		target.mSpottingSignsRl = null;
		target.mSpottingSignsIv = null;
		target.mSpottingSignsTitleTv = null;
		target.mSpottingSignsTextTv = null;

		this.target = null;
	}
}
