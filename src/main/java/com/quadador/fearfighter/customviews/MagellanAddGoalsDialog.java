/*
 * Shows a full-screen, non-cancelable two-button message dialog whose text depends on whether it
 * is for module one, and reports the pressed button to an AlertDialogCallback as a byte code. It
 * declares no bound view fields; binding only attaches the two click handlers.
 */
package com.quadador.fearfighter.customviews;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.AlertDialogCallback;

public class MagellanAddGoalsDialog extends Dialog {

    private final Context mContext;
    private Unbinder mUnbinder;
    private AlertDialogCallback mClickCallback;

    public MagellanAddGoalsDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        mContext = context;
    }

    /**
     * setClickCallback must be called first, as both handlers use the callback without a null
     * check.
     */
    public void showDialog(boolean isModuleOne) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_two_buttons_message, null);
        mUnbinder = ButterKnife.bind(this, layout);
        setContentView(layout);

        // Looked up directly because the message view is not a bound field.
        MagellanTextView mTitleTextView = (MagellanTextView) layout.findViewById(R.id.dialog_message_textView);

        if (isModuleOne) {
            mTitleTextView.setText(R.string.module1_text_title);
        } else {
            mTitleTextView.setText(R.string.add_challenges);
        }

        setCancelable(false);
        show();
    }

    /**
     * Dismisses before notifying, so the callback runs with the dialog already closed; positive
     * sends 0 and negative sends 1.
     */
    @OnClick(R.id.dialog_positive_button) public void onPositiveButtonClick() {
        dismiss();
        mClickCallback.alertDialogCallback((byte) 0);
    }

    @OnClick(R.id.dialog_negative_button) public void onNegativeButtonClick() {
        dismiss();
        mClickCallback.alertDialogCallback((byte) 1);

    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setClickCallback(final AlertDialogCallback clickCallback) {
        mClickCallback = clickCallback;
    }
}
