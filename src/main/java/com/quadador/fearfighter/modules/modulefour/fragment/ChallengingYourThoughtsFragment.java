/*
 * Collects one "challenging thoughts" entry at a time: a negative thought and an alternative
 * thought typed by the user, each with a belief rating chosen on a seek bar whose positions index
 * the options of a rating question from the Metadata passed in the arguments. Text watchers keep
 * Continue enabled only while both fields hold text. Seek bar drags copy the chosen option's score
 * into a ThoughtsOutput that is built up lazily. Continue stores that output in a list, resets the
 * inputs and shows a dialog. A positive dialog result pushes a summary fragment that receives the
 * whole list.
 */
package com.quadador.fearfighter.modules.modulefour.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanAddGoalsDialog;
import com.quadador.fearfighter.customviews.MagellanThinkingErrorDialog;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.FragmentClickListenerCallback;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.modulefour.model.ThoughtsOutput;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.utils.UiUtils;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.util.ArrayList;

public class ChallengingYourThoughtsFragment extends BaseFragment implements FragmentClickListenerCallback,ToolTipView.OnToolTipViewClickedListener {

    @BindView(R.id.negative_thoughts_textView)
    TextView mNegativeThoughtTextView;
    @BindView(R.id.negative_rate_yout_belief_id)
    TextView mNegativeRateYourBelief;
    @BindView(R.id.negative_thoughts_seekbar_id)
    SeekBar mNegativeThoughtsSeekBar;
    @BindView(R.id.negative_thoughts_editText)
    EditText mNegativeThoughtEditText;
    @BindView(R.id.negative_thought_percentage_title)
    TextView mNegativeThoughtPercentage;
    @BindView(R.id.alternative_thought_textView)
    TextView mAlternativeThoughtTextView;
    @BindView(R.id.alternative_rate_yout_belief_id)
    TextView mAlternativeRateYourBelief;
    @BindView(R.id.alternative_thoughts_seekbar_id)
    SeekBar mAlternativeThoughtsSeekBar;
    @BindView(R.id.alternative_thought_editText)
    EditText mAlternativeThoughtEditText;
    @BindView(R.id.alternative_thought_percentage_title)
    TextView mAlternativeThoughtPercentage;
    @BindView(R.id.continue_textView)
    TextView mContinueTextView;

    /**
     * Source of the question texts and rating options, and what the two info dialogs are shown
     * with; read from the "videoMetadata" argument.
     */
    private Metadata metaData;
    private ToolTipView mHintToolTipView;

    /**
     * Rating questions whose option lists back the two seek bars; set in initTitles and updated in
     * place as the user moves the bars.
     */
    private Question negativeThoughtsQuestion;
    private Question alternativeThoghtsQuestion ;

    /**
     * Score strings from the last finished drag on each bar; they stay null until the user lets go
     * of that bar and go back to null after each Continue.
     */
    private String alternateScore,negativeScore;

