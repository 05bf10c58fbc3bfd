/*
 * Entry screen for authentication: if the stored isAgreeAndContinue flag is set, it goes straight
 * to the terms screen with the saved language id, otherwise it shows LoginFragment in the fragment
 * container. Back presses are swallowed while WelcomeFragment is on screen, and callers may tint
 * the status bar.
 */
package com.quadador.fearfighter.modules.authentication.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.view.WindowManager;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseActivity;
import com.quadador.fearfighter.modules.authentication.fragment.LoginFragment;
import com.quadador.fearfighter.modules.authentication.fragment.WelcomeFragment;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        boolean isAgree = SharedPreferenceUtils.readBoolean(this, "isAgreeAndContinue");
        if (isAgree) {
            Bundle bundle = new Bundle();
            // The stored language id falls back to 114 when none is saved, the same default
            // TermsConditionsActivity uses when no bundle arrives.
            bundle.putInt("language_id", SharedPreferenceUtils.readInteger(this, "language_id", 114));
            UiUtils.launchActivity(this, TermsConditionsActivity.class, bundle, true);
        } else {
            UiUtils.pushFragment(this, R.id.fragment_container, new LoginFragment(), false, 1004);
        }
    }

    @Override
    public void onBackPressed() {

        // Do not allow back navigation if we in single fragment (welcome fragment).
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Any other fragment gets the normal back behaviour, popping the back stack or finishing
        // the activity.
        if (currentFragment instanceof WelcomeFragment) {
            return;
        }

        // move to previous fragment.
        super.onBackPressed();
    }

    public void updateStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect with this flag set; below Lollipop both calls
            // are skipped and the color is ignored.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
