/*
 * Connects a MultiVideosWithoutParent instance to its inflated layout. The constructor looks up
 * views in source and stores them in the target's fields. It also installs click listeners that
 * forward to the target's handlers and reads two theme-aware colors. It keeps its own reference to
 * each view that got a listener, so unbind can detach those listeners and clear the target's
 * fields. unbind may run only once after construction.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class MultiVideosWithoutParent_ViewBinding<T extends MultiVideosWithoutParent> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    private View continueTextView;

    private View videoPlayIconImageView;

    private View videoClickToPlayTextView;


    @UiThread
    public MultiVideosWithoutParent_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup makes construction fail when the id is absent from source, so the
        // layout must contain both continue_textView and the recycler view.
        View view = Utils.findRequiredView(source, R.id.continue_textView, "field 'continueTextView'");
        target.continueTextView = Utils.castView(view, R.id.continue_textView, "field 'continueTextView'", TextView.class);
        continueTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueButtonClick();
            }
        });
        target.mVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.multi_video_without_parent_recyclerview, "field 'mVideoRecyclerView'", RecyclerView.class);
        // The play icon and title are optional: findViewById may return null, in which case no
        // listener is attached and unbind skips that view. Both views forward to the same
        // onPlayVideoClick handler.
        view = source.findViewById(R.id.video_icon_image_View);
        if (view != null) {
            videoPlayIconImageView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onPlayVideoClick();
                }
            });
        }
        view = source.findViewById(R.id.video_title_textView);
        if (view != null) {
            videoClickToPlayTextView = view;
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

        // Colors are resolved against the source context's theme, so a color that refers to a
        // theme attribute takes the activity's value.
        target.buttonBlueColor = Utils.getColor(res, theme, R.color.colorPrimary);
        target.grayColor = Utils.getColor(res, theme, R.color.regent_gray);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.continueTextView = null;

        target.mVideoRecyclerView = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners, which capture the target.
        continueTextView.setOnClickListener(null);
        continueTextView = null;
        if (videoPlayIconImageView != null) {
            videoPlayIconImageView.setOnClickListener(null);
            videoPlayIconImageView = null;
        }
        if (videoClickToPlayTextView != null) {
            videoClickToPlayTextView.setOnClickListener(null);
            videoClickToPlayTextView = null;
        }

        this.target = null;
    }
}
