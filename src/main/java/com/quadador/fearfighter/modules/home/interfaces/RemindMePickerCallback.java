package com.quadador.fearfighter.modules.home.interfaces;

/**
 * Interface of remind me picker callback
 */
public interface RemindMePickerCallback {
    /**
     * Method will be invoked when 'done' button is clicked in remind me picker
     */
    void onDoneClick(int day, int month, int year, int hour, int minute);
}
