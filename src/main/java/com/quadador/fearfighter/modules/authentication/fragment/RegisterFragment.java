/*
 * Drives a sign-up form that collects names, username, email, password, date of birth and
 * language, checks them when Done is pressed, and posts them to the registration service. The
 * language list comes either from the "language_data" argument or from a network call. That list
 * fills a popup dropdown, and choosing an entry records the language id and relabels the form
 * through a locale-specific Resources. Both network calls subscribe on the io scheduler, deliver
 * results on the main thread, and dismiss the progress indicator shown before them. A successful
 * registration saves any returned user data, sets the "isFirstTime" preference and pushes
 * WelcomeFragment.
 */
package com.quadador.fearfighter.modules.authentication.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanButton;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.model.APIBaseResponse;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.authentication.activity.TermsConditionsActivity;
import com.quadador.fearfighter.modules.authentication.model.LanguageBaseResponse;
import com.quadador.fearfighter.modules.authentication.model.LanguageResponse;
import com.quadador.fearfighter.modules.authentication.model.UserData;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;
import com.quadador.fearfighter.utils.MagellanLocaleHelper;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;
import com.quadador.fearfighter.utils.Validator;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.registration_username_editText)
    EditText mUserNameEt;

    @BindView(R.id.registration_email_editText)
    EditText mEmailEt;

    @BindView(R.id.registration_firstname_editText)
    EditText mFirstNameEt;

    @BindView(R.id.registration_lastname_editText)
    EditText mLastNameEt;

    @BindView(R.id.registration_password_editText)
    EditText mPasswordEt;

    @BindView(R.id.registration_dob)
    TextView mDOBTv;

    @BindView(R.id.select_lang_dropdown_textView)
    TextView mSelectLanguageTextView;


    @BindView(R.id.register_showpassword_imageview)
    ImageView mPasswordIV;


    @BindView(R.id.register_title_textView)
    MagellanTextView mRegisterTitleTv;


    @BindView(R.id.register_done_button)
    MagellanButton mRegisterDoneButton;


    @BindView(R.id.register_terms_conditions_textView)
    TextView mRegisterTermsConditionsTextView;


    @BindView(R.id.register_terms_conditions_checkbox)
    CheckBox mRegisterTermsConditionsCheckBox;

    @BindView(R.id.registration_password_layout)
    LinearLayout mPasswordLayout;

    @BindDrawable(R.drawable.language_dropdown_shape)
    Drawable languageDropDown;


    /**
     * Stays null until a language list has been turned into a dropdown. The dropdown click handler
     * treats null as "no list available" and shows a toast instead.
     */
    private PopupWindow mPopupWindow;
    /**
     * Date of birth as year, month and day joined into one string for the registration request. It
     * stays null until the date dialog is confirmed.
     */
    private String mDOBEntered;

    /**
     * Name of the language last picked from the dropdown. It lives on the fragment instance, so
     * when the view is rebuilt it is restored into the text view and no reload happens.
     */
    private String mSelectedLanguage;
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;
    /**
     * Kept in the same order as mLanguagesArray, so one dropdown position indexes both.
     */
    private List<LanguageResponse> mLanguageResponseData;

    private String[] mLanguagesArray;
    /**
     * Holds the chosen language's server id, not its list index. The default 0 is read as "no
     * language chosen yet".
     */
    private int mLanguageSelectedPosition;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The view is inflated without being attached, because the fragment system adds it to the
        // container itself.
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the annotated fields and drawable, so every view access below must come after this
        // call.
        initButterKnife(view);
        // Starts the show-password icon unselected, which matches the masked state that
        // onClickShowPassword toggles from.
        mPasswordIV.setSelected(false);
        Calendar calendar = Calendar.getInstance();

        //Calculating cuirrent year,month and day
        mSelectedYear = calendar.get(Calendar.YEAR);
        mSelectedMonth = calendar.get(Calendar.MONTH);
        mSelectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Allowing only letters and digits in the password.
        mPasswordEt.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // Rejects a whole inserted chunk unless every character in it is a letter or
                // digit. For example, typing "a" keeps it, but pasting "ab!" inserts nothing. A
                // deletion has an empty source, and either branch then yields empty text, so
                // deleting still works.
                return (!source.equals("") && !source.toString().matches(
                        "[a-zA-Z0-9]+")) ? "" : source;
            }
        }});
        setTermsConditions();

        // mSelectedLanguage is non-null only if a language was picked on this fragment instance
        // before its view was rebuilt.
        if (mSelectedLanguage != null) {
            mSelectLanguageTextView.setText(mSelectedLanguage);
        } else {

            // getArguments() must return a bundle here. If the bundle has no "language_data", the
            // list is fetched instead, and the progress indicator shown first is dismissed by that
            // fetch's callbacks.
            mLanguageResponseData = getArguments().getParcelableArrayList("language_data");
            if (mLanguageResponseData == null) {
                UiUtils.displayProgress(getActivity(), "");
                languageAPI();
            } else {
                setLanguageAdapter(mLanguageResponseData);
            }
        }
    }


    @OnClick(R.id.select_lang_dropdown_textView)
    public void onLanguageTextViewClick(View view) {
        // A null popup means no language list has been loaded yet.
        if (mPopupWindow == null)
            UiUtils.showToast(getActivity(), getString(R.string.no_internet_connection));
        else {
            // The popup width is set to match the anchor so the list lines up with the language
            // text view.
            mPopupWindow.setWidth(view.getWidth());
            // locateView supplies the anchor's screen position, which is used as the popup's
            // top-left corner.
            Rect location = locateView(view);
            mPopupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, location.left, location.top);
            mPopupWindow.showAsDropDown(view);
        }
    }


    @OnClick(R.id.register_terms_conditions_textView)
    public void onClickTermsAndConditions(View v) {

        UiUtils.hideSoftKeyboard(getActivity(), v);
        // This tests the stored language id, not a list position. The same id is passed to
        // TermsConditionsActivity under "language_id".
        if (mLanguageSelectedPosition != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("language_id", mLanguageSelectedPosition);
            UiUtils.launchActivity(getActivity(), TermsConditionsActivity.class, bundle, false);
        } else {
            UiUtils.showToast(getActivity(), getString(R.string.select_language_to_register));
        }
    }

    @OnClick(R.id.registration_dob)
    public void onClickDOB() {
        Date currentDate = new Date();
        // set current date into calendar
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date.
        calendar.setTime(currentDate);

        // The listener stores the picked date, shows it as month/day/year and builds mDOBEntered
        // as year, month, day. DatePicker months are zero-based, so picking 15 November 2001 gives
        // month 10; it is shown as "11/15/2001" and stored as "20011115".
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.MyDatePickerStyle, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                mSelectedYear = year;
                mSelectedMonth = month;
                mSelectedDay = dayOfMonth;
                String formattedMonth = DateAndTimePickerUtils.convertSingleDigitToTwoDigits(month + 1);
                String formattedDay = DateAndTimePickerUtils.convertSingleDigitToTwoDigits(dayOfMonth);
                mDOBTv.setText(formattedMonth + "/" + formattedDay + "/" + year);
                mDOBEntered = year + formattedMonth + formattedDay;
                UiUtils.logMessage("Entered DOB:" + mDOBEntered);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Setting the maximum date to now rules out future birth dates.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.show();
    }

    @OnClick(R.id.back)
    public void onBackClick(View v) {

        UiUtils.hideSoftKeyboard(getActivity(), v);
        // Back is delegated to the activity, so whatever it does on back (such as popping this
        // fragment) applies here too.
        getActivity().onBackPressed();
    }


    @OnClick(R.id.register_done_button)
    public void onRegisterDoneClick(View v) {

        UiUtils.hideSoftKeyboard(getActivity(), v);
        // Only validation runs here. The network call starts from validateData, and only after
        // every check passes.
        validateData();
    }

    @OnClick(R.id.register_showpassword_imageview)
    public void onClickShowPassword(View view) {

        // The icon's selected state flips on each tap and picks one of two input types, which
        // shows or masks the password.
        view.setSelected(!view.isSelected());
        if (view.isSelected())
            mPasswordEt.setInputType(144);
        else
            mPasswordEt.setInputType(129);

        // Reapplying the username field's typeface keeps both fields looking the same after the
        // input type changes.
        mPasswordEt.setTypeface(mUserNameEt.getTypeface());
        // Puts the cursor back at the end of the text after the switch.
        mPasswordEt.setSelection(mPasswordEt.length());


    }


    /**
     * This method is to point bottom of the selected view to calculate the x and y values.
     *
     * @param v selected item view
     * @return Rect with values
     */
    public static Rect locateView(View v) {
        // Returns null when v is null or when the view can no longer report its screen position.
        // Otherwise the Rect spans the view in screen pixels: a view at (40, 300) sized 200 by 48
        // gives left 40, top 300, right 240 and bottom 348.
        int[] loc_int = new int[2];
        Rect location = null;
        if (v != null) {
            try {
                v.getLocationOnScreen(loc_int);
            } catch (NullPointerException npe) {
                //Happens when the view doesn't exist on screen anymore.
                return location;
            }
            location = new Rect();
            location.left = loc_int[0];
            location.top = loc_int[1];
            location.right = location.left + v.getWidth();
            location.bottom = location.top + v.getHeight();
        }
        return location;
    }

    /**
     * This method validates all fields
     */
    private void validateData() {
        // Text fields are trimmed, so input made only of spaces counts as empty. The language text
        // is used exactly as displayed.
        String firstName = mFirstNameEt.getText().toString().trim();
        String lastName = mLastNameEt.getText().toString().trim();
        String userName = mUserNameEt.getText().toString().trim();
        String email = mEmailEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString().trim();
        String selectedLanguage = mSelectLanguageTextView.getText().toString();


        // Every error border is cleared first, so after this run at most one field is highlighted.
        // The checks then run in order and stop at the first failure: language, first name, last
        // name, username, email presence, email format, password, date of birth, and finally the
        // terms checkbox.
        setAlllEditTextToDefaultBg();

        // select language
        if (selectedLanguage.equalsIgnoreCase(getString(R.string.select_language))) {
            // setting error drawable background for the language field
            mSelectLanguageTextView.setBackgroundResource(R.drawable.edittext_error_box_shape);
            // The language text still equals the placeholder string only if no dropdown entry has
            // been chosen.
            UiUtils.showToast(getActivity(), getString(R.string.select_language_to_register));

        } else if (firstName.isEmpty()) {

            mFirstNameEt.setBackgroundResource(R.drawable.edittext_error_box_shape);
            UiUtils.showToast(getActivity(), getString(R.string.enter_firstname));

        } else if (lastName.isEmpty()) {

            mLastNameEt.setBackgroundResource(R.drawable.edittext_error_box_shape);
            UiUtils.showToast(getActivity(), getString(R.string.enter_lastname));

        } else if (!Validator.isValidUserName(userName)) {

            mUserNameEt.setBackgroundResource(R.drawable.edittext_error_box_shape);
            UiUtils.showToast(getActivity(), getString(R.string.username_min_length));
        } else if (email.isEmpty()) {

            mEmailEt.setBackgroundResource(R.drawable.edittext_error_box_shape);
            UiUtils.showToast(getActivity(), getString(R.string.enter_email));

        } else if (!Validator.isValidEmail(email)) {

            mEmailEt.setBackgroundResource(R.drawable.edittext_error_box_shape);
            UiUtils.showToast(getActivity(), getString(R.string.invalid_email_message));
        } else if (!(Validator.isValidPassword(password))) {

            // A password error highlights mPasswordLayout rather than the EditText itself.
            mPasswordLayout.setBackgroundResource(R.drawable.edittext_error_box_shape);
            UiUtils.showToast(getActivity(), getString(R.string.wrong_password_message));
        } else if (mDOBTv.getText().toString().trim().length() == 0) {

            // The date of birth is checked through its displayed text, which only the date
            // dialog's listener sets.
            UiUtils.showToast(getActivity(), getString(R.string.enter_dob));
        } else if (!mRegisterTermsConditionsCheckBox.isChecked()) {
            UiUtils.showToast(getActivity(), getString(R.string.error_acept_terms_conditions));
        } else {
            // call register API
            UiUtils.displayProgress(getActivity(), "");
            // The progress indicator shown just above is dismissed by registerAPI's onNext or
            // onError.
            registerAPI(firstName, lastName, userName, email, password);
        }
    }

    private void setAlllEditTextToDefaultBg() {
        //   setting default background for all editfields
        mSelectLanguageTextView.setBackgroundResource(R.drawable.edittext_shape);
        mFirstNameEt.setBackgroundResource(R.drawable.edittext_shape);
        mLastNameEt.setBackgroundResource(R.drawable.edittext_shape);
        mUserNameEt.setBackgroundResource(R.drawable.edittext_shape);
        mEmailEt.setBackgroundResource(R.drawable.edittext_shape);
        mPasswordLayout.setBackgroundResource(R.drawable.edittext_shape);
    }


    /**
     * This Function sends request to server to Register and respond if the Register successful
     *
     * @param email    - UserEntered email id
     * @param password - User entered password
     */
    //TODO : Hardcoded
    private void registerAPI(String firstName, String lastName, String userName, String email, String password) {

        UiUtils.logMessage("registerAPI");
        // The language is sent as its displayed name, not its id, and password is passed in two
        // positions. mDOBEntered is set by now because the date-of-birth check passed.
        Observable<APIBaseResponse> registerResponseObservable = MagellanService.getInstance().getAPIService().registerAPI(mSelectLanguageTextView.getText().toString(), firstName, lastName, mDOBEntered, email, userName, password, password,
                "9841426");

        // Network work runs on the io scheduler, and the callbacks run on the main thread because
        // they update views.
        registerResponseObservable = registerResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Subscription subscribe = registerResponseObservable.subscribe(new Observer<APIBaseResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // onCompleted does nothing, so both onError and onNext must dismiss the progress
                // indicator themselves.
                UiUtils.dismissProgress();
                UiUtils.showErrorMessage(getActivity(), e);
            }

            @Override
            public void onNext(APIBaseResponse registerResponse) {
                UiUtils.dismissProgress();
                // A success status with null data still goes on to the welcome screen; only the
                // save step is skipped.
                if (registerResponse.getStatus().isSuccess()) {
                    UserData responseData = registerResponse.getData();
                    if (null != responseData) {
                        //Save the user data to local when we get token and userId
                        UiUtils.saveUserData(getActivity(), responseData);
                    }

                    // The preference is written before WelcomeFragment is pushed into
                    // fragment_container, so it is already set when that screen starts.
                    SharedPreferenceUtils.writeBoolean(getActivity(), "isFirstTime", true);
                    UiUtils.pushFragment(getActivity(), R.id.fragment_container, new WelcomeFragment(), true, 1002);
                } else {
                    UiUtils.showToast(getActivity(),
                            registerResponse.getStatus().getMessage());
                }
            }
        });

        // The subscription is handed to BaseFragment's addSubscription together with the other
        // network subscriptions.
        addSubscription(subscribe);
    }


    /**
     * This Function sends request to server to  respond if the language successfull
     */

    private void languageAPI() {
        Observable<LanguageBaseResponse> languageResponseObservable = MagellanService.getInstance().getAPIService().getLanguagesAPI();
        languageResponseObservable = languageResponseObservable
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
            public void onNext(LanguageBaseResponse languageResponse) {
                UiUtils.dismissProgress();
                if (languageResponse.getStatus().isSuccess()) {
                    // The list is cached because updateViews later indexes it by dropdown
                    // position.
                    mLanguageResponseData = languageResponse.getData();
                    setLanguageAdapter(languageResponse.getData());
                } else {
                    // language api  is not successfull and show response message
                    UiUtils.showToast(getActivity(),
                            languageResponse.getStatus().getMessage());
                }
            }
        });

        addSubscription(subscribe);
    }


    /**
     * This method is for showing the dropdown for language selection
     *
     * @param data language data
     */

    private void setLanguageAdapter(List<LanguageResponse> data) {

        LanguageResponse languageResponse;

        // Names are copied in list order, so a row position and a list index refer to the same
        // language. An empty list gives an empty array, but a popup is still created.
        mLanguagesArray = new String[data.size()];

        for (int index = 0; index < data.size(); index++) {
            languageResponse = data.get(index);
            mLanguagesArray[index] = languageResponse.getLanLanguage();
        }
        // Assigning the popup is what lets the dropdown click handler open the list instead of
        // showing the toast.
        mPopupWindow = showLanguageDropdown();
    }

    /**
     * This method is to construct the language dropdown with listview
     */
    private PopupWindow showLanguageDropdown() {

        ListView listView = new ListView(getActivity());
        listView.setDividerHeight(1);
        // The last argument makes the popup focusable, so the list can take touches and key events
        // while it is open.
        PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        listView.setAdapter(getLanguageDropdownAdapter());
        listView.setOnItemClickListener(onItemClickListener);

        popupWindow.setBackgroundDrawable(languageDropDown);
        // Because a background drawable is set, marking the popup outside-touchable lets a tap
        // outside the list close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listView);
        return popupWindow;
    }

    /**
     * This method is to dismiss the language dropdown.
     */
    private void dismissLanguageDropDownWindow() {
        // Callers check mPopupWindow.isShowing() first, so this is reached only once the popup
        // exists.
        mPopupWindow.dismiss();
    }

    /**
     * This will return the dropdown and adapter for language dropdown
     *
     * @return Arrayadapter with views
     */
    private ArrayAdapter<String> getLanguageDropdownAdapter() {
        return new ArrayAdapter<String>(getActivity(), R.layout.language_dropdown_layout,
                mLanguagesArray) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the current item from ListView

                if (convertView == null) {
                    // A row passed back for reuse is used as it is; new rows are inflated without
                    // a parent.
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.language_dropdown_layout, null);
                }
                TextView textView = (TextView) convertView.findViewById(R.id.language_dropdown_textView);
                textView.setText(mLanguagesArray[position]);
                // Only the first row shows its separator. Visibility is set in both branches
                // because a reused row keeps the state it had before.
                if (position == 0)
                    convertView.findViewById(R.id.dropdown_separator).setVisibility(View.VISIBLE);
                else
                    convertView.findViewById(R.id.dropdown_separator).setVisibility(View.GONE);
                return convertView;
            }

            @Override
            public int getCount() {
                // The count comes from the same array getView reads, so every position it reports
                // has a name.
                return mLanguagesArray.length;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return true;
            }

            @Override
            public boolean isEnabled(int position) {
                // Every row is enabled, so any entry, including the first, can be tapped and
                // selected.
                return true;
            }
        };
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The name is read back from the tapped row and matches mLanguagesArray[position].
            MagellanTextView magellanTextView = (MagellanTextView) view.findViewById(R.id.language_dropdown_textView);
            mSelectedLanguage = magellanTextView.getText().toString();
            mSelectLanguageTextView.setText(mSelectedLanguage);

            // updateViews indexes mLanguageResponseData by this same position, which relies on the
            // array and the list sharing one order.
            updateViews(position);

            if (mPopupWindow.isShowing()) {
                dismissLanguageDropDownWindow();
            }
        }
    };


    @Override
    public void onDetach() {
        super.onDetach();
        // To dismiss the dropdown if it is onscreen and if the fragment is popped
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    private void setTermsConditions() {

        String iAcceptTheTerms = getString(R.string.i_agree_to_these);
        String termsAndConditions = getString(R.string.terms_symbol_conditions);

        String fullSentence = iAcceptTheTerms + termsAndConditions;

        Spannable wordtoSpan = new SpannableString(fullSentence);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        // Colors the text from the first occurrence of the terms phrase to the end of the
        // sentence. With a 17-character lead and an 18-character terms phrase, characters 17 to 35
        // are colored.
        wordtoSpan.setSpan(foregroundColorSpan, fullSentence.indexOf(termsAndConditions), fullSentence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRegisterTermsConditionsTextView.setText(wordtoSpan);
    }

    // to update field values based on selected language
    private void updateViews(int selectedLanguagePosition) {

        // Stores the server id of the chosen language. onClickTermsAndConditions treats this id as
        // the "language chosen" flag and passes it on.
        mLanguageSelectedPosition = mLanguageResponseData.get(selectedLanguagePosition).getLanId();
        // Resources come from the context that MagellanLocaleHelper.setLocale returns for the
        // language's trimmed ISO code. The hints and labels below are read from it.
        Context context = MagellanLocaleHelper.setLocale(getActivity(), mLanguageResponseData.get(selectedLanguagePosition).getLanISO().trim());
        Resources resources = context.getResources();


        mFirstNameEt.setHint(resources.getString(R.string.firstname));
        mLastNameEt.setHint(resources.getString(R.string.lastname));
        mUserNameEt.setHint(resources.getString(R.string.username));
        mEmailEt.setHint(resources.getString(R.string.email));
        mPasswordEt.setHint(resources.getString(R.string.password));
        mDOBTv.setHint(resources.getString(R.string.dob));
        mRegisterTitleTv.setText(resources.getString(R.string.register));
        mRegisterDoneButton.setText(resources.getString(R.string.done));
        // setTermsConditions reads its strings through the fragment's getString, not through the
        // resources fetched above.
        setTermsConditions();
    }
}
