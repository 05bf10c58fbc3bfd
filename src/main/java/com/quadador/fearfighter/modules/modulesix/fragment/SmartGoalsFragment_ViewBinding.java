/*
 * Binds SmartGoalsFragment to its layout. The constructor looks up four required views and casts
 * them into the fragment's fields. Clicks on the click-to-play text and on the optional play icon
 * go to onPlayVideoClick, and clicks on the continue text go to onContinueButtonClick. It then
 * resolves the loblolly colour against the source view's theme. unbind clears the fields and
 * detaches the listeners; it may run only once, and a second call throws IllegalStateException.
 */
package com.quadador.fearfighter.modules.modulesix.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;

public class SmartGoalsFragment_ViewBinding<T extends SmartGoalsFragment> implements Unbinder {
    protected T target;

    /**
     * The views that carry listeners are kept so unbind can detach them. The first two are
     * required and so are non-null after construction; the third is set only when the play icon
     * exists.
     */
    private View view2131689935;
    private View view2131689926;
    private View view2131689936;

    @UiThread
    public SmartGoalsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, so the layout must contain this text view;
        // castView then checks that it is a MagellanTextView.
        view = Utils.findRequiredView(source, R.id.video_click_toPlay_textView, "field 'mClickToPlayTextView'");
        target.mClickToPlayTextView = Utils.castView(view, R.id.video_click_toPlay_textView, "field 'mClickToPlayTextView'", MagellanTextView.class);
        view2131689935 = view;
        // The debounced listener means a quick run of taps reaches onPlayVideoClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayVideoClick();
            }
        });
        target.mBitmapImageView = Utils.findRequiredViewAsType(source, R.id.video_frame_imageView, "field 'mBitmapImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.smart_continue_textId, "field 'mContinueTextView'");
        target.mContinueTextView = Utils.castView(view, R.id.smart_continue_textId, "field 'mContinueTextView'", TextView.class);
        view2131689926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueButtonClick();
            }
        });
        target.mSmartRecyclerView = Utils.findRequiredViewAsType(source, R.id.smart_inner_rv, "field 'mSmartRecyclerView'", RecyclerView.class);
        // The play icon is looked up with findViewById, so layouts without it still bind, and both
        // play controls share the same handler.
        view = source.findViewById(R.id.video_play_icon_imageView);
        if (view != null) {
            view2131689936 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onPlayVideoClick();
                }
            });
        }
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Passing both the resources and the theme resolves the colour for the source view's
        // context.
        target.buttonBlueColor = Utils.getColor(res, theme, R.color.loblolly);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mClickToPlayTextView = null;
        target.mBitmapImageView = null;
        target.mContinueTextView = null;
        target.mSmartRecyclerView = null;

        // No null check is needed here, because the constructor would have thrown if either of
        // these views had been missing.
        view2131689935.setOnClickListener(null);
        view2131689935 = null;
        view2131689926.setOnClickListener(null);
        view2131689926 = null;
        if (view2131689936 != null) {
            view2131689936.setOnClickListener(null);
            view2131689936 = null;
        }

        this.target = null;
    }
}
