/*
 * Binds the tab layout and the toolbar text view of a ModuleActivity from its root view, on top of
 * what the HamburgerMenuActivity binding superclass binds, and sends clicks on the toolbar view to
 * onPrintClick through a debouncing listener. unbind runs the superclass unbind first, then nulls
 * both fields and detaches the click listener, so the activity keeps no reference to these views
 * afterwards.
 */
package com.quadador.fearfighter.modules.moduleone.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.modules.home.activity.HamburgerMenuActivity_ViewBinding;

/**
 * This class will bind the View for {@link ModuleActivity}
 */
public class ModuleActivity_ViewBinding<T extends ModuleActivity> extends HamburgerMenuActivity_ViewBinding<T> {
    /**
     * The toolbar view that got the click listener, kept so unbind can remove that listener.
     */
    private View view2131689594;

    @UiThread
    public ModuleActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        // Plain findRequiredView is used because the same view serves both as the click source
        // and, after castView, as the MagellanTextView field; it throws if the id is absent.
        View view = Utils.findRequiredView(source, R.id.toolbar_save_textView, "field 'mToolbarPrintOptionTV' and method 'onPrintClick'");
        target.mToolbarPrintOptionTV = Utils.castView(view, R.id.toolbar_save_textView, "field 'mToolbarPrintOptionTV'", MagellanTextView.class);
        view2131689594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrintClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.mTabLayout = null;
        target.mToolbarPrintOptionTV = null;

        view2131689594.setOnClickListener(null);
        view2131689594 = null;
    }
}
