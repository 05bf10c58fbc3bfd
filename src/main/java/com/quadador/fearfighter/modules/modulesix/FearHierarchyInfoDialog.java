/*
 * Full-screen dialog that explains a fear hierarchy, filled either from a prequestionnaire or from
 * a saved fear hierarchy. showDialog does all the work in one pass: it inflates the layout, binds
 * the views, fills in the text and styling, then sets the content and shows the dialog. The view
 * fields can only be used between that bind and onDetachedFromWindow, where they are unbound
 * again.
 */
package com.quadador.fearfighter.modules.modulesix;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.Questionnaires;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;

import java.util.List;

/**
 * This dialog shows the default fear hierarchy info when creating fear hierarchy is shown for first time.
 * Or it will show the info of current/previously created fear hierarchy depends on the params passed to showDialog method.
 */

public class FearHierarchyInfoDialog extends Dialog {

    /**
     * Each bound field is null until showDialog binds the layout, and null again after the dialog
     * leaves the window.
     */
    @BindView(R.id.create_fear_hierarchy_textView)
    MagellanTextView mCreateFearHierarchyTextView;
    @BindView(R.id.here_trigger_textView)
    MagellanTextView mHereTriggerTextView;
    @BindView(R.id.rating_textView)
    MagellanTextView mFearHierarchyTextView;
    @BindView(R.id.rating_percentage_rl)
    RelativeLayout mRatingPercentageRl;
    @BindView(R.id.rating_value_textView)
    MagellanTextView mRatingValueTextView;
    @BindView(R.id.fear_hierarchy_layout)
    LinearLayout mFearHierarchyLayout;
    @BindView(R.id.goal_divider)
    View mGoalDivider;
    /**
     * Used only to get the layout inflater in showDialog.
     */
    private final Context context;
    private Unbinder mUnBinder;

    public FearHierarchyInfoDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar); //To disable action bar theme
        this.context = context;
    }

    /**
     * Either argument may be null. With a questionnaire list, the dialog shows the introduction of
     * the third entry and the text of that entry's third question, so the list needs at least
     * three entries and that entry at least three questions. Without a list, it uses the default
     * trigger title and shows the rating panel with the current-goal background and divider
     * colour.
     */
    public void showDialog(List<Questionnaires> preQuestionnaireList, FearHierarchyDataResponse mFearHierarchyDataResponse) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_fear_hierarchy_info, null);
        mUnBinder = ButterKnife.bind(this, view);
        if (preQuestionnaireList != null) {
            mCreateFearHierarchyTextView.setText(preQuestionnaireList.get(2).getIntroduction());
            List<Question> question = preQuestionnaireList.get(2).getQuestion();
            mHereTriggerTextView.setText(question.get(2).getText());
        } else {
            mCreateFearHierarchyTextView.setText(R.string.trigger_name);
            mRatingPercentageRl.setVisibility(View.VISIBLE);
            mFearHierarchyLayout.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.goal_current_background));
            mGoalDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tree_poppy));
        }
        if (mFearHierarchyDataResponse != null) {
            // The rating is turned into text first, because passing the int straight to setText
            // would be read as a string resource id. A null description is shown as empty text.
            mRatingValueTextView.setText(String.valueOf(mFearHierarchyDataResponse.getTriggerRating()));
            mFearHierarchyTextView.setText(mFearHierarchyDataResponse.getTriggerDescription() != null ? mFearHierarchyDataResponse.getTriggerDescription() : "");
        }
        setContentView(view);
        setCancelable(true);
        show();
    }

    @OnClick(R.id.dialog_positive_button)
    public void onPositiveButtonClick() {
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This is null when the dialog was never shown through showDialog, so there is nothing to
        // unbind.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }
}
