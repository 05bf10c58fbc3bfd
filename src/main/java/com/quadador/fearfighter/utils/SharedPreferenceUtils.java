package com.quadador.fearfighter.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default SharedPreferences. Writes are applied asynchronously, and a
 * read right after a write already sees the new value.
 */
public class SharedPreferenceUtils {

    private static SharedPreferences getPreferences(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The stored string, or "" when the key has none.
     */
    public static String readString(final Context context, final String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void writeString(final Context context, final String key, final String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * The stored int, or defaultValue when the key has none.
     */
    public static int readInteger(final Context context, final String key, final int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void writeInteger(final Context context, final String key, final int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * The stored boolean, or false when the key has none.
     */
    public static boolean readBoolean(final Context context, final String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void writeBoolean(final Context context, final String key, final boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The stored long, or 0 when the key has none.
     */
    public static long readLong(final Context context, final String key) {
        return getPreferences(context).getLong(key, 0);
    }

    public static void writeLong(final Context context, final String key, final long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * True when the key holds a value of any type.
     */
    public static boolean isContains(final Context context, final String key) {
        return getPreferences(context).contains(key);
    }

    /**
     * The stored first name, or "" when none was saved.
     */
    public static String getFirstName(final Context context) {
        return readString(context, AppConstants.FIRST_NAME);
    }

    /**
     * Removes every key, the session's auth token included.
     */
    public static void clear(final Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
