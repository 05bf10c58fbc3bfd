/*
 * Runs the sign-in screen: a user logs in either with a VCS user code or with username and
 * password, can open registration or password recovery, and can switch the app language. Login and
 * the language list are requested on the IO scheduler with results on the main thread, and each
 * request shows a progress dialog that onNext or onError dismisses. A successful login sets the
 * locale, stores the user in preferences and the database, then opens HomeActivity or, if the
 * policy is not yet agreed, TermsConditionsActivity. The language list is fetched on first use and
 * cached in mLanguageResponseData, which the picker, updateViews and the register screen all
 * reuse.
 */
package com.quadador.fearfighter.modules.authentication.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanButton;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.model.APIBaseResponse;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.authentication.activity.TermsConditionsActivity;
import com.quadador.fearfighter.modules.authentication.model.DischargeUser;
import com.quadador.fearfighter.modules.authentication.model.LanguageBaseResponse;
import com.quadador.fearfighter.modules.authentication.model.LanguageResponse;
import com.quadador.fearfighter.modules.authentication.model.UserData;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.MagellanLocaleHelper;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.login_password_editText)
    EditText mPasswordEt;

    @BindView(R.id.login_username_editText)
    EditText mUsernameEt;

    @BindView(R.id.vcs_user_editText)
    EditText mVcsUserEditText;

    @BindView(R.id.or_textView)
    MagellanTextView mOrTextView;

    @BindView(R.id.forgot_password_tv)
    MagellanTextView mForgotPasswordTv;
    @BindView(R.id.register_button)
    MagellanButton mRegisterButton;
    @BindView(R.id.signIn_button)
    MagellanButton mSignInButton;
    @BindView(R.id.change_language_tv)
    MagellanTextView mChangeLanguageTv;
    /**
     * Display names for the picker dialog, filled by setLanguageAdapter in the same order as
     * mLanguageResponseData, so a dialog index maps straight to an entry there.
     */
    private String[] mLanguagesArray = null;
    /**
     * Null until languageAPI succeeds; after that, later language taps reuse it without a network
     * call.
     */
    private ArrayList<LanguageResponse> mLanguageResponseData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initButterKnife(view);
        UiUtils.hideSoftKeyboard(getActivity(), view);
    }

    @OnClick(R.id.signIn_button)
    public void onSignInClick(View v) {
        UiUtils.hideSoftKeyboard(getActivity(), v);
        String vcsUserCode = mVcsUserEditText.getText().toString().trim();
        String userName = mUsernameEt.getText().toString().trim();
        // Only both fields blank is rejected here; a username without a password is caught later
        // in validateData.
        if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(vcsUserCode)) {
            UiUtils.showToast(getActivity(),getString(R.string.enter_username_vcs_code));
        } else {
            Observable<APIBaseResponse> loginObservable = null;
            // A non-empty VCS code takes priority, and username and password are then ignored.
            if (!TextUtils.isEmpty(vcsUserCode)) {
                UiUtils.displayProgress(getActivity(), "");
                // The code is cleared before the reply arrives, so after a failed login it must be
                // typed again.
                mVcsUserEditText.setText("");//make the text field's blank
                loginObservable = MagellanService.getInstance().getAPIService().vcsUserLoginAPI(vcsUserCode).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            } else {
                // validateData returns null after showing a toast when a field is missing, which
                // is why the subscribe below is guarded.
                loginObservable = validateData();
            }
            if (null != loginObservable) {
                subscribeLogin(loginObservable);
            }
        }
    }

    @OnClick(R.id.register_button)
    public void onRegisterClick(View v) {
        UiUtils.hideSoftKeyboard(getActivity(), v);
        // launch register screen
        Bundle bundle = new Bundle();
        // Null if the language picker was never opened, since the list is fetched only on demand.
        bundle.putParcelableArrayList("language_data", mLanguageResponseData);
        RegisterFragment registerFragment = new RegisterFragment();
        registerFragment.setArguments(bundle);
        UiUtils.pushFragment(getActivity(), R.id.fragment_container, registerFragment, true, 1001);
    }

    @OnClick(R.id.forgot_password_tv)
    public void onForgotPasswordClick(View v) {
        UiUtils.hideSoftKeyboard(getActivity(), v);
        UiUtils.pushFragment(getActivity(), R.id.fragment_container, new ForgotPasswordFragment(), true, 1003);
    }

    @OnClick(R.id.change_language_tv)
    public void onLanguageChange(View view) {
        UiUtils.hideSoftKeyboard(getActivity(), view);
        // The first tap fetches the list, and the dialog opens when it arrives; later taps build
        // the dialog from the cache.
        if (null == mLanguageResponseData) {
            UiUtils.displayProgress(getActivity(), "");
            languageAPI();
        } else {
            setLanguageAdapter(mLanguageResponseData);
        }
    }

    /**
     * Reads mLanguagesArray, so setLanguageAdapter must fill it first; picking item which passes
     * that index on to updateViews.
     */
    private void createLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.select_language_to_register))
                .setItems(mLanguagesArray, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        updateViews(which);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns null after a toast when input is missing; otherwise it shows progress and returns
     * the login Observable for the caller to subscribe.
     */
    private Observable<APIBaseResponse> validateData() {
        Observable<APIBaseResponse> apiBaseResponseObservable = null;
        String userName = mUsernameEt.getText().toString().trim();
        // The password is trimmed too, so leading or trailing spaces are never sent.
        String password = mPasswordEt.getText().toString().trim();
        // basic validation
        if (userName.isEmpty()) {
            UiUtils.showToast(getActivity(), getString(R.string.enter_username));
        } else if (password.isEmpty()) {
            UiUtils.showToast(getActivity(), getString(R.string.enter_password));
        } else {
            UiUtils.displayProgress(getActivity(), "");
            apiBaseResponseObservable = callLoginAPI(userName, password);
        }
        return apiBaseResponseObservable;
    }

    private Observable<APIBaseResponse> callLoginAPI(String userName, String password) {
        return MagellanService.getInstance().getAPIService().loginAPI(userName, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Used by both login paths, so the success handling below applies to VCS-code and password
     * logins alike.
     */
    private void subscribeLogin(Observable<APIBaseResponse> loginObservable) {
        Subscription subscribe = loginObservable.subscribe(new Observer<APIBaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.dismissProgress();
                UiUtils.showErrorMessage(getActivity(), e);
            }

            @Override
            public void onNext(APIBaseResponse response) {
                // Get API Response
                UiUtils.dismissProgress();
                if (response.getStatus().isSuccess()) {
                    // Launch appropriate activity
                    UserData userData = response.getData();
                    String languageISO = userData.getLanguageISO();
                    // A missing language falls back to "en", and a padded value such as " fr "
                    // becomes "fr".
                    languageISO = TextUtils.isEmpty(languageISO)? "en" : languageISO.trim();
                    MagellanLocaleHelper.setLocale(getActivity(), languageISO);
                    // The username comes from the text field, not the reply, so after a VCS-code
                    // login it can be empty.
                    userData.setUserName(mUsernameEt.getText().toString().trim());
                    UiUtils.saveUserData(getActivity(), userData);
                    FearFighterDbHelper.getDbInstance().insertUserData(userData);
                    SharedPreferenceUtils.writeBoolean(getActivity(), "isFirstTime", true);
                    // Users who have agreed go to HomeActivity; the rest have isAgreeAndContinue
                    // set and go to TermsConditionsActivity with their language id.
                    if (userData.isPolicyAgreed()) {
                        // Stays null for users who are not discharged and is passed as is to
                        // launchActivity.
                        Bundle discharegDate = null;
                        if (userData.isUserDischarged()) {
                            discharegDate = new Bundle();
                            DischargeUser dischargeUser = userData.getDischargeUser();
                            String dischargeTime = dischargeUser.getDateTime();
                            try {
                                // Reformats the server timestamp to month/day/year; if parsing
                                // fails the exception is only printed and the raw string is passed
                                // on unchanged.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.getDefault());
                                Date date = sdf.parse(dischargeTime);
                                dischargeTime = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            discharegDate.putString("discharge_message", dischargeUser.getMessage());
                            discharegDate.putString("discharge_date", dischargeTime);
                            discharegDate.putString("discharge_days", dischargeUser.getGracePeriod());
                            discharegDate.putString("discharge_treatment_name", dischargeUser.getTreatmentName());
                        }
                        UiUtils.launchActivity(getActivity(), HomeActivity.class,discharegDate,true);
                    } else {
                        SharedPreferenceUtils.writeBoolean(getActivity(), "isAgreeAndContinue",true);
                        Bundle bundle = new Bundle();
                        bundle.putInt("language_id", userData.getLanguageId());
                        UiUtils.launchActivity(getActivity(), TermsConditionsActivity.class,bundle, true);
                    }
                } else {
                    UiUtils.showToast(getActivity(), response.getStatus().getMessage());
                }
            }
        });
        addSubscription(subscribe);
    }

    /**
     * On success it caches the list and opens the picker at once; on a failed status the cache
     * stays null, so the next tap tries the request again.
     */
    private void languageAPI() {
        Observable<LanguageBaseResponse> languageResponseObservable = MagellanService.getInstance().getAPIService().getLanguagesAPI()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscribe = languageResponseObservable.subscribe(new Observer<LanguageBaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.dismissProgress();
                UiUtils.showErrorMessage(getActivity(), e);
            }

            @Override
            public void onNext(LanguageBaseResponse languageBaseResponse) {
                UiUtils.dismissProgress();
                if (languageBaseResponse.getStatus().isSuccess()) {
                    // The cast requires getData to return an ArrayList, the type the register
                    // Bundle needs for a parcelable list.
                    mLanguageResponseData = (ArrayList<LanguageResponse>) languageBaseResponse.getData();
                    setLanguageAdapter(mLanguageResponseData);
                } else {
                    UiUtils.showToast(getActivity(), languageBaseResponse.getStatus().getMessage());
                }
            }
        });
        addSubscription(subscribe);
    }

    /**
     * Copies each language's display name in list order; an empty list gives a dialog with no
     * items.
     */
    private void setLanguageAdapter(List<LanguageResponse> languages) {
        mLanguagesArray = new String[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            mLanguagesArray[i] = languages.get(i).getLanLanguage();
        }
        // show the language picker
        createLanguageDialog();
    }

    private void updateViews(int position) {
        // Strings are read from the Context that setLocale returns, so the labels switch to the
        // chosen language in place.
        Context context = MagellanLocaleHelper.setLocale(getActivity(), mLanguageResponseData.get(position).getLanISO().trim());
        Resources resources = context.getResources();
        // Only these eight views are relabelled here.
        mUsernameEt.setHint(resources.getString(R.string.username));
        mPasswordEt.setHint(resources.getString(R.string.password));
        mVcsUserEditText.setHint(resources.getString(R.string.vcs_user));
        mOrTextView.setText(resources.getString(R.string.or));
        mSignInButton.setText(resources.getString(R.string.signin));
        mChangeLanguageTv.setText(resources.getString(R.string.change_language));
        mForgotPasswordTv.setText(resources.getString(R.string.forgot_password));
        mRegisterButton.setText(resources.getString(R.string.register));
    }
}
