/*
 * Shows one question as a card: its text, an icon chosen by the question's ordering, and its
 * options in a multi-selection list. The question comes from the "QuestionnaireData" argument.
 * Clicks on the back and next rows go to an OnButtonClickListener, which the caller sets with
 * setButtonCallback. The "isBackEnabled" and "isNextEnabled" flags set the color of the two labels
 * and whether the back row shows. The host is cast to ModuleActivity to set the toolbar title.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.adapter.MultiSelectionQuestionAdapter;
import com.quadador.fearfighter.modules.moduleone.interfaces.OnButtonClickListener;

public class MultiSelectionQuestionFragment extends BaseFragment {

    @BindView(R.id.spotting_signs_title)
    TextView mQuestionnaireTitleTv;
    @BindView(R.id.spotting_signs_recyclerView)
    RecyclerView mQuestionnaireListRv;
    @BindView(R.id.spotting_signs_icon)
    ImageView mSpottingSignsImageView;
    @BindView(R.id.program_goals_back_textView)
    TextView mProgramGoalsBackTextView;
    @BindView(R.id.program_goals_next_textView)
    TextView mProgramGoalsNextTextView;
    @BindView(R.id.back_linearId)
    LinearLayout mBackLinearId;
    private Question mQuestion;
    /**
     * Null until setButtonCallback is called, and both row clicks use it.
     */
    private OnButtonClickListener mOnButtonClickListener;
    private MagellanMessageAlertDialog mMessageQuestDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spotting_signs_card_view, container, false);
        // Binding here means every bound field is ready by the time onViewCreated runs.
        initButterKnife(view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.spotting_signs_title));
        Bundle args = getArguments();
        // initObjects reads this question's text, ordering and options, so the argument has to be
        // present.
        mQuestion = args.getParcelable("QuestionnaireData");
        // setTextColor also toggles mBackLinearId, which binding in onCreateView has already
        // filled.
        setTextColor(mProgramGoalsBackTextView, args.getBoolean("isBackEnabled", false));
        setTextColor(mProgramGoalsNextTextView, args.getBoolean("isNextEnabled", false));
        initObjects();
    }

    private void initObjects() {
        mQuestionnaireTitleTv.setText(mQuestion.getText());
        mSpottingSignsImageView.setImageResource(getImageResource(mQuestion.getOrdering()));
        MultiSelectionQuestionAdapter questionOptionAdapter = new MultiSelectionQuestionAdapter(mQuestion.getQuestionOption());
        mQuestionnaireListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mQuestionnaireListRv.setAdapter(questionOptionAdapter);
    }

    /**
     * One handler serves both rows and tells them apart by the clicked view's id.
     */
    @OnClick({R.id.next_linearId, R.id.back_linearId})
    public void onNextButtonClick(View view) {

        switch (view.getId()) {

            case R.id.back_linearId:
                mOnButtonClickListener.onBackButtonClick();
                break;
            case R.id.next_linearId:
                mOnButtonClickListener.onNextButtonClick();
                break;
            default:
                break;
        }
    }


    /**
     * Maps orderings 1 to 5 to drawables looked up by name at runtime. Any other value, including
     * 0 or a negative one, gets the same image as 1. Example: ordering 3 looks up
     * "digestive_small". getIdentifier returns 0 when no drawable has that name.
     */
    private int getImageResource(int ordering) {

        int imageResource;
        switch (ordering) {

            case 1:
                imageResource = getActivity().getResources().
                        getIdentifier("cardio_small",
                                "drawable", getActivity().getPackageName());
                break;

            case 2:
                imageResource = getActivity().getResources().
                        getIdentifier("respiratory_small",
                                "drawable", getActivity().getPackageName());
                break;


            case 3:
                imageResource = getActivity().getResources().
                        getIdentifier("digestive_small",
                                "drawable", getActivity().getPackageName());
                break;


            case 4:
                imageResource = getActivity().getResources().
                        getIdentifier("muscular_small",
                                "drawable", getActivity().getPackageName());
                break;

            case 5:
                imageResource = getActivity().getResources().
                        getIdentifier("invisible_small",
                                "drawable", getActivity().getPackageName());
                break;

            default:
                imageResource = getActivity().getResources().
                        getIdentifier("cardio_small",
                                "drawable", getActivity().getPackageName());
                break;

        }

        return imageResource;

    }

    /**
     * Must be called before the user can tap back or next.
     */
    public void setButtonCallback(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }


    /**
     * A true flag paints the label picton_blue, and a false flag paints it regent_gray. Only the
     * back label also shows the back row (true) or hides it (false).
     */
    private void setTextColor(TextView textView, boolean isEnabled) {
        if (isEnabled) {
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.picton_blue));
            textView.setEnabled(false);
            // Reference comparison is how the method knows it was given the back label and not the
            // next one.
            if (mProgramGoalsBackTextView == textView) {
                mBackLinearId.setVisibility(View.VISIBLE);
            }
        } else {
            textView.setEnabled(true);
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.regent_gray));
            if (mProgramGoalsBackTextView == textView) {
                mBackLinearId.setVisibility(View.GONE);
            }
        }
    }
}
