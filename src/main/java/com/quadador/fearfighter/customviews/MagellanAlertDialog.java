package com.quadador.fearfighter.customviews;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.AlertDialogCallback;

/**
 * A dialog with a title, an optional hint and two buttons, made with MagellanAlertDialogBuilder.
 * Button 1 reports AlertDialogCallback.OK (0) and button 2 reports CANCEL (1). The dialog does not
 * close itself on a tap: the callback decides, and calls dismiss when it is done.
 */
public class MagellanAlertDialog extends Dialog {

    private final AlertDialogCallback mCallback;
    private final String mTitle;
    private final String mButton1Text;
    private final String mButton2Text;
    private final String mDownloadPreferenceHint;

    private MagellanAlertDialog(final MagellanAlertDialogBuilder builder) {
        super(builder.mContext);
        mCallback = builder.mCallback;
        mTitle = builder.mTitle;
        mButton1Text = builder.mButton1Text;
        mButton2Text = builder.mButton2Text;
        mDownloadPreferenceHint = builder.mDownloadPreferenceHint;
    }

    /**
     * Lays out the texts given to the builder and shows the dialog. It starts not cancelable, so
     * Back and outside taps do nothing until a caller calls setCancelable(true).
     */
    public void showDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_magellan_alert);

        ((TextView) findViewById(R.id.magellan_alert_title_textView)).setText(mTitle);

        // The hint line is shown only when the builder was given one.
        if (!TextUtils.isEmpty(mDownloadPreferenceHint)) {
            TextView hintTextView = (TextView) findViewById(R.id.magellan_alert_hint_textView);
            hintTextView.setText(mDownloadPreferenceHint);
            hintTextView.setVisibility(View.VISIBLE);
        }

        TextView button1 = (TextView) findViewById(R.id.magellan_alert_button1);
        button1.setText(mButton1Text);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.alertDialogCallback(AlertDialogCallback.OK);
            }
        });

        TextView button2 = (TextView) findViewById(R.id.magellan_alert_button2);
        button2.setText(mButton2Text);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.alertDialogCallback(AlertDialogCallback.CANCEL);
            }
        });

        setCancelable(false);
        show();
    }

    /**
     * Collects the dialog's texts; build makes the dialog, and showDialog shows it.
     */
    public static class MagellanAlertDialogBuilder {

        private final Context mContext;
        private final AlertDialogCallback mCallback;
        private String mTitle;
        private String mButton1Text;
        private String mButton2Text;
        private String mDownloadPreferenceHint;

        /**
         * The callback receives the tapped button, 0 for button 1 and 1 for button 2.
         */
        public MagellanAlertDialogBuilder(final Context context, final AlertDialogCallback callback) {
            mContext = context;
            mCallback = callback;
        }

        public MagellanAlertDialogBuilder title(final String title) {
            mTitle = title;
            return this;
        }

        public MagellanAlertDialogBuilder button1Text(final String button1Text) {
            mButton1Text = button1Text;
            return this;
        }

        public MagellanAlertDialogBuilder button2Text(final String button2Text) {
            mButton2Text = button2Text;
            return this;
        }

        /**
         * A line shown under the title; without it the dialog has none.
         */
        public MagellanAlertDialogBuilder downloadPreferenceHint(final String downloadPreferenceHint) {
            mDownloadPreferenceHint = downloadPreferenceHint;
            return this;
        }

        public MagellanAlertDialog build() {
            return new MagellanAlertDialog(this);
        }
    }
}
