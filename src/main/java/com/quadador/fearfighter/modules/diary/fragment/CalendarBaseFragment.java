/*
 * Builds one shared static list of calendar Date entries: three days after today, followed by
 * today and the 364 days before it, each labelled with upper-case day and month names in the
 * default locale. getFutureDatesFromCurrentDay is the entry point; it starts a fresh list, adds
 * the future days, reverses them and then calls getPastDatesFromCurrentDay to append the past
 * days. Because the list and the name tables are static, every subclass instance shares them, and
 * each call rebuilds them. For example, if today is the 10th, the list runs 13, 12, 11, 10, 9 and
 * onwards back in time, 368 entries in all.
 */
package com.quadador.fearfighter.modules.diary.fragment;

import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.diary.model.Date;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * Base fragment class which contains all the base code required for the calendar date selection
 */

public class CalendarBaseFragment extends BaseFragment {


    private static final int NUM_OF_DAYS_TO_SHOW = 365;
    protected static ArrayList<Date> datesList;

    protected static Integer[] monthIndex = null;
    protected static String[] MONTHS_IN_ALL_LANGUAGES = null;
    protected static Map<String, Integer> months = null;
    protected static Integer[] dayIndex = null;
    protected static String[] DAY_IN_ALL_LANGUAGES = null;
    protected static Map<String, Integer> days = null;

    //Get Next Next Day And Past Dates
    protected static void getFutureDatesFromCurrentDay() {
        // A new list is made on each call, so earlier entries are discarded and not duplicated.
        datesList = new ArrayList<Date>();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Starts at tomorrow, so today is added only by the past-dates pass.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 3; i++) {
            int dateValue = calendar.get(Calendar.DATE);
            Date date = new Date();
            date.setDayOfMonth(dateValue);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the 0-based index into
            // the array from getDays.
            date.setDayOfWeek(getDays()[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            // MONTH is already 0-based, so it indexes the array from getMonths directly.
            date.setNameOfMonth(getMonths()[calendar.get(Calendar.MONTH)]);
            date.setYear("" + calendar.get(Calendar.YEAR));
            datesList.add(date);
            calendar.add(Calendar.DATE, 1);
        }
        // Reversing puts the future days latest first, e.g. 11, 12, 13 becomes 13, 12, 11, so they
        // run on in descending order into the past days.
        Collections.reverse(datesList);
        getPastDatesFromCurrentDay();
    }

    private static void getPastDatesFromCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        // The first pass adds today, and each pass then steps one day back.
        for (int i = 0; i < NUM_OF_DAYS_TO_SHOW; i++) {
            int dateValue = calendar.get(Calendar.DATE);
            Date date = new Date();
            date.setDayOfMonth(dateValue);
            date.setDayOfWeek(getDays()[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            date.setNameOfMonth(getMonths()[calendar.get(Calendar.MONTH)]);
            date.setYear("" + calendar.get(Calendar.YEAR));
            datesList.add(date);
            calendar.add(Calendar.DATE, -1);
        }
    }

    public static String[] getMonths() {
        // getDisplayNames maps each month name to its MONTH value, 0 for January to 11 for
        // December, in no set order.
        months = Calendar.getInstance().getDisplayNames(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        monthIndex = Arrays.copyOf(months.values().toArray(), months.values().toArray().length, Integer[].class);
        MONTHS_IN_ALL_LANGUAGES = Arrays.copyOf(months.keySet().toArray(), months.keySet().toArray().length, String[].class);
        String[] arr = new String[12];
        // Each name is stored at its own MONTH value, so the array ends up in calendar order
        // whatever the map's order is.
        for (int i = 0; i < 12; i++) {
            arr[monthIndex[i]] = MONTHS_IN_ALL_LANGUAGES[i].toUpperCase();
        }
        return arr;
    }

    public static String[] getDays() {
        days = Calendar.getInstance().getDisplayNames(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        dayIndex = Arrays.copyOf(days.values().toArray(), days.values().toArray().length, Integer[].class);
        DAY_IN_ALL_LANGUAGES = Arrays.copyOf(days.keySet().toArray(), days.keySet().toArray().length, String[].class);
        String[] arr = new String[7];
        for (int i = 0; i < 7; i++) {
            // Day values run from 1 to 7, so subtracting 1 puts, e.g., Sunday (value 1) at index
            // 0.
            arr[dayIndex[i] - 1] = DAY_IN_ALL_LANGUAGES[i].toUpperCase();
        }
        return arr;
    }
}
