/*
 * Shows feedback cards in a list and offers print, e-mail and continue actions. onViewCreated
 * reads the fragment arguments. In program-goals mode it shows the FeedBack list it was given.
 * Otherwise it totals each question group's scores from the questionnaire and fills in each
 * group's title and text from the database. Printing turns the title and cards into a JSON array
 * for PdfViewerActivity. E-mail renders the list to an image and shares a stored copy of it.
 * Continue hands the list to the callback, which setCallback must supply beforehand.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.home.model.QuestionnaireFeedBackText;
import com.quadador.fearfighter.modules.home.model.Questionnaires;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.adapter.FeedBackAdapter;
import com.quadador.fearfighter.modules.reports.interfaces.PdfFragmentButtonClick;
import com.quadador.fearfighter.modules.resources.activity.PdfViewerActivity;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PdfFragment extends BaseFragment {

    private Questionnaires mQuestionnaires;

    @BindView(R.id.pdf_title_tv)
    TextView mPdfTitleTv;

    /**
     * Used without a null check on the continue click, so setCallback has to be called before the
     * user can tap continue.
     */
    private PdfFragmentButtonClick mButtonClickCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_pdf, container, false);
    }

    @BindView(R.id.pdf_question_score_rv)
    RecyclerView mFeedBackRv;
    /**
     * Either the list passed in the arguments or the per-group list built by
     * fetchScoreBasedOnGroup. Print, continue and the adapter all share this same list.
     */
    private List<FeedBack> mFeedBackList;
    /**
     * Combined with the questionnaire ID to locate and name the stored screenshot file.
     */
    private int mModuleId;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.view_pdf));
        initButterKnife(view);
        // The arguments are required here, since the calls that follow dereference the bundle
        // directly.
        Bundle mBundle = getArguments();
        ((ModuleActivity) getActivity()).enablePrintOptionOnToolbar();
        mModuleId = mBundle.getInt("moduleId");
        boolean isProgramGoals = mBundle.getBoolean("isProgramGoals", false);
        // Print and e-mail read the questionnaire in both modes, for the page title and the
        // screenshot's name.
        mQuestionnaires = mBundle.getParcelable("QuestionnaireData");
        if (isProgramGoals) {
            // In this mode the title view keeps its layout visibility.
            mFeedBackList = mBundle.getParcelableArrayList("ProgramGoalsData");
        } else {

            if (mQuestionnaires != null) {
                mPdfTitleTv.setText(mQuestionnaires.getTitle());
                mPdfTitleTv.setVisibility(View.VISIBLE);
                // Builds one card per question group. The loop below then attaches a title and
                // text to each card, looked up by questionnaire, group and total score.
                mFeedBackList = fetchScoreBasedOnGroup();

                for (FeedBack feedBack : mFeedBackList) {
                    QuestionnaireFeedBackText questionnaireFeedBackText = FearFighterDbHelper.getDbInstance().getQuestionFeedBackText(mQuestionnaires.getQuestionnaireID(), feedBack.getGroupId(), feedBack.getScore());
                    // When no database row matches, the card's title and text stay unset. When a
                    // row matches but one of its fields is null, that field becomes an empty
                    // string instead.
                    if (questionnaireFeedBackText != null) {
                        feedBack.setFeedBackTitle(questionnaireFeedBackText.getQuestionGroupDescription() != null ? questionnaireFeedBackText.getQuestionGroupDescription() : "");
                        feedBack.setFeedBackText(questionnaireFeedBackText.getFeedbackText() != null ? questionnaireFeedBackText.getFeedbackText() : "");
                    }
                }
            }
        }

        mFeedBackRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the localized score label along with the cards.
        mFeedBackRv.setAdapter(new FeedBackAdapter(mFeedBackList, getResources().getString(R.string.your_score)));

    }

    /**
     * Groups questions by their group key, keeping groups in order of first appearance. For each
     * question it searches the groups built so far and adds to a match, otherwise it starts a new
     * group. Example: keys 1, 1, 2 with scores 2, 3, 1, each with a top option worth 4. Group 1
     * ends with score 5 and max 8; group 2 ends with score 1 and max 4. A group's entry date ends
     * up as its last question's date.
     */
    private List<FeedBack> fetchScoreBasedOnGroup() {
        List<FeedBack> feedBackList = new ArrayList<>();
        for (Question question : mQuestionnaires.getQuestion()) {
            boolean isFeedBackAvailable = false;
            for (FeedBack feedBack : feedBackList) {
                if (feedBack.getGroupId() == question.getQuestionGroupKey()) {
                    feedBack.setScore(feedBack.getScore() + question.getScore());
                    feedBack.setQuestionOptionsMaxScore(feedBack.getQuestionOptionsMaxScore() + getQuestionMaxScore(question));
                    feedBack.setQuestionnaireId(mQuestionnaires.getQuestionnaireID());
                    feedBack.setEntryDate(question.getEntryDate());

                    isFeedBackAvailable = true;
                }
            }

            if (!isFeedBackAvailable) {
                FeedBack feedBackData = new FeedBack();
                feedBackData.setGroupId(question.getQuestionGroupKey());
                feedBackData.setScore(question.getScore());
                feedBackData.setQuestionOptionsMaxScore(getQuestionMaxScore(question));
                feedBackData.setQuestionnaireId(mQuestionnaires.getQuestionnaireID());
                feedBackData.setEntryDate(question.getEntryDate());
                feedBackList.add(feedBackData);
            }
        }
        return feedBackList;
    }

    /**
     * The first element holds only the questionnaire title. Each card follows as an object of
     * string values. Because of the "" + concatenation, a null field becomes the text "null". If a
     * JSONException occurs, the elements added so far are still returned.
     */
    private JSONArray createJsonObject() {
        org.json.JSONObject mObj = new org.json.JSONObject();
        JSONArray mMainJsonObject = new JSONArray();
        try {
            mObj.put("title", mQuestionnaires.getTitle());
            mMainJsonObject.put(mObj);
            for (FeedBack mFeedBack : mFeedBackList) {
                org.json.JSONObject mJsonObject = new org.json.JSONObject();
                mJsonObject.put("title", "" + mFeedBack.getFeedBackTitle());
                // An entry date in yyyy-MM-dd'T'HH:mm:ss form is converted to milliseconds and
                // rendered as month name, day, year and time. A missing date yields an empty
                // string.
                mJsonObject.put("date", "" + (TextUtils.isEmpty(mFeedBack.getEntryDate()) ? "" :
                        DateAndTimePickerUtils.convertDate("MMMM dd, yyyy HH:mm",
                                DateAndTimePickerUtils.convertToMilliseconds("yyyy-MM-dd'T'HH:mm:ss",
                                        mFeedBack.getEntryDate()))));
                mJsonObject.put("score", "" + mFeedBack.getScore());
                mJsonObject.put("totalScore", "" + mFeedBack.getQuestionOptionsMaxScore());
                mJsonObject.put("description", "" + mFeedBack.getFeedBackText());

                mMainJsonObject.put(mJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mMainJsonObject;
    }

    public void printQuestionnariePdf() {
        JSONArray pleasantActivitiesJsonObject = createJsonObject();

        Bundle mBundle = new Bundle();
        // The viewer gets the JSON as a string, together with the bundled HTML page from the app's
        // assets that presents it.
        mBundle.putString("pdfJsonObject", pleasantActivitiesJsonObject.toString());
        mBundle.putString("pdfUrl", "file:///android_asset/html/index.html");
        UiUtils.launchActivity(getActivity(), PdfViewerActivity.class, mBundle, false);
    }


    /**
     * Uses the last option's score as the question's maximum, which holds only if options are
     * ordered by ascending score. A question with no options throws IndexOutOfBoundsException.
     */
    private int getQuestionMaxScore(Question question) {
        List<QuestionOption> questionOptionList = question.getQuestionOption();
        return questionOptionList.get(questionOptionList.size() - 1).getScore();
    }

    @OnClick({R.id.pdf_email_linearId, R.id.pdf_continue_linearId})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.pdf_email_linearId:


                Bitmap bitmap = captureScreenshot(mFeedBackRv);
                if (bitmap != null) {

                    // Only reached when capturing the list succeeded. The share step runs only if
                    // a file path is finally available.
                    Uri imageUri = saveImage();
                    if (imageUri != null)
                        sendEmail(imageUri);
                }

                break;

            case R.id.pdf_continue_linearId:
                ((ModuleActivity) getActivity()).disablePrintOptionOnToolbar();
                mButtonClickCallback.onContinueButtonClick(mFeedBackList);
                break;
        }
    }

    public void setCallback(PdfFragmentButtonClick callback) {
        this.mButtonClickCallback = callback;
    }

    /**
     * Measures the view with UNSPECIFIED specs so it reports its full content size rather than the
     * visible area. It then lays the view out at the origin at that size and draws it onto a white
     * ARGB_8888 bitmap. Bitmap.createBitmap throws if the measured width or height is zero.
     */
    private Bitmap captureScreenshot(View view) {

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));

        /* Keep the current layout params */
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // Assign the view a size
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

    /* Create the bitmap */
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);

        // Create a canvas that we can draw on
        Canvas canvas = new Canvas(bitmap);

        // Tell the view to draw itself onto the canvas
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        // Set the layout params back to what they were before messing around with the view
        view.setLayoutParams(layoutParams);

        return bitmap;
    }

    /**
     * Reuses the file already stored for this module and questionnaire. Only when none exists does
     * it capture, save and then look the path up again. A null result means no file could be
     * produced.
     */
    private Uri saveImage() {
        Uri mUri = FileUtils.getImageFilePath(mModuleId, mQuestionnaires.getQuestionnaireID());

        if (mUri == null) {
            Bitmap bitmap = captureScreenshot(mFeedBackRv);
            if (bitmap != null) {

                FileUtils.saveScreenshot(mModuleId, mQuestionnaires.getQuestionnaireID(), bitmap);
                mUri = FileUtils.getImageFilePath(mModuleId, mQuestionnaires.getQuestionnaireID());
            }
        }

        return mUri;
    }

    /**
     * ACTION_SEND with an image stream, so the chooser lists any app that accepts images, not only
     * mail clients.
     */
    private void sendEmail(Uri imagePath) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        emailIntent.setType("image/*");
        emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, imagePath);

        startActivity(Intent.createChooser(emailIntent, "Send mail..."));


    }
}
