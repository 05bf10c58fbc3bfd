/*
 * Shows one questionnaire question as a list of its options, where tapping an option both answers
 * the question and moves on. onViewCreated binds the views, reads the Question from the arguments
 * and then builds the RecyclerView adapter from its options. The item listener writes the tapped
 * option's id, score and the current time into that Question and calls the OnButtonClickListener's
 * next action; there is no separate next button.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.adapter.QuestionOptionAdapter;
import com.quadador.fearfighter.modules.moduleone.interfaces.OnButtonClickListener;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;

public class SingleChoiceQuestionFragment extends BaseFragment {
  @BindView(R.id.questionnaire_unknown_title_tv) TextView mQuestionnaireTitleTv;
  @BindView(R.id.questionnaire_unknown_rv) RecyclerView mQuestionnaireListRv;
  private OnButtonClickListener mOnButtonClickListener;
  private Question mQuestion;
  /**
   * Positions match option indexes because the adapter is built from the same option list.
   */
  private OnItemClickListener onItemClickListener = new OnItemClickListener() {
    @Override
    public void onItemClick(View view, int position) {
      QuestionOption option = mQuestion.getQuestionOption().get(position);
      mQuestion.setUserOptionId(option.getOptionId());
      mQuestion.setScore(option.getScore());
      mQuestion.setEntryDate(DateAndTimePickerUtils
          .convertDate("yyyy-MM-dd'T'HH:mm:ss", System.currentTimeMillis()));
      // Needs setButtonCallback to have been called before the first tap, since the listener is
      // used without a null check.
      mOnButtonClickListener.onNextButtonClick();
    }
  };

  public SingleChoiceQuestionFragment() {
    // Required empty public constructor
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_single_choice_question, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((ModuleActivity) getActivity()).setTitle(getString(R.string.questions));
    initButterKnife(view);
    // Read before initObjects, which uses the question immediately.
    mQuestion = getArguments().getParcelable("QuestionnaireData");
    initObjects();
  }

  private void initObjects() {
    mQuestionnaireTitleTv.setText(mQuestion.getText());
    QuestionOptionAdapter questionnaireAdapter = new QuestionOptionAdapter(mQuestion.getQuestionOption());
    // The adapter reports taps through this listener, so the answer is recorded here rather than
    // in the adapter.
    questionnaireAdapter.setQuestionnaireCallback(onItemClickListener);
    mQuestionnaireListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    mQuestionnaireListRv.setAdapter(questionnaireAdapter);
  }

  /**
   * Set click listener for next fragment
   * @param onButtonClickListener - object
   */
  public void setButtonCallback(OnButtonClickListener onButtonClickListener) {
    this.mOnButtonClickListener = onButtonClickListener;
  }
}
