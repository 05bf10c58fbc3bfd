package com.quadador.fearfighter.modules;

/**
 * Callback interface to notify when a button is clicked in a fragment.
 */

public interface FragmentClickListenerCallback {
    /**
     * Takes no arguments, so the fragment reports only that a click happened.
     */
    void onButtonClickCallback();
}
