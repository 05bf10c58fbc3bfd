/*
 * Shows a non-cancelable full-screen question dialog for a Step, with its introduction, the text
 * of its first question, and one button for each next step. Each button's view id is the next
 * step's id. A tap writes that id to selectedNextStepId on the hosting ModuleActivity, calls
 * isStepCompleted there, and then dismisses the dialog. The dialog must be created with a
 * ModuleActivity as its context, because the click handler casts to it.
 */
package com.quadador.fearfighter.customviews;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;

import java.util.List;

public class MagellanQuestionDialog extends Dialog {
    private final Context mContext;
    private Unbinder mUnbinder;
    @BindView(R.id.question_title_textView)
    TextView questionTitle;
    @BindView(R.id.question_intro_textView)
    TextView questionIntro;
    @BindColor(R.color.picton_blue)
    int buttonColor;

    /**
     * Text colors for the two states below: colors[0] is used when pressed and colors[1] when not.
     * Both are filled in showDialog.
     */
    private int[] colors = new int[2];

    /**
     * The second entry, the negated pressed attribute, matches any button that is not pressed. The
     * first entry that matches is the one used.
     */
    private int[][] states = new int[][]{
            new int[]{android.R.attr.state_pressed},
            new int[]{-android.R.attr.state_pressed},

    };

    private View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast fails unless the context passed to the constructor is a ModuleActivity.
            ModuleActivity mActivity = (ModuleActivity) mContext;
            // The button's id is the next step id set in createButton, so it identifies the chosen
            // step.
            mActivity.selectedNextStepId = v.getId();
            mActivity.isStepCompleted();
            dismiss();
        }
    };

    public MagellanQuestionDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        mContext = context;
    }

    public void showDialog(Step mStep) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int layout = R.layout.dialog_question;
        View layoutView = inflater.inflate(layout, null);
        mUnbinder = ButterKnife.bind(this, layoutView);

        questionIntro.setText(mStep.getMetadata().getIntroduction());
        // Only the first question is shown, so the metadata must contain at least one question.
        questionTitle.setText(mStep.getMetadata().getQuestion().get(0).getText());

        List<NextSteps> nextStepses = mStep.getNextSteps();
        // buttonColor is filled in by ButterKnife binding, so the colors can only be set after
        // bind.
        colors[0] = Color.WHITE;
        colors[1] = buttonColor;

        // One button is added for each next step, in list order. An empty list leaves no button,
        // and because the dialog is not cancelable it then has no way to close.
        for (NextSteps nextSteps : nextStepses) {
            createButton(nextSteps.getId(), nextSteps.getNavigationText(), layoutView);
        }

        setContentView(layoutView);
        setCancelable(false);
        show();

    }

    private void createButton(int nextStepId, String text, View layoutView) {
        MagellanButton mButton = new MagellanButton(mContext);
        mButton.setText(text);
        // Each next step id becomes a view id, and the click handler reads it back.
        mButton.setId(nextStepId);
        mButton.setTag(text);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_18));
        mButton.setBackgroundResource(R.drawable.button_ripple_effect);
        mButton.setTextColor(new ColorStateList(states, colors));
        mButton.setOnClickListener(mOnClick);
        mButton.setAllCaps(false);

        // Every call looks up the same container again, and each button is added below the
        // previous one.
        LinearLayout ll = (LinearLayout) layoutView.findViewById(R.id.step_decider_parent_layout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(getDimens(R.dimen.margin_30), getDimens(R.dimen.margin_10), getDimens(R.dimen.margin_30), 0);
        ll.addView(mButton, lp);
    }

    private int getDimens(int dimenId) {
        // The pixel size is cut to an int, so 30.75 becomes 30.
        return (int) mContext.getResources().getDimension(dimenId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mUnbinder stays null if showDialog never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
