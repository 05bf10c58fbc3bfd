package com.quadador.fearfighter.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Date conversions and the restyling of the date and time pickers' wheels.
 */
public class DateAndTimePickerUtils {

    /**
     * Formats millis with the pattern in the default locale and time zone. For example,
     * "yyyy-MM-dd'T'HH:mm:ss" gives "2017-04-27T19:19:15".
     */
    public static String convertDate(final String dateFormat, final long millis) {
        return new SimpleDateFormat(dateFormat, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Parses date with the pattern in the default locale and time zone. For example, "ddMMyyyy"
     * and "27042017" give midnight of 27 April 2017. A date that does not match the pattern gives
     * 0.
     */
    public static long convertToMilliseconds(final String dateFormat, final String date) {
        try {
            return new SimpleDateFormat(dateFormat, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            UiUtils.logMessage("Unparseable date " + date + " for " + dateFormat);
            return 0;
        }
    }

    /**
     * Pads a number below 10 with a leading zero: 5 gives "05", 12 gives "12" and 2017 gives
     * "2017".
     */
    public static String convertSingleDigitToTwoDigits(final int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * Turns a long month name of the default locale, in any letter case, into its two-digit
     * number: "APRIL" gives "04". A name that is not a month gives "".
     */
    public static String convertMonthNameToNumber(final String monthName) {
        Map<String, Integer> months = Calendar.getInstance()
                .getDisplayNames(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        for (Map.Entry<String, Integer> month : months.entrySet()) {
            if (month.getKey().equalsIgnoreCase(monthName)) {
                // Calendar months count from 0.
                return convertSingleDigitToTwoDigits(month.getValue() + 1);
            }
        }
        return "";
    }

    /**
     * Gives the picker's numbers the colour colorResId: the one being edited and those drawn on
     * the wheel. A null picker, as when the platform has no wheel of that id, is left alone.
     */
    public static void setNumberPickerTextColor(final Context context, final NumberPicker picker,
                                                final int colorResId) {
        if (picker == null) {
            return;
        }
        int color = ContextCompat.getColor(context, colorResId);
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(color);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(color);
        } else {
            // Before API 29 the wheel's paint can only be reached through its private field.
            try {
                Field field = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
                field.setAccessible(true);
                ((Paint) field.get(picker)).setColor(color);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                UiUtils.logMessage("Picker wheel not recoloured: " + e);
            }
        }
        picker.invalidate();
    }

    /**
     * Gives the lines around the picker's selected number the colour colorResId. A null picker is
     * left alone.
     */
    public static void setDividerColor(final Context context, final NumberPicker picker,
                                       final int colorResId) {
        if (picker == null) {
            return;
        }
        // NumberPicker has no public setter for the divider, only its private drawable.
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(ContextCompat.getColor(context, colorResId)));
            picker.invalidate();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            UiUtils.logMessage("Picker divider not recoloured: " + e);
        }
    }
}
