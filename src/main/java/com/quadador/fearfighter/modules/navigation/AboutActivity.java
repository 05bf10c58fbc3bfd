/*
 * Shows the about screen and closes it when the toolbar back icon is tapped; the click wiring
 * comes from ButterKnife.bind in onCreate, and the Unbinder it returns is handed to unbindView in
 * onDestroy.
 */
package com.quadador.fearfighter.modules.navigation;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseActivity;

public class AboutActivity extends BaseActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        mUnbinder = ButterKnife.bind(this);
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
