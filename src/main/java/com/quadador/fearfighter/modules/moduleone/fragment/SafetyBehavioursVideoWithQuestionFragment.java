/*
 * Shows one sub-video of a safety-behaviours step with a question, as a thumbnail that starts
 * VideoPlayActivity when tapped, and chains to a new instance of itself for the next sub-video.
 * The position in the parent metadata's sub-video list comes from the arguments and picks both the
 * video and the question text. The video plays from the module's local file when it exists,
 * otherwise from its streaming URL. Continue needs a different condition per position: the first
 * needs enableContinueButton to have run, position 3 completes the step, and the others need
 * non-blank text in the answer field.
 */
package com.quadador.fearfighter.modules.moduleone.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.video.VideoPlayActivity;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.io.File;
import java.util.List;

public class SafetyBehavioursVideoWithQuestionFragment extends BaseFragment {
    @BindView(R.id.video_frame_imageView)
    ImageView mBitmapImageView;
    @BindView(R.id.video_click_toPlay_textView)
    MagellanTextView mClickToPlayTextView;
    private String mVideoPath;
    private int moduleId;
    @BindView(R.id.continue_textView)
    TextView continueTV;
    @BindColor(R.color.colorPrimary)
    int blue;
    /**
     * Set only through enableContinueButton; the continue check uses it for position 0 alone.
     */
    private boolean enableContinue = false;
    @BindView(R.id.video_question_edittext)
    EditText mEditText;
    @BindView(R.id.video_question_description)
    MagellanTextView mTitleTextView;
    @BindView(R.id.video_edit_text_parent_ll)
    LinearLayout editTextParentLl;
    private int position;
    private Metadata metadata;
    @BindView(R.id.video_question_title)
    MagellanTextView videoQuestionTitle;
    private List<Metadata> subVideosList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_with_question, container, false);
        initButterKnife(v);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.safety_behaviours_title));
        Bundle bundle = getArguments();
        metadata = bundle.getParcelable("videoMetadata");
        moduleId = bundle.getInt("moduleId");
        subVideosList = metadata.getSubVideoDataList();
        // Zero-based index into the sub-video list; it also indexes that sub-video's
        // questionnaires.
        position = bundle.getInt("subVideoPosition");
        // Falls back to streaming when the video is not downloaded
        String filePath = FileUtils.getVideoPath(moduleId, subVideosList.get(position).getVideoName());
        File videoFile = new File(filePath);
        // A missing local file makes the streaming URL the play source, which also feeds the
        // thumbnail.
        if (!videoFile.exists()) {
            filePath = subVideosList.get(position).getVideoStreamingUrl();
        }
        mVideoPath = filePath;
        setVideoFrame();
        return v;
    }

    /**
     * Position 0 cannot continue until this has run.
     */
    public void enableContinueButton() {
        continueTV.setTextColor(blue);
        enableContinue = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first sub-video shows its question in the description view; later ones hide it and
        // show the answer field with the question as its title.
        if (position == 0) {
            mTitleTextView.setText(subVideosList.get(position).getQuestionnaires().get(position).getQuestion().get(0).getText());
        } else {
            mTitleTextView.setVisibility(View.GONE);
            editTextParentLl.setVisibility(View.VISIBLE);
            videoQuestionTitle.setText(subVideosList.get(position).getQuestionnaires().get(position).getQuestion().get(0).getText());
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-blank text only recolours the label and does not set enableContinue, since
                // later positions check the text again on click.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    continueTV.setTextColor(blue);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void setVideoFrame() {
        Bitmap first_frame = createThumbnailFromPath(mVideoPath);
        // createVideoThumbnail gives null when no frame can be read, in which case the text prompt
        // replaces the image as the tap target.
        if (first_frame != null) {
            mClickToPlayTextView.setVisibility(View.GONE);
            mBitmapImageView.setVisibility(View.VISIBLE);
            mBitmapImageView.setImageBitmap(first_frame);
        } else {
            mClickToPlayTextView.setVisibility(View.VISIBLE);
            mBitmapImageView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.video_frame_imageView, R.id.video_click_toPlay_textView})
    @Optional
    public void onPlayVideoClick() {
        Intent videoIntent = new Intent(getActivity(), VideoPlayActivity.class);
        videoIntent.putExtra("videoUrl", mVideoPath);
        // The request is started on the activity, so its result with code 2222 goes to the
        // activity's onActivityResult rather than this fragment's.
        getActivity().startActivityForResult(videoIntent, 2222);
    }

    public Bitmap createThumbnailFromPath(String videoPath) {

        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);

    }

    @OnClick(R.id.continue_textView)
    @Optional
    public void onContinueButtonClick() {
        // default is written first, but Java still matches 0 and 3 by value, so it covers every
        // other position; at 3 the step completes without checking the text.
        switch (position) {
            default:
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim()))
                    replaceFragment();
                break;
            case 0:
                if (enableContinue)
                    replaceFragment();
                break;
            case 3:
                ((ModuleActivity) getActivity()).isStepCompleted();
                break;
        }

    }

    private void replaceFragment() {
        Bundle bundle = new Bundle();
        // The position is advanced before building the bundle, so the new instance shows the next
        // sub-video, for example 1 after 0; this instance's own position changes too.
        position++;
        bundle.putParcelable("videoMetadata", metadata);
        bundle.putInt("moduleId", moduleId);
        bundle.putInt("subVideoPosition", position);
        // The next sub-video must exist in the list.
        Metadata nextVideoMetadata = subVideosList.get(position);
        String videoPath = FileUtils.getVideoPath(moduleId, nextVideoMetadata.getVideoName());
        File file = new File(videoPath);
        if (!file.exists()) {
            videoPath = nextVideoMetadata.getVideoStreamingUrl();
        }
        bundle.putString("videoPath", videoPath);
        SafetyBehavioursVideoWithQuestionFragment questionFragment = new SafetyBehavioursVideoWithQuestionFragment();
        questionFragment.setArguments(bundle);
        // The new instance is shown in the home container with the same metadata and moduleId.
        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, questionFragment, false, 1004);
    }

}
