package com.quadador.fearfighter.modules.home.interfaces;

/**
 * Interface definition that acts as a callback to the respective Dialog Fragments
 */
public interface CongratulationsDialogClickCallback {

    /**
     * Callbacks to be invoked when the half minute break button
     * is tapped on in the congratulations dialog
     */
    void onHalfMinuteBreakClick();

    /**
     * Callbacks to be invoked when the next module button
     * is tapped on in the congratulations dialog
     */
    void onNextModuleClick();

    /**
     * Callbacks to be invoked when the update fear diary button
     * is tapped on in the congratulations dialog
     */
    void onUpdateFearDiaryClick();
}
