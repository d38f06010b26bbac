/*
 * Callback that receives the index of a clicked item.
 */
package com.norvira.lighted.ads;

public interface OnItemClickListener {
    void onItemClick(int position);
}
