/*
 * Receives the rating a user selected for a fear diary question.
 */
package com.quadador.fearfighter.interfaces;

public interface FearDiaryCallback {
    void fearDiaryQuestionsCallback(int selectedRating);
}
