/*
 * Callback reporting the adapter position and the view of a clicked list item.
 */
package com.garvirex.listener;

import android.view.View;

public interface ListItemClickListener {
    void onListItemClick(int adapterPosition, View view);
}
