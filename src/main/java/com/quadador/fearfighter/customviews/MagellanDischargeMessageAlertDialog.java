/*
 * Shows a full-screen, cancelable dialog whose message is a template: the first {0}, {1} and {2}
 * in the text are replaced by the date, day count and treatment name, and each inserted value is
 * then shown in a highlight color and bold. showDialog must be called first, because it inflates
 * the layout, binds mTextView through ButterKnife and only then shows the window. Tapping the OK
 * button sends code 0 to the callback passed to setClickCallback. The bindings are released when
 * the dialog leaves its window.
 */
package com.quadador.fearfighter.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.AlertDialogCallback;

public class MagellanDischargeMessageAlertDialog extends Dialog {
    private final Context context;
    private Unbinder mUnbinder;
    private AlertDialogCallback mClickCallback;
    @BindView(R.id.dialog_message_textView)
    MagellanTextView mTextView;


    public MagellanDischargeMessageAlertDialog(Context context) {
        // Uses a full activity theme with no title bar rather than a dialog theme.
        super(context, android.R.style.Theme_Black_NoTitleBar);
        this.context = context;
    }

    public void showDialog(String dischargeMessage, String dateStamp, String daysStamp, String treatmentName) {
        // requestWindowFeature only works before content is added, so it runs before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        int layout = R.layout.dialog_discharge_button_message;
        View view = inflater.inflate(layout, null);
        // Binding fills mTextView and wires the OK button, so it must come before any use of
        // mTextView.
        mUnbinder = ButterKnife.bind(this, view);

        String date = "{0}";
        String days = "{1}";
        String treatment = "{2}";

        int position;

        StringBuilder stringBuilder = new StringBuilder(dischargeMessage);
        // indexOf finds only the first {0}, and later copies stay as they are. Each replacement
        // can change the length of the text, so every later placeholder is searched again in the
        // updated builder.
        position = stringBuilder.indexOf(date);
        stringBuilder.replace(position, position + date.length(), dateStamp);

        position = stringBuilder.indexOf(days);
        stringBuilder.replace(position, position + days.length(), daysStamp);

        // A message without {2} keeps its text. A {2} at any position, including index 0, is
        // replaced.
        if (stringBuilder.toString().contains(treatment)) {
            position = stringBuilder.indexOf(treatment);
            if (position >= 0) {
                stringBuilder.replace(position, position + treatment.length(), treatmentName);
            }
        }


        Spannable wordtoSpan = new SpannableString(stringBuilder.toString());

        // Each highlight is placed at the first match of the inserted value in the finished text.
        // If the message has "Day 3" before a days value of "3", the first "3" is the one that
        // gets colored.
        int indexToHighLight = stringBuilder.indexOf(dateStamp);
        // The color span does not grow when text is typed at its edges, but the bold span does.
        // The text is not edited afterwards, so both spans cover the same range.
        wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.madison)), indexToHighLight, indexToHighLight + dateStamp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), indexToHighLight, indexToHighLight + dateStamp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        indexToHighLight = stringBuilder.indexOf(daysStamp);
        wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.madison)), indexToHighLight, indexToHighLight + daysStamp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), indexToHighLight, indexToHighLight + daysStamp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The treatment highlight is skipped when the name is not found.
        indexToHighLight = stringBuilder.indexOf(treatmentName);
        if (indexToHighLight >= 0) {
            wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.madison)), indexToHighLight, indexToHighLight + treatmentName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), indexToHighLight, indexToHighLight + treatmentName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        mTextView.setText(wordtoSpan);

        setContentView(view);
        // Cancelable, so the back key can close the dialog without any callback being called.
        setCancelable(true);
        show();

    }


    @OnClick(R.id.ok_got_it_button)
    public void onClickOkGot() {
        // Sends code 0. The dialog is not dismissed here, and a callback must be set before the
        // button is tapped.
        mClickCallback.alertDialogCallback((byte) 0);
    }


    public void setClickCallback(AlertDialogCallback alertDialogCallback) {
        mClickCallback = alertDialogCallback;

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mUnbinder stays null if showDialog never ran, and then there is nothing to unbind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
