/*
 * Screen where a logged-in user edits first name, last name and email, confirmed with the current
 * password. Stored values pre-fill the fields; tapping done hides the keyboard, checks the inputs
 * in order and, when all pass, posts them with the saved auth token. The response is handled on
 * the main thread: its message is toasted and, on success, the new values are saved locally and
 * the activity finishes with RESULT_OK. The Rx subscription is handed to the base activity, and
 * the view bindings are released in onDestroy.
 */
package com.quadador.fearfighter.modules.authentication.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.model.APIBaseResponse;
import com.quadador.fearfighter.model.Status;
import com.quadador.fearfighter.modules.BaseActivity;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;
import com.quadador.fearfighter.utils.Validator;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditProfileActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    MagellanTextView mToolbarTitleTextView;

    @BindView(R.id.edit_profile_firstname_editText)
    EditText mFirstNameEt;

    @BindView(R.id.edit_profile_lastname_editText)
    EditText mLastNameEt;

    @BindView(R.id.edit_profile_email_editText)
    EditText mEmailEt;

    @BindView(R.id.edit_profile_password_editText)
    EditText mPasswordEt;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; the bound view fields are
     * usable only between those two points.
     */
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        // Binding must follow setContentView so the annotated views exist in the layout; before it
        // the view fields are null.
        mUnBinder = ButterKnife.bind(this);

        mToolbarTitleTextView.setText(getString(R.string.edit_profile));

        // Pre-fills from the stored firstName, lastName and emailId keys; the password field stays
        // empty, so the user must type it each time.
        mFirstNameEt.setText(SharedPreferenceUtils.readString(getApplicationContext(), "firstName"));
        mLastNameEt.setText(SharedPreferenceUtils.readString(getApplicationContext(), "lastName"));
        mEmailEt.setText(SharedPreferenceUtils.readString(getApplicationContext(), "emailId"));
    }

    @OnClick(R.id.toolbar_back_iv)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.edit_profile_done_button)
    public void onRegisterDoneClick(View view) {
        UiUtils.hideSoftKeyboard(this, view);
        validateData();
    }

    /**
     * Validate edit text fields
     */
    private void validateData() {
        // All four inputs are trimmed, so a value of only spaces counts as empty; for example "
        // Ann " is sent as "Ann".
        String firstName = mFirstNameEt.getText().toString().trim();
        String lastName = mLastNameEt.getText().toString().trim();
        String email = mEmailEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString().trim();

        // Resetting every box first means only the field from the latest failed check is
        // highlighted.
        setAllEditTextToDefaultBg();
        // Checks stop at the first failure: with first name "Ann" and an empty last name, only the
        // last name box turns red and the enter_lastname toast shows, and the email is never
        // checked.
        if (firstName.isEmpty()) {
            mFirstNameEt.setBackgroundResource(R.drawable.edittext_error_box_shape);
            UiUtils.showToast(this, getString(R.string.enter_firstname));
        } else if (lastName.isEmpty()) {
            mLastNameEt.setBackgroundResource(R.drawable.edittext_error_box_shape);
            UiUtils.showToast(this, getString(R.string.enter_lastname));
        } else if (email.isEmpty()) {
            mEmailEt.setBackgroundResource(R.drawable.edittext_error_box_shape);
            UiUtils.showToast(this, getString(R.string.enter_email));
        } else if (!Validator.isValidEmail(email)) {
            mEmailEt.setBackgroundResource(R.drawable.edittext_error_box_shape);
            UiUtils.showToast(this, getString(R.string.invalid_email_message));
        } else if (TextUtils.isEmpty(password)) {
            UiUtils.showToast(this, getString(R.string.enter_current_password));
        } else {
            UiUtils.displayProgress(this, "");
            callUpdateProfileAPI(firstName, lastName, email, password);
        }
    }

    private void setAllEditTextToDefaultBg() {
        mFirstNameEt.setBackgroundResource(R.drawable.edittext_shape);
        mLastNameEt.setBackgroundResource(R.drawable.edittext_shape);
        mEmailEt.setBackgroundResource(R.drawable.edittext_shape);
        mPasswordEt.setBackgroundResource(R.drawable.edittext_shape);
    }


    /**
     * Method to call update profile POST API
     *
     * @param firstName first name
     * @param lastName  last name
     * @param email     email id
     * @param password  password
     */
    private void callUpdateProfileAPI(final String firstName, final String lastName, final String email,
                                      final String password) {
        UiUtils.displayProgress(this, "");

        // The request runs on the io scheduler and delivers its result on the main thread, so the
        // callbacks below may touch views.
        Observable<APIBaseResponse> updateProfileAPIObservable = MagellanService.getInstance().getAPIService()
                .updateProfile(
                        SharedPreferenceUtils.readString(this, "authToken"),
                        firstName,
                        lastName,
                        email,
                        password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Subscription subscription = updateProfileAPIObservable.subscribe(new Observer<APIBaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Both the error and the response path dismiss the progress dialog first.
                UiUtils.dismissProgress();
                UiUtils.showErrorMessage(EditProfileActivity.this, e);
            }

            @Override
            public void onNext(APIBaseResponse apiBaseResponse) {
                UiUtils.dismissProgress();
                Status status = apiBaseResponse.getStatus();
                // A null or empty server message is passed as an empty string rather than null.
                UiUtils.showToast(EditProfileActivity.this, TextUtils.isEmpty(status.getMessage()) ? "" : status.getMessage());
                // Only a successful status saves the new name and email locally and closes the
                // screen; on failure the user stays to correct the inputs.
                if (status.isSuccess()) {
                    UiUtils.saveUserData(EditProfileActivity.this, firstName, lastName, email);
                    // RESULT_OK is returned to whichever activity started this one for a result.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

        // The subscription is kept by the base activity rather than in a field here.
        addSubscription(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings created in onCreate.
        unbindView(mUnBinder);
    }

}
