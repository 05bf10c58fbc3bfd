/*
 * Abstract base activity that gives screens a toolbar and a navigation drawer built from the
 * R.array.menu strings. A subclass supplies the layout id through setNavigationMenuView; onCreate
 * sets that layout, binds the views and then builds the toolbar, menu list and drawer toggle.
 * Clicks in the menu come back to onItemClick by position: positions 1 to 4 reopen HomeActivity on
 * a tab, 5 to 8 open other screens, and 9 asks for logout confirmation before syncing. onDestroy
 * releases the view bindings.
 */
package com.quadador.fearfighter.modules.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanAlertDialog;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.BaseActivity;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.authentication.activity.TermsConditionsActivity;
import com.quadador.fearfighter.modules.home.adapter.NavigationMenuAdapter;
import com.quadador.fearfighter.modules.navigation.AboutActivity;
import com.quadador.fearfighter.modules.navigation.HelpActivity;
import com.quadador.fearfighter.modules.navigation.SettingsActivity;
import com.quadador.fearfighter.network.NetworkUtils;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

/**
 * This class inflates the Hamburger menu and display the menu items and handles
 * the callback
 * on Menu item click
 */

public abstract class HamburgerMenuActivity extends BaseActivity implements OnItemClickListener {

	/**
	 * These constants are adapter positions in the menu list; position 0 matches no constant, so a
	 * click there closes nothing and launches nothing.
	 */
	private static final int INDEX_HOME = 1;
	private static final int INDEX_FEARFIGHTER_DAIRY = 2;
	private static final int INDEX_RESOURCES = 3;
	private static final int INDEX_REPORTS = 4;
	private static final int INDEX_ABOUT = 5;
	private static final int INDEX_HELP = 6;
	private static final int INDEX_SETTINGS = 7;
	private static final int INDEX_TERMS_CONDITIONS = 8;
	private static final int INDEX_LOGOUT = 9;

	/**
	 * Kept in a field because the dialog's own callback has to dismiss it.
	 */
	private MagellanAlertDialog dialog;

	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.toolbar_title)
	MagellanTextView mToolbarTitleTV;
	@BindView(R.id.drawer_layout)
	DrawerLayout mDrawerLayout;
	@BindView(R.id.navigation_menu_RecyclerView)
	RecyclerView mNavigationMenuRecyclerView;

	private Unbinder mUnbinder;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before ButterKnife.bind, which looks the views up in it, and
		// setNavigationMenu needs those bound fields.
		setContentView(setNavigationMenuView());
		mUnbinder = ButterKnife.bind(this);
		setNavigationMenu();
	}

	/**
	 * To create the menu and show it
	 */
	private void setNavigationMenu() {

		setSupportActionBar(mToolbar);
		// The built-in title is hidden because titles are shown in mToolbarTitleTV through
		// setTitle.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		String[] values = getResources().getStringArray(R.array.menu);
		mNavigationMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		NavigationMenuAdapter adapter = new NavigationMenuAdapter();
		adapter.setMenuData(values, this);
		adapter.setOnItemClickListener(this);
		mNavigationMenuRecyclerView.setAdapter(adapter);
		ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(HamburgerMenuActivity.this, mDrawerLayout,
				mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
			@Override
			public void onDrawerStateChanged(int newState) {
				super.onDrawerStateChanged(newState);
				// Hides the soft keyboard whenever the drawer starts or stops moving, so it does
				// not stay over the menu.
				UiUtils.hideSoftKeyboard(HamburgerMenuActivity.this, mDrawerLayout);
			}
		};

		mDrawerLayout.addDrawerListener(mDrawerToggle);
		// Brings the toolbar's drawer icon in line with whether the drawer is currently open.
		mDrawerToggle.syncState();
	}

	/**
	 * CallBack for the items on click
	 */
	@Override
	public void onItemClick(View view, int position) {
		// The drawer is closed here for every menu row except logout; for logout it stays open
		// behind the dialog and is closed in the dialog callback.
		if (position > 0 && position != INDEX_LOGOUT) {
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		}
		// -1 means no HomeActivity launch; only the first four menu entries set a tab.
		int selectedTabPosition = -1;
		switch (position) {
		case INDEX_HOME:
		    selectedTabPosition = 1;
            break;
		case INDEX_FEARFIGHTER_DAIRY:
			selectedTabPosition = 2;
            break;
		case INDEX_RESOURCES:
			selectedTabPosition = 3;
            break;
		case INDEX_REPORTS:
			selectedTabPosition = 4;
            break;
		case INDEX_ABOUT:
			UiUtils.launchActivity(HamburgerMenuActivity.this, AboutActivity.class, null, false);
            break;
		case INDEX_HELP:
			UiUtils.launchActivity(HamburgerMenuActivity.this, HelpActivity.class, null, false);
            break;
		case INDEX_SETTINGS:
			UiUtils.launchActivity(HamburgerMenuActivity.this, SettingsActivity.class, null, false);
            break;
		case INDEX_TERMS_CONDITIONS:
			Bundle mBundle = new Bundle();
			// Uses the stored language id, falling back to 114 when none has been saved.
			mBundle.putInt("language_id",
					SharedPreferenceUtils.readInteger(HamburgerMenuActivity.this, "language_id", 114));
			UiUtils.launchActivity(HamburgerMenuActivity.this, TermsConditionsActivity.class, mBundle, false);
            break;
		case INDEX_LOGOUT:
            dialog = new MagellanAlertDialog.MagellanAlertDialogBuilder(HamburgerMenuActivity.this, new AlertDialogCallback() {

                @Override
                public void alertDialogCallback(byte status) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                    // Status 0 dismisses the dialog and, if the network is available, shows
                    // progress and calls callModuleSyncApi(false, true), otherwise it shows a
                    // toast; status 1 only dismisses; any other value only closes the drawer.
                    switch (status) {
                        case 0:
                            dialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(HamburgerMenuActivity.this)) {
                                UiUtils.displayProgress(HamburgerMenuActivity.this, "");
                                callModuleSyncApi(false, true);
                            } else {
                                UiUtils.showToast(HamburgerMenuActivity.this, getString(R.string.no_internet_connection));
                            }
                            break;

                        case 1:
                            dialog.dismiss();
                            break;
                    }
                }
            }).title(getString(R.string.logout_dialog_title_text)).button1Text(getString(R.string.logout))
                    .button2Text(getString(R.string.cancel))
                    .build();
            dialog.showDialog();
            break;
        default:
            break;
		}

		if (selectedTabPosition != -1) {
			Bundle bundle = new Bundle();
			// HomeActivity expects a zero-based tab index, so one is subtracted; for example the
			// diary row gives 2, which is sent as 1.
			bundle.putInt("selectedMenuTabPosition", selectedTabPosition - 1);
			UiUtils.launchActivity(HamburgerMenuActivity.this, HomeActivity.class, bundle, false);
		}
	}

	/**
	 * Method set the ActionBar title.
	 *
	 * @param title
	 */
	public void setTitle(String title) {
		// Writes to the custom toolbar text view, because the toolbar's own title is disabled in
		// setNavigationMenu.
		mToolbarTitleTV.setText(title);
	}

	/**
	 * Unbind views on destroy.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// mUnbinder is null if onCreate did not reach ButterKnife.bind, and in that case there is
		// nothing to release.
		if (mUnbinder != null) {
			unbindView(mUnbinder);
		}

	}

	/**
	 * Set view to inflate for the navigation menu.
	 */
	public abstract int setNavigationMenuView();
}
