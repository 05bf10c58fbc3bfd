package com.quadador.fearfighter.modules.home.interfaces;

import com.quadador.fearfighter.modules.OnItemClickListener;

/**
 * Interface of a custom item click callback
 */
public interface CustomClickCallbacks extends OnItemClickListener {
    /**
     * Method will be invoked when an item is clicked
     *
     * @param position represents the position at which the item was clicked
     * @param type     represents the type of item clicked
     */
    void onCustomClick(int position, String type);

    /**
     * Method will be invoked when the buy action of an item is clicked
     *
     * @param position represents the position at which the item was clicked
     * @param type     represents the type of item clicked
     */
    void onCustomBuyClick(int position, String type);
}
