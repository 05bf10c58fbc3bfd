/*
 * Shows one questionnaire question as a seek bar whose positions are the question's options, with
 * a label above it naming the option at the current position. The question and the back/next/done
 * settings arrive in the fragment arguments. initObjects reads them after the views are bound,
 * sets the seek bar range and start position, and keeps the label in step with every progress
 * change. A tap on back or next writes the chosen option's id, its score and the current time into
 * the same Question object, then hands control to the OnButtonClickListener set through
 * setButtonCallback.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTypefaceProvider;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.interfaces.OnButtonClickListener;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;

public class SeekBarQuestionFragment extends BaseFragment {
  @BindView(R.id.seekbar_title_tv) TextView mSeekBarTitleTv;
  @BindView(R.id.seekbar_question_tv) TextView mSeekBarQuestionTv;
  @BindView(R.id.question_seekBar) SeekBar mQuestionSeekBar;
  @BindView(R.id.program_goals_back_textView) TextView mProgramGoalsBackTextView;
  @BindView(R.id.program_goals_next_textView) TextView mProgramGoalsNextTextView;
  @BindView(R.id.back_linearId) LinearLayout mBackLinearId;

  /**
   * Receives back/next navigation; it must be set before either row is tapped, since
   * onNextButtonClick calls it without a null check.
   */
  private OnButtonClickListener mOnButtonClickListener;
  /**
   * Question read from the arguments; the answer is written back into this same object.
   */
  private Question mQuestion;

  public SeekBarQuestionFragment() {
    // Required empty public constructor
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_seekbar_question, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((ModuleActivity) getActivity()).setTitle(getString(R.string.questions));
    // Views must be bound before initObjects, which uses them immediately.
    initButterKnife(view);
    initObjects();
  }

  private void initObjects() {
    Bundle arguments = getArguments();
    mQuestion = arguments.getParcelable("QuestionnaireData");
    // With DONE set, the next label reads the done string instead of its layout text.
    boolean isDone = arguments.getBoolean("DONE");
    if (isDone) {
      mProgramGoalsNextTextView.setText(getString(R.string.done));
    }

    // Both flags default to false when absent, which leaves the label enabled in gray and, for
    // back, hides the back row.
    setTextColor(mProgramGoalsBackTextView, arguments.getBoolean("isBackEnabled", false));
    setTextColor(mProgramGoalsNextTextView, arguments.getBoolean("isNextEnabled", false));

    setSpannableText(mQuestion.getText());

    // One position per option: five options give max 4, so positions 0 to 4 index options 0 to 4
    // directly; an empty list gives max 0.
    mQuestionSeekBar.setMax(mQuestion.getQuestionOption().size() > 0 ? (mQuestion.getQuestionOption().size() - 1) : 0);
    // The stored score is taken as the starting position; a zero or negative score starts at
    // position 0.
    int progress = (mQuestion.getScore() > 0 ? mQuestion.getScore() : 0);
    mQuestionSeekBar.setProgress(progress);
    setSeekBarTitleText(progress);
    mQuestionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for both user drags and programmatic changes, so the label follows the thumb either
        // way.
        setSeekBarTitleText(seekBar.getProgress());
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  /**
   * Shows the option text at this position; if that text is empty, the previous option's text is
   * shown instead, and at position 0 the empty text itself.
   */
  private void setSeekBarTitleText(int progress) {
    QuestionOption questionOption = mQuestion.getQuestionOption().get(progress);
    String option = questionOption.getText();
    if (!TextUtils.isEmpty(option)) {
      mSeekBarTitleTv.setText(option);
    }else {
      // Only one step back is tried: at position 3 with empty text, option 2's text is shown even
      // if it is also empty.
      mSeekBarTitleTv.setText(mQuestion.getQuestionOption().get(Math.max(progress - 1, 0)).getText());
    }
  }

  private void setSpannableText(String questionText) {
    // Styling is applied only when both parentheses appear; otherwise the text is set as it is.
    if (questionText.contains("(") && questionText.contains(")")) {
      Spannable spannable = new SpannableString(questionText);
      Typeface questionTextBoldFont = MagellanTypefaceProvider.getInstance().getTypeface(
          getActivity(),
          102);
      Typeface questionTextSemiMediumFont = MagellanTypefaceProvider.getInstance().getTypeface(
          getActivity(),
          100);
      // The first span ends one character before '(' so the space ahead of it is left out: in "How
      // anxious (0-10) now", '(' is at 12 and the span covers 0 to 11, "How anxious".
      spannable.setSpan(questionTextBoldFont, 0, questionText.indexOf("(") - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      float fontSize = getActivity().getResources().getDimension(R.dimen.text_size_17);
      // The bracketed part, 12 to 18 in that example so ')' is included, gets the text_size_17
      // size, which getDimension returns in pixels.
      spannable.setSpan(new AbsoluteSizeSpan((int) fontSize), questionText.indexOf("("), questionText.indexOf(")") + 1, 0);
      // Text after ')' gets both typefaces over the same range, semi-medium first and bold second.
      spannable.setSpan(questionTextSemiMediumFont, questionText.indexOf(")") + 1, questionText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      spannable.setSpan(questionTextBoldFont, questionText.indexOf(")") + 1, questionText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

      mSeekBarQuestionTv.setText(spannable);
    }else {
      mSeekBarQuestionTv.setText(questionText);
    }
  }

  @OnClick({R.id.next_linearId, R.id.back_linearId})
  public void onNextButtonClick(View view) {
    // The seek bar position indexes the option list directly, matching the range set in
    // initObjects.
    QuestionOption questionOption = mQuestion.getQuestionOption().get(mQuestionSeekBar.getProgress());
    mQuestion.setUserOptionId(questionOption.getOptionId());
    mQuestion.setScore(questionOption.getScore());
    // Both back and next record the current answer first, so moving backward also saves the
    // selection.
    mQuestion.setEntryDate(DateAndTimePickerUtils
        .convertDate("yyyy-MM-dd'T'HH:mm:ss", System.currentTimeMillis()));
    switch (view.getId()) {
      case R.id.back_linearId: mOnButtonClickListener.onBackButtonClick(); break;
      case R.id.next_linearId: mOnButtonClickListener.onNextButtonClick(); break;
      default: break;
    }
  }

  /**
   * Set click listener for next fragment
   * @param onButtonClickListener - object
   */
  public void setButtonCallback(OnButtonClickListener onButtonClickListener) {
    this.mOnButtonClickListener = onButtonClickListener;
  }

  private void setTextColor(TextView textView, boolean isEnable) {
    // A true flag colors the label picton blue and disables it; a false flag enables it in regent
    // gray. Only for the back label is the whole back row also shown or hidden.
    if (isEnable) {
      textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.picton_blue));
      textView.setEnabled(false);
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
