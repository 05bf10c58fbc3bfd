/*
 * Shows a video thumbnail, a question and one button per next step of a module step, all taken
 * from the fragment arguments. onCreateView reads the video path and the Step, fills in the
 * thumbnail and the first question's text, then builds the buttons at runtime inside a parent
 * layout of the inflated view. Tapping the thumbnail area opens VideoPlayActivity for a result.
 * Tapping a step button stores its id and navigation verb on the host ModuleActivity and asks it
 * to check the step. The click listener and the colour list are fields, so every button built here
 * shares them.
 */
package com.quadador.fearfighter.modules.modulefour.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanButton;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.customviews.MagellanTypefaceProvider;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.video.VideoPlayActivity;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.List;

public class VideoWithQuestionFragment extends BaseFragment {
    /**
     * Passed to startActivityForResult, so the player's result comes back under this code.
     */
    private static final int IS_VIDEO_COMPLETED_REQUEST_CODE = 1111;
    @BindView(R.id.video_question_textView)
    TextView mVideoQuest;
    @BindView(R.id.video_click_toPlay_textView)
    MagellanTextView mClickToPlayTextView;
    @BindView(R.id.video_frame_imageView)
    ImageView mBitmapImageView;
    @BindColor(R.color.picton_blue)
    int buttonColor;
    private String mVideoPath;
    private View roootView;
    /**
     * Button text colours: the first state matches a pressed button and takes colors[0], the
     * second matches any unpressed button and takes colors[1].
     */
    int[][] states = new int[][]{
            new int[]{android.R.attr.state_pressed},
            new int[]{-android.R.attr.state_pressed}
    };
    int[] colors = new int[2];
    /**
     * One listener serves all step buttons; it reads back the id and tag set in createButton,
     * which are the next step's id and navigation verb.
     */
    private View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((ModuleActivity) getActivity()).selectedNextStepId = view.getId();
            ((ModuleActivity) getActivity()).userSelectedFearDiaryStatus = view.getTag().toString();
            ((ModuleActivity) getActivity()).isStepCompleted();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        roootView = inflater.inflate(R.layout.fragment_video_module4_step2, container, false);
        initButterKnife(roootView);

        Bundle arsg = getArguments();
        mVideoPath = arsg.getString("videoPath");
        Step mStep = arsg.getParcelable("selected_module_steps");

        // This call needs mVideoPath, so it must follow the read above.
        setVideoFrame();
        // The step's metadata must hold at least one questionnaire with at least one question;
        // only the first question's text is shown.
        mVideoQuest.setText(mStep.getMetadata().getQuestionnaires().get(0).getQuestion().get(0).getText());

        List<NextSteps> nextStepses = mStep.getNextSteps();
        // Filled here, after initButterKnife has bound buttonColor and before any button is built.
        // With colors {WHITE, picton_blue}, a pressed button shows white text and an unpressed one
        // shows blue.
        colors[0] = Color.WHITE;
        colors[1] = buttonColor;

        // Buttons are appended in list order; an empty list leaves the parent layout with no
        // buttons.
        for (NextSteps nextSteps : nextStepses) {
            createButton(nextSteps.getId(), nextSteps.getNavigationText(), nextSteps.getNavigationVerb());
        }
        return roootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.video));
    }

    private void createButton(int stepId, String text, String navigationVerb) {
        MagellanButton mButton = new MagellanButton(getActivity());
        mButton.setText(text);
        mButton.setId(stepId);
        mButton.setTag(navigationVerb);
        mButton.setBackgroundResource(R.drawable.button_ripple_effect);
        mButton.setTextColor(new ColorStateList(states, colors));
        // getDimension already returns pixels, so the size is set in pixel units and is not scaled
        // a second time.
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_18));
        mButton.setOnClickListener(mOnClick);
        mButton.setAllCaps(false);
        mButton.setTypeface(MagellanTypefaceProvider.getInstance().getTypeface(getActivity(), 102));
        LinearLayout ll = (LinearLayout) roootView.findViewById(R.id.step_decider_parent_layout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (UiUtils.isTablet(getActivity())) {
            // getDimension is already in pixels, so it is used as is without scaling by density
            // again.
            int dp = (int) getResources().getDimension(R.dimen.margin_70);
            lp.setMargins(dp, 50, dp, 10);
        } else {
            lp.setMargins((int) getResources().getDimension(R.dimen.margin_60), (int) getResources().getDimension(R.dimen.margin_10), (int) getResources().getDimension(R.dimen.margin_60), (int) getResources().getDimension(R.dimen.margin_5));
        }
        ll.addView(mButton, lp);
    }

    @OnClick({R.id.video_click_toPlay_textView, R.id.video_play_icon_imageView})
    @Optional
    public void onPlayVideoClick() {
        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
        intent.putExtra("videoUrl", mVideoPath);
        startActivityForResult(intent, IS_VIDEO_COMPLETED_REQUEST_CODE);
    }

    /**
     * Exactly one of the thumbnail and the play text is visible: the image when a thumbnail can be
     * made from the path, the text otherwise.
     */
    private void setVideoFrame() {
        Bitmap thumb = UiUtils.createThumbnailFromPath(mVideoPath);
        if (thumb != null) {
            mClickToPlayTextView.setVisibility(View.GONE);
            mBitmapImageView.setVisibility(View.VISIBLE);
            mBitmapImageView.setImageBitmap(thumb);
        } else {
            mClickToPlayTextView.setVisibility(View.VISIBLE);
            mBitmapImageView.setVisibility(View.GONE);
        }
    }
}
