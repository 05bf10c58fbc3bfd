package com.quadador.fearfighter.modules.authentication.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseActivity;
import com.quadador.fearfighter.modules.authentication.model.TermsConditionsResponse;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the terms text for one language; while acceptance is pending, the button posts agreement
 * and then opens home.
 */
public class TermsConditionsActivity extends BaseActivity {

    // Bind view
    @BindView(R.id.terms_conditions_agree_button)
    Button mTermsButton;

    @BindView(R.id.web_view)
    WebView mWebView;

    // Based on this flag, will select onClick button operation.
    private boolean isAgreeTerms;

    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);

        mUnbinder = ButterKnife.bind(this);

        // Used only when there are no extras; a bundle that lacks the key yields 0, not this
        // value.
        int languageId = 114;

        // get the language id from the bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            languageId = bundle.getInt("language_id");
        }

        // True means the user still has to accept, and the flag is cleared once the server
        // confirms agreement.
        isAgreeTerms = SharedPreferenceUtils.readBoolean(this, "isAgreeAndContinue");

        // Set the button text according to isAgreeTerms flag condition.
        /**
         * If isAgreeTerms is true, button text will be "I Agree" and if user press button "I Agree"
         * then we need to make POST API call and move to home screen.
         * If isAgreeTerms is false, button text will be "Close" and if user press button "Close"
         * then we need to close the current activity.
         */
        if (isAgreeTerms) {
            mTermsButton.setText(getString(R.string.i_agree));
        } else {
            mTermsButton.setText(getString(R.string.close));
        }

        // Call the API to get the text for the web page.
        callTermsConditionsTextAPI(languageId);
    }


    /**
     * override onDestroy method.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindView(mUnbinder);
    }

    /**
     * Method to form the web page and text is loaded in that webpage.
     *
     * @param termsConditionContent terms and conditions text
     */
    private void setWebViewText(String termsConditionContent) {
        // Renders the server text as HTML content rather than loading it from a URL.
        mWebView.loadDataWithBaseURL("", termsConditionContent, "text/html", "UTF-8", "");
    }


    /**
     * Method will be called when user press button.
     */
    @OnClick(R.id.terms_conditions_agree_button)
    public void onClickTermsConditionsAgree() {
        if (isAgreeTerms) {
            // call API
            callTermsConditionsPostAPI();
        } else {
            finish();
        }
    }

    /**
     * handle back press
     */
    @Override
    public void onBackPressed() {
        // do not allow back press, user has to click the button.
    }

    /**
     * Call terms and conditions API
     *
     * @param languageId language id
     */
    private void callTermsConditionsTextAPI(int languageId) {
        // The progress indicator stays until one of the callbacks dismisses it; onCompleted does
        // nothing.
        UiUtils.displayProgress(this, "");

        Observable<TermsConditionsResponse> termsConditionsResponseObservable = MagellanService.getInstance().getAPIService().
                getTermsConditionsTextAPI(languageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Subscription subscribe = termsConditionsResponseObservable.subscribe(new Observer<TermsConditionsResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.dismissProgress();
                UiUtils.showErrorMessage(TermsConditionsActivity.this, e);
            }

            @Override
            public void onNext(TermsConditionsResponse termsConditionsResponse) {
                UiUtils.dismissProgress();
                // On failure the page stays empty and only the server message is shown.
                if (termsConditionsResponse.getStatus().isSuccess()) {
                    // Set the text to web page.
                    setWebViewText(termsConditionsResponse.getData());
                } else {
                    // show error message
                    UiUtils.showToast(TermsConditionsActivity.this, termsConditionsResponse.getStatus().getMessage());
                }
            }
        });

        addSubscription(subscribe);
    }

    /**
     * Call terms and conditions agree API
     */
    private void callTermsConditionsPostAPI() {

        UiUtils.displayProgress(this, "");

        Observable<TermsConditionsResponse> postTermsResponseObservable = MagellanService.getInstance().getAPIService().
                postTermsConditionsAPI(SharedPreferenceUtils.readString(this, "authToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Subscription subscribe = postTermsResponseObservable.subscribe(new Observer<TermsConditionsResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.dismissProgress();
                UiUtils.showErrorMessage(TermsConditionsActivity.this, e);
            }

            @Override
            public void onNext(TermsConditionsResponse termsConditionsResponse) {
                UiUtils.dismissProgress();
                if (termsConditionsResponse.getStatus().isSuccess()) {
                    // Writing false marks the terms as accepted, so next time splash goes straight
                    // to home when a token exists.
                    SharedPreferenceUtils.writeBoolean(TermsConditionsActivity.this, "isAgreeAndContinue", false);
                    // Opened only after the server confirms; on failure the user stays here,
                    // because back is blocked.
                    UiUtils.launchActivity(TermsConditionsActivity.this, HomeActivity.class, null, true);
                } else {
                    // show error message
                    UiUtils.showToast(TermsConditionsActivity.this, termsConditionsResponse.getStatus().getMessage());
                }
            }
        });
        addSubscription(subscribe);
    }
}
