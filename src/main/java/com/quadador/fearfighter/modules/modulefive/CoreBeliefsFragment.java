/*
 * Drives a two-stage core-belief exercise over the "videoMetadata" belief list, using mBeliefId as
 * the stage. On the first view it pushes CoreBeliefsEditFragment for the first question; when that
 * screen saves, onButtonClickCallback shows entry 0's message, and acknowledging it moves to stage
 * 2. In stage 2 the two buttons pick a question from entry 1, possibly after an explanation alert.
 * Each saved answer is added to the recycler list and followed by a yes/no alert with entry 2's
 * message, and yes opens AddCoreBeliefsFragment with the latest answer.
 */
package com.quadador.fearfighter.modules.modulefive;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.FragmentClickListenerCallback;
import com.quadador.fearfighter.modules.home.model.Beliefs;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.modulefive.adapter.CoreBeliefsAdapter;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CoreBeliefsFragment extends BaseFragment implements FragmentClickListenerCallback {

    @BindView(R.id.core_belief_title_tv)
    TextView mCoreBeliefTitleTv;

    @BindView(R.id.core_belief_content_tv)
    TextView mCoreBeliefContentTv;

    @BindView(R.id.core_belief_btn_one)
    Button mCoreBeliefBtnOne;

    @BindView(R.id.core_belief_btn_two)
    Button mCoreBeliefBtnTwo;

    @BindView(R.id.core_beliefs_recycler_view)
    RecyclerView mCoreBeliefsRecyclerView;

    private CoreBeliefsAdapter mCoreBeliefsAdapter;
    /**
     * Stage: 1 until entry 0's message is acknowledged, then 2; it is only raised from 1, so it
     * never goes past 2.
     */
    private int mBeliefId = 1;
    /**
     * Answered questions from entry 1, shared by reference with the adapter; it lives on the
     * fragment, so it survives view recreation when the user returns from a pushed screen.
     */
    private List<Question> mQuestionList = new ArrayList<>();
    /**
     * Which question of entry 1 the buttons picked; 0 on the first push.
     */
    private int questionIndex = 0;
    private List<Beliefs> mBeliefsList;
    private int mProgress;
    /**
     * Ensures the first edit screen is pushed once; returning to this fragment recreates its view
     * but keeps this false.
     */
    private boolean isDefaultCall = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_core_belief_question, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ModuleActivity) getActivity()).setTitle(getString(R.string.core_belief_title));

        initButterKnife(view);
        // Hides the toolbar button that the edit screen makes visible, each time this view is
        // rebuilt.
        getActivity().findViewById(R.id.toolbar_save_textView).setVisibility(View.GONE);
        setData();

        if (isDefaultCall) {
            callBeliefEdit(true);
            isDefaultCall = false;
        }
    }

    @Override
    public void onButtonClickCallback() {

        if (mBeliefId == 1) {
            callAlertMessage(mBeliefsList.get(0).getMessage());
        } else if (mBeliefId == 2) {
            showConfirmAlert(mBeliefsList.get(2).getMessage());
            // Each save in stage 2 appends, so answering the same question twice lists it twice;
            // the last entry feeds AddCoreBeliefsFragment.
            mQuestionList.add(mBeliefsList.get(1).getQuestionData().getQuestion().get(questionIndex));
            mCoreBeliefsAdapter.setQuestionList(mQuestionList);
            mCoreBeliefsAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.core_belief_btn_one, R.id.core_belief_btn_two})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.core_belief_btn_one:
                questionIndex = 0;
                break;
            case R.id.core_belief_btn_two:
                // Button two does nothing when entry 1 has fewer than two questions, matching the
                // label left unset in setData.
                if (mBeliefsList.get(1).getQuestionData().getQuestion().size() < 2) {
                    return;
                }
                questionIndex = 1;
                break;
        }
        // A non-empty list means an entry-1 answer was already saved, so the explanation alert is
        // skipped and the edit screen opens directly.
        if (mQuestionList != null && mQuestionList.size() > 0) {
            callBeliefEdit(false);
        } else {
            callAlertMessage(mBeliefsList.get(1).getMessage());
        }
    }

    private void callBeliefEdit(boolean isNext) {
        CoreBeliefsEditFragment coreBeliefsFragment = new CoreBeliefsEditFragment();
        Bundle bundle = new Bundle();
        // mBeliefId - 1 picks the belief entry: stage 1 reads entry 0 and stage 2 reads entry 1.
        // For example, button two in stage 2 sends entry 1's question 1.
        bundle.putParcelable("questionData", mBeliefsList.get(mBeliefId - 1).getQuestionData().getQuestion().get(questionIndex));
        bundle.putBoolean("isNextEnabled", isNext);
        coreBeliefsFragment.setArguments(bundle);
        coreBeliefsFragment.setClickListenerCallback(this);
        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, coreBeliefsFragment, true, 1004);
    }

    private void callAlertMessage(String messageStep) {

        MagellanMessageAlertDialog msgAlertDialog = new MagellanMessageAlertDialog(getActivity());
        msgAlertDialog.setButtonText(getString(R.string.ok_got_it_text));
        msgAlertDialog.isSingleButton(true);
        msgAlertDialog.setClickCallback(mAlertDialogCallback);
        msgAlertDialog.showDialog(messageStep, 0, "", mProgress);
    }

    private void setData() {

        Metadata metadata = getArguments().getParcelable("videoMetadata");
        mProgress = getArguments().getInt("stepProgress", 0);

        if (metadata != null) {

            mBeliefsList = metadata.getBeliefsList();
            // A new adapter is built on each view creation but wraps the same list, so earlier
            // answers reappear.
            mCoreBeliefsAdapter = new CoreBeliefsAdapter(mQuestionList);

            mCoreBeliefsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mCoreBeliefsRecyclerView.setAdapter(mCoreBeliefsAdapter);

            mCoreBeliefTitleTv.setText(mBeliefsList.get(0).getQuestionData().getQuestion().get(0).getText());
            String userAnswer = mBeliefsList.get(0).getQuestionData().getQuestion().get(0).getUserAnswer();
            // A null or empty answer is shown as an empty string.
            mCoreBeliefContentTv.setText(TextUtils.isEmpty(userAnswer) ? "" : userAnswer);

            if (mBeliefsList.get(1).getQuestionData().getQuestion().size() > 0) {
                mCoreBeliefBtnOne.setText(mBeliefsList.get(1).getQuestionData().getQuestion().get(0).getText());
            }

            if (mBeliefsList.get(1).getQuestionData().getQuestion().size() > 1) {
                mCoreBeliefBtnTwo.setText(mBeliefsList.get(1).getQuestionData().getQuestion().get(1).getText());
            }
        }
    }

    private void showConfirmAlert(String message) {

        MagellanMessageAlertDialog msgAlertDialog = new MagellanMessageAlertDialog(getActivity());
        msgAlertDialog.setButtonText(getString(R.string.yes));
        msgAlertDialog.setNegativeButtonText();
        msgAlertDialog.isSingleButton(false);
        msgAlertDialog.showDialog(message, 0, "", mProgress);

        msgAlertDialog.setClickCallback(new AlertDialogCallback() {
            @Override
            public void alertDialogCallback(byte dialogStatus) {

                switch (dialogStatus) {
                    case 0:
                        AddCoreBeliefsFragment addCoreBeliefsFragment = new AddCoreBeliefsFragment();
                        // This is the fragment's own arguments object, so the new screen also
                        // receives "videoMetadata" and "stepProgress", and this fragment's
                        // arguments gain the added key.
                        Bundle bundle = getArguments();
                        bundle.putString("initialCoreBelief", mQuestionList.get(mQuestionList.size() - 1).getUserAnswer());
                        addCoreBeliefsFragment.setArguments(bundle);
                        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, addCoreBeliefsFragment, false, 1004);
                        break;
                }
            }
        });
    }

    /**
     * Handles the single-button alerts: in stage 1, OK advances to stage 2; in stage 2, OK opens
     * the edit screen for the chosen question.
     */
    private AlertDialogCallback mAlertDialogCallback = new AlertDialogCallback() {
        @Override
        public void alertDialogCallback(byte dialogStatus) {
            switch (dialogStatus) {
                case 0:
                    if (mBeliefId == 1) {
                        mBeliefId++;
                    } else if (mBeliefId == 2) {
                        callBeliefEdit(false);
                    }
                    break;
            }
        }
    };

}
