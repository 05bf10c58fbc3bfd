/*
 * Shows a non-cancelable full-screen dialog that lists the program-goal instructions taken from a
 * Metadata object and sets a progress bar to a given count. showDialog stores the metadata, binds
 * the views and shows the window, and then fills the list. Tapping the goal button dismisses the
 * dialog and sends 0 to the callback.
 */
package com.quadador.fearfighter.customviews;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.moduleone.adapter.ProgramGoalsInstructionAdapter;

import java.util.ArrayList;
import java.util.List;

public class MagellanProgramGoalsDialog extends Dialog {
    private final Context mContext;
    private Unbinder mUnBinder;
    private AlertDialogCallback mClickCallback;
    @BindView(R.id.programs_goals_instruction_list)
    RecyclerView mProgramGoalInstructionList;
    @BindView(R.id.program_goals_progressBar)
    ProgressBar mProgramGoalsProgressBar;
    private Metadata metadata;

    public MagellanProgramGoalsDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        mContext = context;
    }

    public void showDialog(Metadata metadata, int noOfPrograms) {
        // Kept in a field so callProgramGoalList can read it after the dialog is shown.
        this.metadata = metadata;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        int layout = R.layout.dialog_program_goal;

        View view = inflater.inflate(layout, null);
        mUnBinder = ButterKnife.bind(this, view);
        // The count is used directly as the progress value, so it is measured against the bar's
        // maximum set in the layout.
        mProgramGoalsProgressBar.setProgress(noOfPrograms);

        setContentView(view);
        setCancelable(false);
        show();


        // Runs after show, and needs the list view that binding assigned and the metadata stored
        // above.
        callProgramGoalList();

    }

    private void callProgramGoalList() {

        // collect the questions of the program goal instruction type (18)
        List<Question> programGoalQuestion = new ArrayList<>();

        // Keeps the metadata's question order. If no question matches, the adapter gets an empty
        // list and the list shows nothing.
        for (Question mQuestion : metadata.getQuestion()) {
            if (mQuestion.getTypeID() == 18) {
                programGoalQuestion.add(mQuestion);
            }
        }

        ProgramGoalsInstructionAdapter mProgramGoalsInstructionAdapter = new ProgramGoalsInstructionAdapter(programGoalQuestion);
        // The list's size does not depend on how many items the adapter holds.
        mProgramGoalInstructionList.setHasFixedSize(true);
        mProgramGoalInstructionList.setLayoutManager(new LinearLayoutManager(mContext));
        mProgramGoalInstructionList.setItemAnimator(new DefaultItemAnimator());
        mProgramGoalInstructionList.setAdapter(mProgramGoalsInstructionAdapter);
    }

    @OnClick(R.id.program_goal_button)
    public void onPositiveButtonClick() {
        dismiss();
        // The callback must be set before the button is tapped, because it is called without a
        // null check.
        mClickCallback.alertDialogCallback((byte) 0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mUnBinder stays null if showDialog never ran.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    public void setClickCallback(AlertDialogCallback alertDialogCallback) {
        mClickCallback = alertDialogCallback;

    }
}
