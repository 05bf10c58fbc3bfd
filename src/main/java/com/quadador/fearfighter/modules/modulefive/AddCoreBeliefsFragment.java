/*
 * Shows the belief the user stated first, plus two prompts from the fourth belief entry, and saves
 * the user's two typed replies as one core-belief record. onViewCreated fills the labels from the
 * "videoMetadata" argument. The bottom bar's onClick reads the two text boxes, writes a
 * CoreBeliefs row through the database helper, then tells ModuleActivity the step is done. The
 * "initialCoreBelief" value it stores comes from the same arguments bundle, which
 * CoreBeliefsFragment fills just before pushing this screen.
 */
package com.quadador.fearfighter.modules.modulefive;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.Beliefs;
import com.quadador.fearfighter.modules.home.model.CoreBeliefs;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;

import java.util.List;

public class AddCoreBeliefsFragment extends BaseFragment {

    @BindView(R.id.core_belief_title_tv)
    TextView mCoreBeliefTitleTv;

    @BindView(R.id.core_belief_content_tv)
    TextView mCoreBeliefContentTv;

    @BindView(R.id.core_belief_add_one_tv)
    TextView mCoreBeliefAddOneTv;

    @BindView(R.id.core_belief_add_one_content_tv)
    EditText mCoreBeliefAddOneContentTv;

    @BindView(R.id.core_belief_add_two_tv)
    TextView mCoreBeliefAddTwoTv;

    @BindView(R.id.core_belief_add_two_content_tv)
    EditText mCoreBeliefAddTwoContentTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_core_belief, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ModuleActivity) getActivity()).setTitle(getString(R.string.core_belief_title));

        // Runs before any annotated view field is touched; the title can be set earlier because it
        // goes through the activity.
        initButterKnife(view);

        Metadata metadata = getArguments().getParcelable("videoMetadata");

        // Precondition: the list holds at least four entries and entry 3 holds at least two
        // questions, since indices 0 and 3 are read without checks.
        List<Beliefs> coreBeliefsStepData = metadata.getBeliefsList();

        Question titleQueData = coreBeliefsStepData.get(0).getQuestionData().getQuestion().get(0);
        mCoreBeliefTitleTv.setText(titleQueData.getText());
        // The user's answer to the first question becomes the belief text saved on click.
        mCoreBeliefContentTv.setText(titleQueData.getUserAnswer());

        Question titleAnsOneQusData = coreBeliefsStepData.get(3).getQuestionData().getQuestion().get(0);
        mCoreBeliefAddOneTv.setText(titleAnsOneQusData.getText());

        Question titleAnsTwoQusData = coreBeliefsStepData.get(3).getQuestionData().getQuestion().get(1);
        mCoreBeliefAddTwoTv.setText(titleAnsTwoQusData.getText());

    }

    @OnClick(R.id.bottom_ll)
    public void onClick(View view) {

        // Both replies are trimmed, so text made only of spaces counts as empty and blocks saving.
        String mEvidenceOne = mCoreBeliefAddOneContentTv.getText().toString().trim();
        String mEvidenceTwo = mCoreBeliefAddTwoContentTv.getText().toString().trim();

        if (!TextUtils.isEmpty(mEvidenceOne) && !TextUtils.isEmpty(mEvidenceTwo)) {

            CoreBeliefs coreBeliefs = new CoreBeliefs();
            coreBeliefs.setBelief(mCoreBeliefContentTv.getText().toString());
            coreBeliefs.setInitialCoreBelief(getArguments().getString("initialCoreBelief"));
            coreBeliefs.setEvidence(mEvidenceOne);
            coreBeliefs.setAlternativeCoreBelief(mEvidenceTwo);
            coreBeliefs.setSyncStatus(2);

            // Every valid tap inserts a new row before the step is reported complete.
            FearFighterDbHelper.getDbInstance().insertCoreBeliefs(coreBeliefs);

            ((ModuleActivity) getActivity()).isStepCompleted();
        } else {
            Toast.makeText(getActivity(), getString(R.string.enter_details), Toast.LENGTH_SHORT).show();
        }
    }
}
