/*
 * Resolves resources, not views, for an AnxietyManagementTechniquesAdater: two drawables and two
 * colors are read from the given Context's Resources and theme and stored on the target. unbind
 * only drops the reference to the target and leaves those resource fields set; a second unbind
 * throws IllegalStateException.
 */
package com.quadador.fearfighter.modules.moduleone.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class AnxietyManagementTechniquesAdater_ViewBinding<T extends AnxietyManagementTechniquesAdater> implements Unbinder {
    protected T target;

    @Deprecated
    @UiThread
    public AnxietyManagementTechniquesAdater_ViewBinding(T target, View source) {
        // Uses the view's Context, so both constructors bind the same four values.
        this(target, source.getContext());
    }

    @UiThread
    public AnxietyManagementTechniquesAdater_ViewBinding(T target, Context context) {
        this.target = target;

        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.buttonShape = Utils.getDrawable(res, theme, R.drawable.button_shape);
        target.buttonShapeGray = Utils.getDrawable(res, theme, R.drawable.button_shape_gray);
        target.regentGray = Utils.getColor(res, theme, R.color.regent_gray);
        target.colorPrimary = Utils.getColor(res, theme, R.color.colorPrimary);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks bindings that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
    }
}
