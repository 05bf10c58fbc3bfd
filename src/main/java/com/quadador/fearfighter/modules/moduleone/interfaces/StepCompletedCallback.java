/*
 * Callback interface whose single no-argument method, isStepCompleted, carries no data.
 */
package com.quadador.fearfighter.modules.moduleone.interfaces;

public interface StepCompletedCallback {
   void isStepCompleted();
}
