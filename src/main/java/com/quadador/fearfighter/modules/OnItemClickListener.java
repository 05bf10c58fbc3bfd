/*
 * Reports a click on a list item with its view and position.
 */
package com.quadador.fearfighter.modules;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

}
