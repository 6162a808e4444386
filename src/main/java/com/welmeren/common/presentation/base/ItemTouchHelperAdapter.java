/*
 * Declares one callback that receives the adapter position of an item to remove.
 */
package com.welmeren.common.presentation.base;

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);
}
