/*
 * Shows a full-screen, non-cancelable congratulations dialog with a message and up to three
 * buttons, each of which reports its choice through a CongratulationsDialogClickCallback and then
 * dismisses the dialog. Callers set the optional button labels and the callback first, then call
 * showDialog, which inflates the layout, binds the views and applies the labels. Views are bound
 * in showDialog and released again when the dialog leaves the window.
 */
package com.quadador.fearfighter.customviews;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.home.interfaces.CongratulationsDialogClickCallback;

/**
 * Congratulation Alert Dialog
 */
public class CongratulationAlertDialog extends Dialog {

    @BindView(R.id.congrats_take_a_break_button) MagellanButton mButton1;
    @BindView(R.id.congrats_next_module_button) MagellanButton mButton2;

    /**
     * Hidden and disabled whenever a second label is set, so the dialog then offers only two
     * choices.
     */
    @BindView(R.id.congrats_update_fear_diary_button) MagellanButton mButton3;
    private final Context context;
    private CongratulationsDialogClickCallback mClickCallback;

    @BindView(R.id.congratulations_message) MagellanTextView mCongratsMessageTextView;
    private String mText1;
    private String mText2;

    private Unbinder mUnbinder;

    public CongratulationAlertDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        this.context = context;
    }

    /**
     * Must come after setText1, setText2 and setButtonClickCallback: the labels are read only
     * here, once, and the click handlers call the callback without a null check.
     */
    public void showDialog(String message) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_congratulations, null);
        // Binding must come before the setText calls below, since the view fields are null until
        // then.
        mUnbinder = ButterKnife.bind(this, layout);
        setContentView(layout);

        setCancelable(false);
        mCongratsMessageTextView.setText(message);

        // An empty or null label keeps the text the layout already has.
        if(!TextUtils.isEmpty(mText1)){
            mButton1.setText(mText1);
        }

        if(!TextUtils.isEmpty(mText2)){
            mButton2.setText(mText2);
            mButton3.setEnabled(false);
            mButton3.setVisibility(View.INVISIBLE);
        }

        show();
    }

    @OnClick(R.id.congrats_take_a_break_button) public void onTakeABreakButtonClick() {
        mClickCallback.onHalfMinuteBreakClick();
        dismiss();
    }

    @OnClick(R.id.congrats_next_module_button) public void onNextModuleButtonClick() {
        mClickCallback.onNextModuleClick();

        dismiss();
    }

    @OnClick(R.id.congrats_update_fear_diary_button) public void onUpdateFearDiaryButtonClick() {
        mClickCallback.onUpdateFearDiaryClick();

        dismiss();
    }

    public void setText1(String text1){
        this.mText1 = text1;
    }

    public void setText2(String text2){
        this.mText2 = text2;
    }

      public void setButtonClickCallback(final CongratulationsDialogClickCallback clickCallback) {
        mClickCallback = clickCallback;
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
