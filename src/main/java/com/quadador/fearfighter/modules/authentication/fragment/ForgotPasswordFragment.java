/*
 * Lets a user ask for a password reset by email: the done button checks the typed address, then
 * calls the forgot-password API on the IO scheduler and handles the reply on the main thread. On
 * success the email form is hidden and a success layout is inflated from a ViewStub, with its OK
 * button bound through a separate binding kept in viewStubUnbinder; a failed status shows the
 * server message or a fallback. The main views are bound by initButterKnife in onViewCreated, so
 * the click and API callbacks depend on that having run. onDestroyView releases the stub binding.
 */
package com.quadador.fearfighter.modules.authentication.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.model.APIBaseResponse;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.UiUtils;
import com.quadador.fearfighter.utils.Validator;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPasswordFragment extends BaseFragment {

    @BindView(R.id.forgotpassword_email_parentRL)
    RelativeLayout mForgotPassword_email_parentRL;

    @BindView(R.id.forgotpassword_email_editText)
    EditText mEmailEt;

    @BindView(R.id.forgotpassword_success_viewStub)
    ViewStub mSuccessViewStub;

    /**
     * Stays null until a successful reply inflates the success layout, which is why onDestroyView
     * checks it.
     */
    private Unbinder viewStubUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgotpassword, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initButterKnife(view);
    }

    @OnClick(R.id.forgotpassword_done_button)
    public void onForgotPasswordDoneClick(View v) {

        UiUtils.hideSoftKeyboard(getActivity(), v);
        // Trimming means input of only spaces counts as empty and gets the enter-email message
        // rather than the invalid-email one.
        String email = mEmailEt.getText().toString().trim();
        if (email.isEmpty()) {
            mEmailEt.setBackgroundResource(R.drawable.edittext_error_box_shape);
            UiUtils.showToast(getActivity(), getString(R.string.enter_email));
        } else if (!Validator.isValidEmail(email)) {
            mEmailEt.setBackgroundResource(R.drawable.edittext_error_box_shape);
            UiUtils.showToast(getActivity(), getString(R.string.invalid_email_message));
        } else {
            // The progress shown here is dismissed in onNext or onError of the subscription below.
            UiUtils.displayProgress(getActivity(), "");
            callForgotPasswordAPI(email);
        }
    }

    private void callForgotPasswordAPI(String email) {

        // subscribeOn runs the request on the IO scheduler and observeOn delivers the reply on the
        // main thread, where the views may be touched.
        Observable<APIBaseResponse> forgotPasswordObservable = MagellanService.getInstance().getAPIService().forgotPasswordAPI(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Subscription subscribe = forgotPasswordObservable.subscribe(new Observer<APIBaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // On failure the form stays visible, so the user can try again.
                UiUtils.dismissProgress();
                UiUtils.showErrorMessage(getActivity(), e);
            }

            @Override
            public void onNext(APIBaseResponse response) {

                UiUtils.dismissProgress();
                if (response.getStatus().isSuccess()) {

                    mForgotPassword_email_parentRL.setVisibility(View.GONE);
                    // A ViewStub can be inflated only once, so this branch expects a single
                    // success per view.
                    View forgotPwdSuccessLayout = mSuccessViewStub.inflate();
                    ForgotPwdSuccessLayout forgotPwdSuccessLayoutClass = new ForgotPwdSuccessLayout();
                    // Binding a plain holder object to the inflated layout gives the OK button its
                    // click handler; the Unbinder is kept so onDestroyView can release it.
                    viewStubUnbinder = ButterKnife.bind(forgotPwdSuccessLayoutClass, forgotPwdSuccessLayout);
                } else {

                    String message = response.getStatus().getMessage();
                    // An empty server message falls back to the email-not-registered string.
                    if (message.isEmpty()) {
                        message = getString(R.string.email_not_reg);
                    }
                    UiUtils.showToast(getActivity(), message);
                }
            }
        });

        // The subscription is passed to BaseFragment's addSubscription rather than kept in this
        // class.
        addSubscription(subscribe);
    }

    /**
     * Non-static inner class so its click handler can reach getActivity on the enclosing fragment.
     */
    final class ForgotPwdSuccessLayout {

        @BindView(R.id.forgotpassword_ok_button)
        Button okButton;

        @OnClick(R.id.forgotpassword_ok_button)
        void onOkButtonClicked() {

            // Leaves the screen the same way the system back key would.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewStubUnbinder != null) {
            viewStubUnbinder.unbind();
        }

    }
}
