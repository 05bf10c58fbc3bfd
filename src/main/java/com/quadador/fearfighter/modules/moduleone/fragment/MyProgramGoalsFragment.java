/*
 * Lists program goals or, in the spotting-signs flow, the user's own thoughts, using one screen
 * and adapter. onViewCreated reads the mode flag and the list from the arguments, limits how many
 * entries can be added and binds the list. Add clicks and item clicks push ProgramGoalsFragment
 * with the same arguments Bundle, marked for create or edit. Accepting either saves each goal and
 * completes the module step, or moves on to FindYourHelperFragment.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.ProgramGoals;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.adapter.MyProgramGoalsAdapter;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;

public class MyProgramGoalsFragment extends BaseFragment {
    @BindView(R.id.program_goals_title)
    TextView mProgramGoalsTitleTv;

    @BindView(R.id.add_buttonId)
    Button addButton;

    @BindView(R.id.program_goals_list)
    RecyclerView mRecyclerView;

    /**
     * True for program goals, false for thoughts; selects the title, the entry limit and what
     * accept does.
     */
    private boolean isProgramGoals;
    private  ArrayList<ProgramGoals> mProgramGoalsList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_program_goals, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initButterKnife(view);

        Bundle args = getArguments();
        isProgramGoals= args.getBoolean("isProgramGoals",false);
         mProgramGoalsList = args.getParcelableArrayList("programGoalsData");

        if (isProgramGoals){
            // Program goals are capped at 3: a list of 3 hides the add button, while 2 keeps it. A
            // null list also keeps it.
            if (null!=mProgramGoalsList && mProgramGoalsList.size()>=3){
                addButton.setVisibility(View.GONE);
            }
            Metadata mQuestionMetaData = args.getParcelable("videoMetadata");
            ((ModuleActivity)getActivity()).setTitle(getString(R.string.program_goals));
            if (null!=mQuestionMetaData) {
                mProgramGoalsTitleTv.setText(mQuestionMetaData.getTitle() != null ? mQuestionMetaData.getTitle() : "");
            }
        }else{
            ((ModuleActivity)getActivity()).setTitle(getString(R.string.spotting_signs_title));
            mProgramGoalsTitleTv.setText(getResources().getString(R.string.your_own_thoughts));
            // Thoughts are capped at 6 instead, so a list of 3 still shows the add button.
            if (null!=mProgramGoalsList && mProgramGoalsList.size()>=6){
                addButton.setVisibility(View.GONE);
            }
        }

        MyProgramGoalsAdapter mMyProgramGoalsAdapter = new MyProgramGoalsAdapter(mProgramGoalsList);
        mMyProgramGoalsAdapter.setItemClickCallback(onItemClickListener);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mMyProgramGoalsAdapter);
    }

    @OnClick(R.id.add_buttonId)
    public void onAddButtonClick() {
        // The fragment's own arguments Bundle is changed in place and handed on, so the next
        // fragment sees the list and mode plus isEdit false and position -1 for a new entry.
        Bundle args = getArguments();
        args.putBoolean("isEdit",false);
        args.putInt("position", -1);
        ProgramGoalsFragment fragment = new ProgramGoalsFragment();
        fragment.setArguments(args);
        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, fragment, false, 1004);

    }

    @OnClick(R.id.program_goals_accept_textView)
    public void onAcceptButtonClick() {
        if (isProgramGoals){
            // Each goal gets sync status 2 before it is inserted into the database; the step
            // completes only after all goals are stored.
            for (ProgramGoals programGoals :mProgramGoalsList){
                programGoals.setSyncStatus(2);
                FearFighterDbHelper.getDbInstance().insertProgramGoals(programGoals);
            }
            ((ModuleActivity)getActivity()).isStepCompleted();
        }else{
            // The thoughts flow forwards this fragment's arguments to the next screen.
            FindYourHelperFragment fragment = new FindYourHelperFragment();
                    fragment.setArguments(getArguments());
            UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, fragment, false, 1004);
        }
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Bundle args = getArguments();
            // Same Bundle as the add path, but with isEdit true and the clicked row's position, so
            // ProgramGoalsFragment edits that entry.
            args.putBoolean("isEdit", true);
            args.putInt("position", position);
            ProgramGoalsFragment fragment = new ProgramGoalsFragment();
            fragment.setArguments(args);
            UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, fragment, false, 1004);
        }
    };

}
