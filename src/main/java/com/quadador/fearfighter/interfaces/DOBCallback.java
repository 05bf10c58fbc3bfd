/*
 * Receives a picked date of birth as day, month and year integers.
 */
package com.quadador.fearfighter.interfaces;

public interface DOBCallback {
    void onSelectedDob(int date, int month, int year);
}
