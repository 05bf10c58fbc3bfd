/*
 * Full-screen dialog that lists the rating choices for one question in a vertical list. A caller
 * registers a click callback with setClickCallback and then calls showDialog. showDialog builds a
 * RatingAdapter from the question and percentage and hands it that callback. The views are unbound
 * when the dialog leaves the window.
 */
package com.quadador.fearfighter.modules.modulesix;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.modulesix.adapter.RatingAdapter;

/**
 * Dialog showing the rating options for a question
 */

public class RatingDialog extends Dialog {

    @BindView(R.id.rating_rv)
    RecyclerView mRatingRv;

    private final Context context;
    private Unbinder mUnBinder;
    /**
     * Read only in showDialog, so it must be set before that call; a later setClickCallback does
     * not reach the adapter already built.
     */
    private OnItemClickListener mOnItemClickListener;

    public RatingDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar); //To disable action bar theme
        this.context = context;
    }

    public void showDialog(Question question, int percentage) {
        // Requested before setContentView, as window features must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_rating, null);
        mUnBinder = ButterKnife.bind(this, view);
        RatingAdapter mRatingAdapter = new RatingAdapter(context, question, percentage);
        mRatingAdapter.setRatingItemClick(mOnItemClickListener);
        mRatingRv.setLayoutManager(new LinearLayoutManager(context));
        mRatingRv.setAdapter(mRatingAdapter);
        setContentView(view);
        setCancelable(true);
        show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null if showDialog was never called.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    public void setClickCallback(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
