package com.quadador.fearfighter.modules;

public interface AlertDialogCallback {

    /* Byte constants used to represent the OK and Cancel dialog option */
    byte OK = 0;
    byte CANCEL = 1;

    /**
     * Receives OK or CANCEL to say which dialog button was pressed.
     */
    void alertDialogCallback(byte poButton);
}
