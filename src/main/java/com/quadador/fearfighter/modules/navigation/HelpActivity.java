/*
 * Shows the help screen. onCreate inflates the layout, binds the title and email views, sets the
 * toolbar title and turns email addresses in the help text into links. The back icon finishes the
 * activity, and onDestroy passes the Unbinder to unbindView.
 */
package com.quadador.fearfighter.modules.navigation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.util.Linkify;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.modules.BaseActivity;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    MagellanTextView mToolbarTitleTextView;

    @BindView(R.id.help_email_tv)
    MagellanTextView mHelpEmailTextView;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding has to come before the next two lines, which use the bound text views and would
        // otherwise find them null.
        mUnbinder = ButterKnife.bind(this);
        mToolbarTitleTextView.setText(getString(R.string.help));
        // make the text field display as clickable
        Linkify.addLinks(mHelpEmailTextView, Linkify.EMAIL_ADDRESSES);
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
