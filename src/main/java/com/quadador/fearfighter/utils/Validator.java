package com.quadador.fearfighter.utils;

import android.util.Patterns;

/**
 * Checks on what the user typed into the sign-up and profile forms. Callers trim the text first.
 */
public class Validator {

    /**
     * Shortest username and password the forms accept; the forms' messages name the same length.
     */
    private static final int MIN_LENGTH = 6;

    /**
     * True for an address of the form name@domain.tld.
     */
    public static boolean isValidEmail(final String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when the username has at least six characters.
     */
    public static boolean isValidUserName(final String userName) {
        return userName.length() >= MIN_LENGTH;
    }

    /**
     * True when the password has at least six characters. The register form's input filter
     * already keeps it to letters and digits.
     */
    public static boolean isValidPassword(final String password) {
        return password.length() >= MIN_LENGTH;
    }
}
