/*
 * Lets the user choose between downloading over Wi-Fi only or over Wi-Fi and cellular. The choice
 * is kept as the boolean preference downloadCellular, and two tick images show which option is
 * active. onCreate sets the ticks from the stored value, and each option tap writes the preference
 * and flips the ticks at once.
 */
package com.quadador.fearfighter.modules.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseActivity;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;

public class SettingsActivity extends BaseActivity {


    @BindView(R.id.wifi_tick_imageView)
    ImageView mWifiOptionTickImageView;

    @BindView(R.id.wifi_and_cellular_tick_imageView)
    ImageView mWifiAndCellularTickImageView;


    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        mUnbinder = ButterKnife.bind(this);
        // set tick to wifi only or wifi and cellular as per saved preferences
        if (SharedPreferenceUtils.readBoolean(this, "downloadCellular")) {
            // Exactly one tick is visible at a time. GONE is used rather than INVISIBLE, so the
            // hidden tick takes no space.
            mWifiOptionTickImageView.setVisibility(View.GONE);
            mWifiAndCellularTickImageView.setVisibility(View.VISIBLE);
        } else {
            mWifiOptionTickImageView.setVisibility(View.VISIBLE);
            mWifiAndCellularTickImageView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.settings_wifi_option_parent_rl)
    public void onWifiSelected() {
        // Writing false makes the next onCreate show the Wi-Fi tick. The visibility changes below
        // keep this screen in step without reading the preference again.
        SharedPreferenceUtils.writeBoolean(this, "downloadCellular", false);
        mWifiOptionTickImageView.setVisibility(View.VISIBLE);
        mWifiAndCellularTickImageView.setVisibility(View.GONE);
    }

    @OnClick(R.id.settings_wifi_and_cellular_option_parent_rl)
    public void onWifiCellularSelected() {
        SharedPreferenceUtils.writeBoolean(this, "downloadCellular", true);
        mWifiAndCellularTickImageView.setVisibility(View.VISIBLE);
        mWifiOptionTickImageView.setVisibility(View.GONE);
    }

    @OnClick(R.id.toolbar_back_iv)
    void onBackClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindView(mUnbinder);
    }
}
