/*
 * Single-method callback that hands over a trigger description together with an integer rating.
 */
package com.quadador.fearfighter.modules.modulesix.interfaces;

public interface TriggerCallBack {
    void newTriggerSaveCallback(String triggerDescription, int rating);
}
