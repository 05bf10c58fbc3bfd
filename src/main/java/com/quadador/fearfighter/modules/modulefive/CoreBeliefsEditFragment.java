/*
 * Lets the user type an answer to the one question passed in the "questionData" argument and hands
 * the result back to the screen that opened it. It borrows the activity's toolbar text button as
 * its Next or Save control, with the label chosen by the "isNextEnabled" argument. On a non-empty
 * answer, the listener writes the answer into the Question object, pops this screen and calls the
 * click callback. CoreBeliefsFragment sets that callback to itself when it pushes this screen, and
 * onDestroyView later points the toolbar button back at the activity.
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

import butterknife.BindView;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.utils.UiUtils;

public class CoreBeliefsEditFragment extends BaseFragment {

    @BindView(R.id.core_belief_edit_title_tv)
    TextView mCoreBeliefEditTitleTv;

    @BindView(R.id.core_belief_edit_content_tv)
    EditText mCoreBeliefEditContentTv;

    private Question mQuestion;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_core_belief_edit_text, container, false);
        // Unlike the sibling screens, binding happens here, so the view fields are ready by the
        // time onViewCreated runs.
        initButterKnife(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ModuleActivity) getActivity()).setTitle(getString(R.string.core_belief_title));

        mQuestion = getArguments().getParcelable("questionData");
        boolean isNextButtonEnabled = getArguments().getBoolean("isNextEnabled", false);
        setNextButton(isNextButtonEnabled);
        // A missing question only leaves the title blank here; a later save still needs it.
        if (mQuestion != null) {
            mCoreBeliefEditTitleTv.setText(mQuestion.getText());
        }
    }

    /**
     * The toolbar text view belongs to the activity and is shared. This screen shows it and takes
     * over its listener until onDestroyView hands it back. CoreBeliefsFragment hides it again when
     * its view is recreated.
     */
    private void setNextButton(boolean isNextEnabled) {
        TextView mToolbarSaveTextView = (TextView) getActivity().findViewById(R.id.toolbar_save_textView);
        mToolbarSaveTextView.setVisibility(View.VISIBLE);
        mToolbarSaveTextView.setOnClickListener(onClickListener);
        if (isNextEnabled) {
            mToolbarSaveTextView.setText(getResources().getString(R.string.next));
        } else {
            mToolbarSaveTextView.setText(getResources().getString(R.string.save));
        }
    }

    /**
     * Gives the shared toolbar button back to the activity's print action, which later steps show
     * it for; this screen's listener would reach views that are gone by then.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final ModuleActivity activity = (ModuleActivity) getActivity();
        activity.findViewById(R.id.toolbar_save_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onPrintClick();
            }
        });
    }

    /**
     * Assigned when the fragment is constructed, so it already exists when onViewCreated passes it
     * to the toolbar button.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String mQuestionResponse = mCoreBeliefEditContentTv.getText().toString().trim();
            // Blank or spaces-only input keeps the screen open and only shows a toast.
            if (TextUtils.isEmpty(mQuestionResponse)) {
                UiUtils.showToast(getActivity(), getResources().getString(R.string.enter_details));
            } else {
                mQuestion.setUserAnswer(mCoreBeliefEditContentTv.getText().toString().trim());
                // popBackStack only queues the removal, so the callback below runs while this
                // screen is still in place.
                getFragmentManager().popBackStack();
                getClickListenerCallback().onButtonClickCallback();
            }
        }
    };
}
