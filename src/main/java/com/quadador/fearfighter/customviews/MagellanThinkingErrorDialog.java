/*
 * Shows a cancellable full-screen dialog with a title and a RecyclerView list built from the given
 * Metadata. showDialog stores the metadata and tag, inflates and binds a fresh layout, shows the
 * window and sets the title by tag. It then fills the list through callThinkingErrorsList, which
 * reads those stored fields. Detaching from the window releases the view bindings.
 */
package com.quadador.fearfighter.customviews;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.modulefour.adapter.ThinkingErrorAdapter;

/**
 *
 * ThinkingErrorDialog class lists either the
 * Thinking Errors or the Challenging questions
 *
 */
public class MagellanThinkingErrorDialog extends Dialog {

    private final Context mContext;
    private Metadata metadata;
    private int tag;
    private Unbinder mUnbinder;

    @BindView(R.id.thinking_error_listId)
    RecyclerView mThinkingErrorList;

    @BindView(R.id.thinking_error_title_textView)
    TextView mTitle;

    public MagellanThinkingErrorDialog(final Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        mContext = context;
    }

    public void showDialog(Metadata metadata, int tag) {

        this.metadata = metadata;
        this.tag = tag;
        // A null unbinder marks the first show. The no-title feature has to be requested before
        // any content is set, and on later calls content is already in place.
        if (mUnbinder == null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_thinking_error, null);
        mUnbinder = ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setCancelable(true);
        show();

        // Tag 1 selects the thinking-error title, and any other value selects the
        // challenging-questions title. The same tag is also passed to the adapter.
        if (tag == 1) {
            mTitle.setText(R.string.thinking_error);
        } else {
            mTitle.setText(R.string.challenging_questions);
        }
        callThinkingErrorsList();
    }

    private void callThinkingErrorsList() {

        // A new adapter is built on each call from the fields saved by showDialog, so showDialog
        // must set them first.
        ThinkingErrorAdapter mThinkingErrorAdapter = new ThinkingErrorAdapter(metadata, tag);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // This tells the RecyclerView that its own size does not change when the adapter contents
        // change.
        mThinkingErrorList.setHasFixedSize(true);
        mThinkingErrorList.setLayoutManager(mLayoutManager);
        mThinkingErrorList.setItemAnimator(new DefaultItemAnimator());
        mThinkingErrorList.setAdapter(mThinkingErrorAdapter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
