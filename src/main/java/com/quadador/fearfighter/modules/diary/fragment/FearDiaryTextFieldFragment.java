package com.quadador.fearfighter.modules.diary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.Question;

/**
 * This class contains the code to handle and show a text field for fear diary Questions
 * which have
 * free text input type.
 */
public class FearDiaryTextFieldFragment extends BaseFragment {

    @BindView(R.id.diary_questionnarie_title)
    TextView mFearDiaryQuestionTv;

    @BindView(R.id.diary_questionnarie_edit_text)
    EditText mEditText;

    private Question mQuestion;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fear_diary_text_field_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initButterKnife(view);
        mQuestion = getArguments().getParcelable("question");
        // Published at once, so the diary can read this page's answer before anything is typed;
        // an empty answer keeps the user on the page.
        setFearDiaryAnsweredQuestionObject(mQuestion);
        mFearDiaryQuestionTv.setText(mQuestion.getText());
        // A view recreated by the pager shows the text typed before.
        mEditText.setText(mQuestion.getUserAnswer());
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so whitespace alone counts as no answer.
                mQuestion.setUserAnswer(editable.toString().trim());
                setFearDiaryAnsweredQuestionObject(mQuestion);
            }
        });
    }
}
