package com.quadador.fearfighter.modules.diary.model;

/**
 * One day of the fear diary's calendar strip. The names are the upper-cased display names of the
 * default locale, as CalendarBaseFragment builds them.
 */
public class Date {

    private int dayOfMonth;

    private String dayOfWeek;

    private String nameOfMonth;

    /**
     * Kept as text, because it is only shown and joined into the entry date string.
     */
    private String year;

    /**
     * Returns the day of the month, 1 to 31
     */
    public int getDayOfMonth() {
        return dayOfMonth;
    }

    /**
     * Sets the day of the month
     *
     * @param dayOfMonth represents the day of the month, 1 to 31
     */
    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    /**
     * Returns the short name of the weekday, such as "MON"
     */
    public String getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * Sets the short name of the weekday
     *
     * @param dayOfWeek represents the short weekday name
     */
    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * Returns the full name of the month, such as "JANUARY"
     */
    public String getNameOfMonth() {
        return nameOfMonth;
    }

    /**
     * Sets the full name of the month
     *
     * @param nameOfMonth represents the full month name
     */
    public void setNameOfMonth(String nameOfMonth) {
        this.nameOfMonth = nameOfMonth;
    }

    /**
     * Returns the four-digit year
     */
    public String getYear() {
        return year;
    }

    /**
     * Sets the four-digit year
     *
     * @param year represents the year as text
     */
    public void setYear(String year) {
        this.year = year;
    }
}
