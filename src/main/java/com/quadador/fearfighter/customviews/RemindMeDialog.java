/*
 * Shows a dialog holding a date picker and a time picker, plus a label that says how far the
 * picked moment lies from now, and hands the picked values to a callback when the done button is
 * pressed. displayMagellanDateTimePickerDialog must be called to inflate the layout, bind the
 * views, attach both change listeners and show the dialog; none of that happens in the
 * constructor. Each picker change rebuilds a Date from both pickers and passes it to
 * setReminderDateTime, which rewrites the label. The views bound in that call are released again
 * in onDetachedFromWindow.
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
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.home.interfaces.RemindMePickerCallback;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RemindMeDialog extends Dialog {

    /**
     * Receives the chosen hour, minute, year, zero-based month and day from the done button.
     */
    private final RemindMePickerCallback mClickCallback;
    /**
     * Used to reach the inflater service and the label strings; set once in the constructor.
     */
    private Context context;
    /**
     * Set by ButterKnife.bind in displayMagellanDateTimePickerDialog and null until then, which
     * onDetachedFromWindow checks.
     */
    private Unbinder mUnbinder;

    //view binding
    @BindView(R.id.datePicker)
    DatePicker mDatePicker;
    @BindView(R.id.timePicker)
    TimePicker mTimePicker;
    @BindView(R.id.day_count_textView)
    MagellanTextView dayCountView;

    //date picker listener
    private DatePicker.OnDateChangedListener onDateChangedListener = new DatePicker.OnDateChangedListener() {
        // The date callback only carries the date, so the hour and minute are read from the time
        // picker. Both are merged into one "dd-MM-yyyy HH:mm" string and parsed back into a Date
        // in the default time zone. monthOfYear is zero-based, so one is added: day 5, month index
        // 2 and 9:07 give "05-03-" followed by the year and " 09:07". A parse failure is printed
        // and leaves the label unchanged.
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            try {
                int hour, minute;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
                // getHour and getMinute exist only from API 23; older releases fall back to the
                // older getters.
                if(Build.VERSION.SDK_INT >= 23) {
                    hour = mTimePicker.getHour();
                    minute = mTimePicker.getMinute();
                } else {
                    hour = mTimePicker.getCurrentHour();
                    minute = mTimePicker.getCurrentMinute();
                }
                String selectedDate = DateAndTimePickerUtils.convertSingleDigitToTwoDigits(dayOfMonth) + "-" +
                        DateAndTimePickerUtils.convertSingleDigitToTwoDigits(monthOfYear + 1) + "-" +
                        DateAndTimePickerUtils.convertSingleDigitToTwoDigits(year) + " " +
                        DateAndTimePickerUtils.convertSingleDigitToTwoDigits(hour) + ":" +
                        DateAndTimePickerUtils.convertSingleDigitToTwoDigits(minute);
                Date date  = simpleDateFormat.parse(selectedDate);
                setReminderDateTime(date);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    //time picker listener
    private TimePicker.OnTimeChangedListener onTimeChangeListener = new TimePicker.OnTimeChangedListener() {

        // Mirrors the date listener, but takes the date from the date picker and the time from the
        // picker that fired, so the label follows whichever picker moved last.
        @Override
        public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
            try {
                int hour, min;
                if(Build.VERSION.SDK_INT >= 23) {
                    hour = timePicker.getHour();
                    min = timePicker.getMinute();
                } else {
                    hour = timePicker.getCurrentHour();
                    min = timePicker.getCurrentMinute();
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
                // getMonth is zero-based, hence the added one to match the pattern's MM field.
                String selectedDate = DateAndTimePickerUtils.convertSingleDigitToTwoDigits(mDatePicker.getDayOfMonth()) + "-" +
                        DateAndTimePickerUtils.convertSingleDigitToTwoDigits(mDatePicker.getMonth() + 1) + "-" +
                        DateAndTimePickerUtils.convertSingleDigitToTwoDigits(mDatePicker.getYear()) + " " +
                        DateAndTimePickerUtils.convertSingleDigitToTwoDigits(hour) + ":" +
                        DateAndTimePickerUtils.convertSingleDigitToTwoDigits(min);
                Date date = simpleDateFormat.parse(selectedDate);
                setReminderDateTime(date);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // TargetApi only silences the lint check for getHour and getMinute; the SDK_INT test still
        // decides at run time which getters run.
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onClick(View view) {
            int hour, min;
            if(Build.VERSION.SDK_INT >= 23) {
                hour = mTimePicker.getHour();
                min = mTimePicker.getMinute();
            } else {
                hour = mTimePicker.getCurrentHour();
                min = mTimePicker.getCurrentMinute();
            }
            // The month goes out as the date picker reports it, zero-based, unlike the label
            // strings, which add one.
            mClickCallback.onDoneClick(hour, min, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
            // This is the only way out of the dialog, since it is made non-cancelable before it is
            // shown.
            dismiss();
        }
    };

    /**
     * Stores the context and callback only; nothing is inflated until
     * displayMagellanDateTimePickerDialog runs.
     */
    public RemindMeDialog(Context context, RemindMePickerCallback remindMePickerCallback) {
        super(context, android.R.style.Theme);
        this.context = context;
        mClickCallback = remindMePickerCallback;
    }

    public void displayMagellanDateTimePickerDialog() {
        // The no-title feature has to be requested before setContentView below, or the window
        // rejects it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.dialog_remind_me, null);
        // Fills mDatePicker, mTimePicker and dayCountView from the inflated root, as the binding
        // class does; the pickers are used right after, so this must come first.
        mUnbinder = ButterKnife.bind(this, rootView);
        rootView.findViewById(R.id.picker_doneButton).setOnClickListener(onClickListener);
        setCurrentDateToDatePicker();
        colorizeDatePicker(mDatePicker);

        //set date change listener
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        // init sets the current date again and attaches the date listener. Neither this nor
        // updateDate above runs setReminderDateTime, so the label keeps its layout text until a
        // picker changes.
        mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), onDateChangedListener);

        // A minimum ten seconds before the current instant keeps today selectable while earlier
        // days are blocked.
        mDatePicker.setMinDate(System.currentTimeMillis() - 10000);

        //set time change listener
        colorizeTimePicker(mTimePicker);
        mTimePicker.setOnTimeChangedListener(onTimeChangeListener);
        setContentView(rootView);
        // With cancel turned off, back presses and outside touches do not dismiss; only the done
        // button does.
        setCancelable(false);
        show();
    }

    /**
     * Turns the gap between now and the picked moment into one unit for the label, taking days,
     * then hours, then minutes, whichever is first positive. Days and hours are whole counts of
     * the full gap, while minutes are the remainder within the hour. At 90 minutes ahead
     * (5,400,000 ms) days is 0 and hours is 1, so the label shows 1 with the hours string and the
     * extra 30 minutes are dropped. At 45 minutes ahead it shows 45 minutes; a past moment or one
     * under a minute away shows 00 minutes.
     */
    private void setReminderDateTime(Date dateFromPicker) {

        Date currentDate = new Date();
        Calendar currentDateCal = Calendar.getInstance();
        currentDateCal.setTime(currentDate);
        long currentDateMillis = currentDateCal.getTimeInMillis();

        Calendar dateFromPickerCal = Calendar.getInstance();
        dateFromPickerCal.setTime(dateFromPicker);
        long dateFromPickerMillis = dateFromPickerCal.getTimeInMillis();

        long millisDiff = dateFromPickerMillis - currentDateMillis;
        long diffMinutes = (millisDiff / (60 * 1000)) % 60;
        long diffHours = (millisDiff / (60 * 60 * 1000));
        // 24*60*60*1000 is 86,400,000, within int range, and the division truncates, so 47 hours
        // ahead still counts as 1 day.
        int diffDays = (int) (millisDiff / (24 * 60 * 60 * 1000));
        UiUtils.logMessage("MIllis Diff : " + millisDiff);
        String remindMeText = context.getString(R.string.after);
        if(diffDays > 0) {
            remindMeText = remindMeText + " " + diffDays + " " + context.getString(R.string.days);
        } else if(diffHours > 0) {
            remindMeText = remindMeText + " " + diffHours + " " + context.getString(R.string.hours);
        } else if(diffMinutes > 0) {
            remindMeText = remindMeText + " " + diffMinutes + " " + context.getString(R.string.minutes);
        } else {
            remindMeText = remindMeText + " 00 " + context.getString(R.string.minutes);
        }
        dayCountView.setText(remindMeText);
    }

    /**
     * Moves the date picker to today, read from a fresh Calendar in the default zone.
     */
    private void setCurrentDateToDatePicker() {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        mDatePicker.updateDate(mYear, mMonth, mDay);
    }

    /**
     * Colorize time picker instance
     * @param mTimePicker TimePicker view
     */
    private void colorizeTimePicker(TimePicker mTimePicker) {
        // The hour, minute and AM/PM spinners are internal views of the platform TimePicker, so
        // their ids are looked up by name in the system resources and then found inside the
        // picker. Each one gets the text colour and a transparent divider through the helpers.
        Resources system = Resources.getSystem();
        int hour_numberPicker_id = system.getIdentifier("hour", "id", "android");
        int minute_numberPicker_id = system.getIdentifier("minute", "id", "android");
        int amOrPm_numberPicker_id = system.getIdentifier("amPm", "id", "android");

        NumberPicker hourPicker = mTimePicker.findViewById(hour_numberPicker_id);
        NumberPicker minutePicker = mTimePicker.findViewById(minute_numberPicker_id);
        NumberPicker amOrPmPicker = mTimePicker.findViewById(amOrPm_numberPicker_id);


        DateAndTimePickerUtils.setNumberPickerTextColor(context, hourPicker, R.color.madison);
        DateAndTimePickerUtils.setNumberPickerTextColor(context, minutePicker, R.color.madison);
        DateAndTimePickerUtils.setNumberPickerTextColor(context, amOrPmPicker, R.color.madison);

        //set divider Colors
        DateAndTimePickerUtils.setDividerColor(context, hourPicker, R.color.transparent);
        DateAndTimePickerUtils.setDividerColor(context, minutePicker, R.color.transparent);
        DateAndTimePickerUtils.setDividerColor(context, amOrPmPicker, R.color.transparent);
    }

    /**
     * Colorize datePicker NumberPicker
     * @param datePicker DatePicker view to colorize
     */
    private void colorizeDatePicker(DatePicker datePicker) {
        // Same lookup by name for the day, month and year spinners inside the platform DatePicker.
        Resources system = Resources.getSystem();
        int dayPicker_id = system.getIdentifier("day", "id", "android");
        int monthPicker_id = system.getIdentifier("month", "id", "android");
        int yearPicker_id = system.getIdentifier("year", "id", "android");

        NumberPicker dayPicker = datePicker.findViewById(dayPicker_id);
        NumberPicker monthPicker = datePicker.findViewById(monthPicker_id);
        NumberPicker yearPicker = datePicker.findViewById(yearPicker_id);

        DateAndTimePickerUtils.setNumberPickerTextColor(context, dayPicker, R.color.madison);
        DateAndTimePickerUtils.setNumberPickerTextColor(context, monthPicker, R.color.madison);
        DateAndTimePickerUtils.setNumberPickerTextColor(context, yearPicker, R.color.madison);

        //set divider Colors
        DateAndTimePickerUtils.setDividerColor(context, dayPicker, R.color.transparent);
        DateAndTimePickerUtils.setDividerColor(context, monthPicker, R.color.transparent);
        DateAndTimePickerUtils.setDividerColor(context, yearPicker, R.color.transparent);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mUnbinder is null when the dialog was never shown through
        // displayMagellanDateTimePickerDialog, so there is nothing to unbind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
