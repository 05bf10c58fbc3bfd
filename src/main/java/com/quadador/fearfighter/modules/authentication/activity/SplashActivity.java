package com.quadador.fearfighter.modules.authentication.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseActivity;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

/**
 * Splash activity: will check for user is already logged in, if yes moves to home screen, else
 * login screen will be shown.
 */
public class SplashActivity extends BaseActivity {

    // splash show duration.
    private static final int SPLASH_DELAY = 3000;

    // Handler class.
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Created on the main thread, so the delayed task also runs there.
        mHandler = new Handler();

        // delay for splash screen.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A set flag sends the user to login even when a token exists, so the pending
                // terms screen is shown first.
                boolean isAgree = SharedPreferenceUtils.readBoolean(SplashActivity.this, "isAgreeAndContinue");
                // if user already logged in, then move to home activity.
                if (!TextUtils.isEmpty(SharedPreferenceUtils.readString(SplashActivity.this, "authToken"))
                        && !isAgree) {
                    UiUtils.launchActivity(SplashActivity.this, HomeActivity.class, null, true);
                } else {
                    UiUtils.launchActivity(SplashActivity.this, LoginActivity.class, null, true);
                }
            }
        }, SPLASH_DELAY);
    }

    /**
     * Leaving during the delay cancels the launch, so no screen opens after the splash is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // destroy pending tasks.
        mHandler.removeCallbacksAndMessages(null);
    }
}
