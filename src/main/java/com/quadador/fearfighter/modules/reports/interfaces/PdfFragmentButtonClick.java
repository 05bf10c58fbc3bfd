/*
 * Callback that passes a list of FeedBack items on when a continue button is clicked.
 */
package com.quadador.fearfighter.modules.reports.interfaces;

import com.quadador.fearfighter.modules.home.model.FeedBack;

import java.util.List;

public interface PdfFragmentButtonClick {
    void onContinueButtonClick(List<FeedBack> feedBackList);
}
