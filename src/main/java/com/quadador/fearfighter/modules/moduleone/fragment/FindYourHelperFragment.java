/*
 * Shows a list of questions and their options in a RecyclerView, in one of two modes chosen by the
 * boolean "isFindYourHelp" argument. In helper mode the rows are the questions carried by the
 * Metadata argument. In the other mode one more question is built from the passed program goals,
 * each marked selected, and appended to that list. Printing opens PdfViewerActivity on a bundled
 * HTML page, and the second mode also passes the questions as JSON. Continue first saves the goals
 * with sync status 2 in the second mode, then reports the step complete to the host, which
 * onViewCreated and onContinueButtonClick cast to ModuleActivity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.ProgramGoals;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.adapter.FindHelperAdapter;
import com.quadador.fearfighter.modules.resources.activity.PdfViewerActivity;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindYourHelperFragment extends BaseFragment {
    /**
     * Read once in onViewCreated. It picks the toolbar title, the adapter mode, the page
     * printSpottingSignsPdf opens, and whether Continue saves goals.
     */
    private boolean isFindYourHelp;
    @BindView(R.id.helper_title_textView)
    TextView mHelperTitleTextView;
    @BindView(R.id.helper_list)
    RecyclerView mRecyclerView;
    /**
     * Rows handed to the adapter and serialized by createJsonObject. It stays null in helper mode
     * when no metadata arrives.
     */
    private List<Question> questionList;
    /**
     * Set only in the second mode, so that onContinueButtonClick can write the same goal objects
     * back to the database.
     */
    private List<ProgramGoals> mProgramGoalsList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_your_helper, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound fields must be filled before mHelperTitleTextView and mRecyclerView are used
        // below.
        initButterKnife(view);
        Bundle args = getArguments();
        isFindYourHelp = args.getBoolean("isFindYourHelp", false);
        Metadata mHelperMetaData = args.getParcelable("videoMetadata");

        if (mHelperMetaData != null) {
            mHelperTitleTextView.setText(mHelperMetaData.getTitle());
            questionList = mHelperMetaData.getQuestion();
        }
        ((ModuleActivity) getActivity()).enablePrintOptionOnToolbar();
        if (isFindYourHelp) {
            ((ModuleActivity) getActivity()).setTitle(getString(R.string.find_helper));
        } else {

            ((ModuleActivity) getActivity()).setTitle(getString(R.string.spotting_signs_pdf_title));
            // Replaces any title the metadata set above, so this mode always shows its own
            // heading.
            mHelperTitleTextView.setText(getResources().getString(R.string.spotting_anxierty_list_title));
            Question question=new Question();
            question.setText(getResources().getString(R.string.your_own_thoughts));
            List<QuestionOption> questionOptionList=new ArrayList<>();
            mProgramGoalsList = args.getParcelableArrayList("programGoalsData");
            if (mProgramGoalsList != null) {
                for (ProgramGoals programGoals : mProgramGoalsList) {
                    QuestionOption questionOption=new QuestionOption();
                    questionOption.setText(programGoals.getProgramGoalName());
                    // Status 1 is what createJsonObject turns into "checked": true, so every goal
                    // prints as ticked.
                    questionOption.setSelectionStatus(1);
                    questionOptionList.add(questionOption);
                }
                question.setQuestionOption(questionOptionList);
            }
            // With no metadata questions the built question becomes the only row.
            if(questionList==null)
            {
                questionList=new ArrayList<>();
            }
            questionList.add(question);
        }
        // In the second mode the appended question guarantees at least one row. An empty list can
        // therefore only happen in helper mode, and then the step is completed at once with no
        // list shown.
        if (questionList != null && questionList.size() > 0) {
            FindHelperAdapter mFindHelperAdapter = new FindHelperAdapter(questionList, isFindYourHelp);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(mFindHelperAdapter);

        } else {

            ((ModuleActivity) getActivity()).isStepCompleted();
            ((ModuleActivity) getActivity()).disablePrintOptionOnToolbar();

        }
    }

    /**
     * Builds one key per question text, each holding an array of {"title", "checked"} objects.
     * Example: question "Q" with options A (status 1) and B (status 0) gives
     * {"Q":[{"title":"A","checked":true},{"title":"B","checked":false}]}. Two questions with the
     * same text share a key, and the later one replaces the earlier. On a JSONException the object
     * built so far is returned.
     */
    private JSONObject createJsonObject() {
        JSONObject mMainJsonObject = new JSONObject();
        JSONObject mInstructionJsonObject;
        try {
                for (Question mQuestion : questionList) {

                    JSONArray instructionArray = new JSONArray();
                    for (QuestionOption questionOption : mQuestion.getQuestionOption()) {

                        mInstructionJsonObject = new JSONObject();
                        mInstructionJsonObject.put("title", questionOption.getText());
                        boolean selectionStatus=false;
                        // Any status other than 1, such as 0 or 2, prints as unchecked.
                        if(questionOption.getSelectionStatus()==1)
                        {
                            selectionStatus=true;
                        }
                        mInstructionJsonObject.put("checked",selectionStatus);
                        instructionArray.put(mInstructionJsonObject);
                    }
                    mMainJsonObject.put(mQuestion.getText(), instructionArray);
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mMainJsonObject;
    }

    /**
     * Helper mode sends only the page URL. The other mode also sends the current question and
     * option states for the page to render.
     */
    public void printSpottingSignsPdf() {
        if (isFindYourHelp) {
            Bundle bundle = new Bundle();
            bundle.putString("pdfUrl", "file:///android_asset/html/helper.html");
            UiUtils.launchActivity(getActivity(), PdfViewerActivity.class, bundle, false);
        } else {
            JSONObject pleasantActivitiesJsonObject = createJsonObject();
            Bundle bundle = new Bundle();
            // The JSON travels as a string under "pdfJsonObject", next to the page to load.
            bundle.putString("pdfJsonObject", pleasantActivitiesJsonObject.toString());
            bundle.putString("pdfUrl", "file:///android_asset/html/sings.html");
            UiUtils.launchActivity(getActivity(), PdfViewerActivity.class,bundle,false);
        }
    }

    /**
     * Both the continue text and the bottom row run this same handler.
     */
    @OnClick({R.id.find_helper_continue_textView, R.id.bottom_ll})
    public void onContinueButtonClick() {
        if (!isFindYourHelp) {
            if ((mProgramGoalsList != null)) {
                for (ProgramGoals programGoals : mProgramGoalsList) {
                    // Each goal gets sync status 2 before it is inserted, so the stored copy
                    // carries that status.
                    programGoals.setSyncStatus(2);
                    FearFighterDbHelper.getDbInstance().insertProgramGoals(programGoals);
                }
            }
        }
        ((ModuleActivity) getActivity()).isStepCompleted();
        ((ModuleActivity) getActivity()).disablePrintOptionOnToolbar();
    }
}
