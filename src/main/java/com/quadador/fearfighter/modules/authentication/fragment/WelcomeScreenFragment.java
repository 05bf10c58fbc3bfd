/*
 * Shows one page of the welcome carousel: the "position" argument picks the title, body text,
 * background image and done-button visibility. Pages 0 and 1 put the first name from shared
 * preferences into the title. Any other position shows the third page's content with the done
 * button visible. Tapping the done button opens HomeActivity.
 */
package com.quadador.fearfighter.modules.authentication.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

public class WelcomeScreenFragment extends BaseFragment {

    @BindView(R.id.welcome_image_id)
    ImageView mWelcomeImage;

    @BindView(R.id.welcome_title_id)
    TextView mWelcomeTitle;

    @BindView(R.id.welcome_content_id)
    TextView mWelcomeContent;

    @BindView(R.id.welcome_done_button)
    TextView mWelcomeDoneBtn;

    /**
     * The returned fragment carries no arguments bundle, yet onViewCreated reads the "position"
     * int from its arguments. A bundle holding that key must therefore be set on the fragment
     * before its view is created.
     */
    public static WelcomeScreenFragment getInstance(){
        WelcomeScreenFragment fragment = new WelcomeScreenFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initButterKnife(view);

        // Bundle.getInt returns 0 when the key is absent, so a bundle without "position" shows the
        // first page.
        int imagePosition = getArguments().getInt("position");
        if(imagePosition == 0){
            // The first-page title is a format string with the first name substituted into it. The
            // second page instead puts the name in front of its title text, separated by a space.
            mWelcomeTitle.setText(getResources().getString(R.string.welcome_screen1_title, SharedPreferenceUtils.getFirstName(getActivity())));
            mWelcomeContent.setText(getResources().getString(R.string.welcome_screen1_text));
            mWelcomeImage.setBackgroundResource(R.drawable.welcome_screen1);
            mWelcomeDoneBtn.setVisibility(View.GONE);
        } else if(imagePosition == 1){
            mWelcomeTitle.setText(SharedPreferenceUtils.getFirstName(getActivity()) + " " + getResources().getString(R.string.welcome_screen2_title));
            mWelcomeContent.setText(getResources().getString(R.string.welcome_screen2_text));
            mWelcomeImage.setBackgroundResource(R.drawable.welcome_screen2);
            mWelcomeDoneBtn.setVisibility(View.GONE);
        } else {
            mWelcomeTitle.setText(getResources().getString(R.string.welcome_screen3_title));
            mWelcomeContent.setText(getResources().getString(R.string.welcome_screen3_text));
            mWelcomeImage.setBackgroundResource(R.drawable.welcome_screen3);
            // Only this branch makes the done button visible, so the button can be reached only
            // from a position other than 0 or 1.
            mWelcomeDoneBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.welcome_done_button)
    public void onClick() {
        UiUtils.launchActivity(getActivity(), HomeActivity.class, null, true);
    }
}
