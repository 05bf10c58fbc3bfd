/*
 * Presents a full-screen date picker for choosing a date of birth and passes the chosen year,
 * month and day to a DOBCallback when the done button is pressed. displayDatePickerDialog inflates
 * and binds the layout, restyles the picker's spinners, starts it on today's date with today as
 * the latest selectable day, and shows the dialog with no cancel path. setCurrentDateToDatePicker
 * can then move the picker to another date, and the bindings are released when the dialog is
 * detached.
 */
package com.quadador.fearfighter.customviews;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.interfaces.DOBCallback;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;

import java.util.Calendar;
import java.util.Date;

public class DOBDialog extends Dialog {

    /**
     * Null until displayDatePickerDialog binds the layout, so setCurrentDateToDatePicker must not
     * be called before it.
     */
    @BindView(R.id.dob_datePicker) DatePicker mDatePicker;
    private final DOBCallback mClickCallback;
    private Unbinder mUnbinder;
    private Context context;

    public DOBDialog(Context context, DOBCallback clickCallback) {
        super(context, android.R.style.Theme);
        this.context = context;
        mClickCallback = clickCallback;
    }

    public void displayDatePickerDialog() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_dob, null);
        mUnbinder = ButterKnife.bind(this, layout);
        // The done button is wired by hand here rather than through a bound click method.
        View btnDone = layout.findViewById(R.id.picker_doneButton);
        btnDone.setOnClickListener(onClickListener);
        colorizeDatePicker(mDatePicker);

        // Calendar.MONTH is zero-based, as DatePicker expects, so the current month passes through
        // unchanged; January is 0.
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);

        // set current date into dialog date picker
        mDatePicker.init(calendar.get(Calendar.YEAR),
                         calendar.get(Calendar.MONTH),
                         calendar.get(Calendar.DATE), onDateChangedListener);

        // Caps selection at the present moment, so a future birth date cannot be picked.
        mDatePicker.setMaxDate(System.currentTimeMillis());

        setContentView(layout);

        // Back presses do not close it, so the user leaves through the done button.
        setCancelable(false);
        show();
    }

    /**
     * Expects a zero-based month, as DatePicker does, and must follow displayDatePickerDialog.
     */
    public void setCurrentDateToDatePicker(int year, int month, int dayOfMonth) {
        mDatePicker.updateDate(year, month, dayOfMonth);
    }

    DatePicker.OnDateChangedListener onDateChangedListener = new DatePicker.OnDateChangedListener() {

        @Override public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                            int dayOfMonth) {
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @TargetApi(Build.VERSION_CODES.M) @Override public void onClick(View view) {

            // Reads the picker's values at click time; the month passed on is zero-based, so
            // January arrives as 0.
            mClickCallback.onSelectedDob(mDatePicker.getYear(), mDatePicker.getMonth(),
                    mDatePicker.getDayOfMonth());
            dismiss();
        }
    };

    /**
     * Finds the day, month and year spinners by their framework id names and gives their text the
     * colour madison and their dividers the transparent colour.
     */
    private void colorizeDatePicker(DatePicker datePicker) {

        // Resources.getSystem gives the framework's resources, so these look up the ids the
        // platform assigns to the date picker's internal day, month and year spinners.
        Resources system = Resources.getSystem();
        int dayPickerId = system.getIdentifier("day", "id", "android");
        int monthPickerId = system.getIdentifier("month", "id", "android");
        int yearPickerId = system.getIdentifier("year", "id", "android");

        NumberPicker dayPicker = (NumberPicker) datePicker.findViewById(dayPickerId);
        NumberPicker monthPicker = (NumberPicker) datePicker.findViewById(monthPickerId);
        NumberPicker yearPicker = (NumberPicker) datePicker.findViewById(yearPickerId);

        DateAndTimePickerUtils.setNumberPickerTextColor(context, dayPicker, R.color.madison);
        DateAndTimePickerUtils.setNumberPickerTextColor(context, monthPicker, R.color.madison);
        DateAndTimePickerUtils.setNumberPickerTextColor(context, yearPicker, R.color.madison);

        DateAndTimePickerUtils.setDividerColor(context, dayPicker, R.color.transparent);
        DateAndTimePickerUtils.setDividerColor(context, monthPicker, R.color.transparent);
        DateAndTimePickerUtils.setDividerColor(context, yearPicker, R.color.transparent);

    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