    /**
     * Entry being filled in; created on the first finished drag or on Continue, added to the list
     * on Continue, then dropped so the next entry starts empty.
     */
    ThoughtsOutput mThoughtsOutput;
    ArrayList<ThoughtsOutput> challengingThoughtsArrayList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenging_thoughts, container, false);
        initButterKnife(view);
        // The fragment must be created with arguments holding this parcelable; getArguments() is
        // used without a null check.
        metaData = getArguments().getParcelable("videoMetadata");
        // Continue starts disabled and is only enabled by the text watchers once both fields hold
        // text.
        setTextColor(mContinueTextView, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.challenging_thoughts));
        // A new list is made each time the view is created, so entries saved earlier do not
        // survive a view re-creation.
        challengingThoughtsArrayList=new ArrayList<>();
        initView();
    }

    public void initView() {
        // initTitles must come first: it assigns the two rating questions that initSeekBar reads.
        // The bars are also set up before their listeners are attached, so their starting
        // positions do not write into mThoughtsOutput.
        initTitles();
        initSeekBar();
        mNegativeThoughtEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields must be non-empty; text made only of spaces still counts as filled
                // here, although Continue later trims it.
                setTextColor(mContinueTextView, !mAlternativeThoughtEditText.getText().toString().equalsIgnoreCase("")
                        && !mNegativeThoughtEditText.getText().toString().equalsIgnoreCase(""));
            }
        });

        mAlternativeThoughtEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setTextColor(mContinueTextView, !mNegativeThoughtEditText.getText().toString().equalsIgnoreCase("")
                        && !mAlternativeThoughtEditText.getText().toString().equalsIgnoreCase(""));
            }
        });

        mNegativeThoughtsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs for programmatic setProgress calls, such as the reset after
                // Continue, so the label and the question's stored answer follow every change of
                // position.
                setSeekBarTitleText(seekBar.getProgress(), mNegativeThoughtPercentage, negativeThoughtsQuestion);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(mThoughtsOutput==null)
                    mThoughtsOutput=new ThoughtsOutput();
                // The progress is used as an index into the option list; this works because
                // initSeekBar set max to size - 1. Example: progress 3 selects the fourth option,
                // whose id and score are stored on the question.
                QuestionOption questionOption=negativeThoughtsQuestion.getQuestionOption().get(mNegativeThoughtsSeekBar.getProgress());
                negativeThoughtsQuestion.setUserOptionId(questionOption.getOptionId());//getProgress() gives you value of  the current selected seekbar thumb
                negativeThoughtsQuestion.setScore(questionOption.getScore());
                // Only a finished drag reaches this point, so a bar that was never touched leaves
                // negativeScore null and Continue falls back to "0".
                negativeScore=Integer.toString(negativeThoughtsQuestion.getScore());
                mThoughtsOutput.setNegativeScore(negativeScore);

            }
        });

        mAlternativeThoughtsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setSeekBarTitleText(seekBar.getProgress(), mAlternativeThoughtPercentage, alternativeThoghtsQuestion);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(mThoughtsOutput==null)
                    mThoughtsOutput=new ThoughtsOutput();
                // Same as for the negative bar: the option at the released position supplies the
                // id and the score, and the score text goes into the entry.
                QuestionOption questionOption=alternativeThoghtsQuestion.getQuestionOption().get(mAlternativeThoughtsSeekBar.getProgress());
                alternativeThoghtsQuestion.setUserOptionId(questionOption.getOptionId());//getProgress() gives you value of  the current selected seekbar thumb
                alternativeThoghtsQuestion.setScore(questionOption.getScore());
                alternateScore=Integer.toString(alternativeThoghtsQuestion.getScore());
                mThoughtsOutput.setAlternateScore(alternateScore);
            }
        });

    }

    public void initTitles() {

        // In each question list, index 0 supplies the prompt for the typed thought and index 1
        // supplies the rating question for the bar, so each list needs at least two questions.
        mNegativeThoughtTextView.setText(metaData.getmChallengingYourThoughts().getmNegativeThoughtQuestions().getmQuestions().get(0).getText());
        mNegativeRateYourBelief.setText(metaData.getmChallengingYourThoughts().getmNegativeThoughtQuestions().getmQuestions().get(1).getText());
        mAlternativeThoughtTextView.setText(metaData.getmChallengingYourThoughts().getmAlternativeThoughtQuestions().getmQuestions().get(0).getText());
        mAlternativeRateYourBelief.setText(metaData.getmChallengingYourThoughts().getmAlternativeThoughtQuestions().getmQuestions().get(1).getText());
        negativeThoughtsQuestion = metaData.getmChallengingYourThoughts().getmNegativeThoughtQuestions().getmQuestions().get(1);
        alternativeThoghtsQuestion = metaData.getmChallengingYourThoughts().getmAlternativeThoughtQuestions().getmQuestions().get(1);
    }

    public void initSeekBar() {

        // Max is the last option index, so every position maps to exactly one option. Five options
        // give max 4. An empty list gives max 0.
        mNegativeThoughtsSeekBar.setMax(negativeThoughtsQuestion.getQuestionOption().size()>0?(negativeThoughtsQuestion.getQuestionOption().size()-1):0);
        int position=0;
        // Picks the first option whose score equals the question's current score. Example: option
        // scores 0, 25, 50, 75, 100 and a current score of 50 give position 2. With no match the
        // bar stays at 0.
        for(int i=0;i<negativeThoughtsQuestion.getQuestionOption().size();i++)
        {
            if(negativeThoughtsQuestion.getScore()==(negativeThoughtsQuestion.getQuestionOption().get(i)).getScore())
            {
                position=i;
                break;
            }
        }
        // No listener is attached yet, so this only moves the thumb; the label is set explicitly
        // on the next line.
        mNegativeThoughtsSeekBar.setProgress(position);
        setSeekBarTitleText(position, mNegativeThoughtPercentage, negativeThoughtsQuestion);
        mAlternativeThoughtsSeekBar.setMax(alternativeThoghtsQuestion.getQuestionOption().size()>0?(alternativeThoghtsQuestion.getQuestionOption().size()-1):0);
        position=0;
        for(int i=0;i<alternativeThoghtsQuestion.getQuestionOption().size();i++)
        {
            if(alternativeThoghtsQuestion.getScore()==(alternativeThoghtsQuestion.getQuestionOption().get(i)).getScore())
            {
                position=i;
                break;
            }
        }
        mAlternativeThoughtsSeekBar.setProgress(position);
        setSeekBarTitleText(position, mAlternativeThoughtPercentage, alternativeThoghtsQuestion);
    }

    private void setSeekBarTitleText(int currentPosition, TextView mSeekBarTitle, Question mQuestion) {
        // currentPosition must be a valid index into the option list; both callers pass a seek bar
        // position that is bounded by max.
        QuestionOption questionOption = mQuestion.getQuestionOption().get(currentPosition);
        String option = String.valueOf(questionOption.getScore());
        if (!TextUtils.isEmpty(option)) {
            mSeekBarTitle.setText(option);
            // Moving the bar rewrites the question's answer, option id and score, so the question
            // always reflects the position currently shown.
            mQuestion.setUserAnswer(option);
            mQuestion.setUserOptionId(questionOption.getOptionId());
            mQuestion.setScore(questionOption.getScore());
            // The updated question is handed to the base class method on every change of position,
            // including the programmatic ones.
            setFearDiaryAnsweredQuestionObject(mQuestion);
        } else {
            mSeekBarTitle.setText(mQuestion.getQuestionOption().get(currentPosition - 1).getText());
        }
    }

    @OnClick({R.id.thinking_error_layoutId, R.id.challenging_questions_layoutId, R.id.negative_hint_id,R.id.alternate_hint_id, R.id.continue_textView})
    @Optional
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.thinking_error_layoutId:
                // The same dialog class serves both info views; the number passed (1 here, 2
                // below) chooses which content it shows from metaData.
                MagellanThinkingErrorDialog mMagellanThinkingErrorDialog=new MagellanThinkingErrorDialog(getActivity());
                int THINKING_ERROR=1;
                mMagellanThinkingErrorDialog.showDialog(metaData,THINKING_ERROR );
                break;
            case R.id.challenging_questions_layoutId:
                MagellanThinkingErrorDialog mMagellanThinkingErrorDialogChallengner=new MagellanThinkingErrorDialog(getActivity());
                int CHALLENGING_QUESTIONS=2;
                mMagellanThinkingErrorDialogChallengner.showDialog(metaData,CHALLENGING_QUESTIONS );
                break;

            case R.id.negative_hint_id:
                // Both hint buttons share one tooltip reference. While a tooltip is showing,
                // tapping either hint removes it rather than opening the other one.
                if(mHintToolTipView==null)
                    addHintToolTipView(true);
                else {
                    mHintToolTipView.remove();
                    mHintToolTipView=null;
                }
                break;
            case R.id.alternate_hint_id:
                if(mHintToolTipView==null)
                    addHintToolTipView(false);
                else {
                    mHintToolTipView.remove();
                    mHintToolTipView=null;
                }
                break;

            case R.id.continue_textView:
                // Continue may be tapped without any drag having finished, so the entry is created
                // here if needed.
                if(mThoughtsOutput==null)
                    mThoughtsOutput=new ThoughtsOutput();
                String negative_thought = mNegativeThoughtEditText.getText().toString().trim();
                String alternate_thought = mAlternativeThoughtEditText.getText().toString().trim();

                mThoughtsOutput.setNegativeThought(negative_thought);
                mThoughtsOutput.setAlternateThought(alternate_thought);
                // The entry always carries both scores: "0" stands in for a bar that never
                // finished a drag during this entry.
                if(alternateScore==null)
                    mThoughtsOutput.setAlternateScore("0");
                if(negativeScore==null)
                    mThoughtsOutput.setNegativeScore("0");
                // The list holds this same object. Nulling mThoughtsOutput below keeps later drags
                // from changing an entry that is already saved.
                challengingThoughtsArrayList.add(mThoughtsOutput);
                mNegativeThoughtEditText.getText().clear();
                mAlternativeThoughtEditText.getText().clear();
                // Resetting to 0 fires onProgressChanged, which writes option 0 back into each
                // question and its label. It does not fire onStopTrackingTouch, so the scores stay
                // null.
                mNegativeThoughtsSeekBar.setProgress(0);
                mAlternativeThoughtsSeekBar.setProgress(0);
                alternateScore=null;
                negativeScore=null;
                mThoughtsOutput=null;
                // This must follow the two clear() calls. Clearing each field runs the watchers,
                // which also set the state of Continue.
                setTextColor(mContinueTextView, false);

                // The dialog reports its result through onChallengingThoughtsDialogCallback;
                // showDialog is given false.
                MagellanAddGoalsDialog mMagellanAddGoalsDialog=new MagellanAddGoalsDialog(getActivity());
                mMagellanAddGoalsDialog.setClickCallback(onChallengingThoughtsDialogCallback);
                mMagellanAddGoalsDialog.showDialog(false);
                break;

        }
    }


    private void addHintToolTipView(boolean isNegative) {
        ToolTip toolTip = new ToolTip()
                .withText(R.string.image_hint)
                .withColor(ContextCompat.getColor(getActivity(),R.color.picton_blue));
        ToolTipRelativeLayout mToolTipFrameLayout;
        if(isNegative) {
            // The tooltip container and its anchor are found through the activity's view tree, not
            // this fragment's view.
            mToolTipFrameLayout = (ToolTipRelativeLayout) getActivity().findViewById(R.id.negative_tooltipframelayout);
            mHintToolTipView = mToolTipFrameLayout.showToolTipForView(toolTip, getActivity().findViewById(R.id.negative_hint_id));
        }
        else {
            mToolTipFrameLayout = (ToolTipRelativeLayout) getActivity().findViewById(R.id.alternate_tooltipframelayout);
            mHintToolTipView = mToolTipFrameLayout.showToolTipForView(toolTip, getActivity().findViewById(R.id.alternate_hint_id));
        }

        // Registering this fragment lets a tap on the tooltip itself clear mHintToolTipView, so
        // the next hint tap shows a new tooltip.
        mHintToolTipView.setOnToolTipViewClickedListener(this);
    }

    /**
     * Enabled state and color change together; while disabled, Continue receives no clicks.
     */
    private void setTextColor(TextView view, boolean isEnabled) {
        if (isEnabled) {
            view.setTextColor(ContextCompat.getColor(getActivity(), R.color.picton_blue));
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
            view.setTextColor(ContextCompat.getColor(getActivity(),R.color.regent_gray));
        }
    }

    /**
     * This fragment is registered as the summary fragment's click callback in
     * setMyChallengingThoughtsData. It tells the activity the step is done and turns off the
     * toolbar's print option.
     */
    @Override
    public void onButtonClickCallback() {
        ((ModuleActivity) getActivity()).isStepCompleted();
        ((ModuleActivity) getActivity()).disablePrintOptionOnToolbar();
    }

    AlertDialogCallback onChallengingThoughtsDialogCallback = new AlertDialogCallback() {
        @Override
        public void alertDialogCallback(byte dialogStatus) {
            // Only status 1 leads to the summary screen. Any other status leaves the user here to
            // add another entry to the same list.
            if (dialogStatus == 1) {
                setMyChallengingThoughtsData();
            }
        }
    };

    private void setMyChallengingThoughtsData()
    {
        Bundle args = new Bundle();
        // The summary receives every entry saved since the view was created, under the key
        // "challenginglist".
        args.putParcelableArrayList("challenginglist", challengingThoughtsArrayList);
        MyChallengingThoughtsFragment mMyChallengingThoughtsFragment = new MyChallengingThoughtsFragment();
        mMyChallengingThoughtsFragment.setArguments(args);
        mMyChallengingThoughtsFragment.setClickListenerCallback(this);
        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container,mMyChallengingThoughtsFragment, true, 1002);
    }

    @Override
    public void onToolTipViewClicked(ToolTipView toolTipView) {
        // A tooltip that was already replaced or removed is ignored; only a click on the current
        // one clears the reference.
        if(mHintToolTipView == toolTipView) {
            mHintToolTipView = null;
        }
    }
}
