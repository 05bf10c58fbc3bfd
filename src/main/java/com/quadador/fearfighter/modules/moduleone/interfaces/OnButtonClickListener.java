/*
 * Callback contract for a screen's next-button and back-button presses.
 */
package com.quadador.fearfighter.modules.moduleone.interfaces;

public interface OnButtonClickListener {
    void onNextButtonClick();

    void onBackButtonClick();
}
