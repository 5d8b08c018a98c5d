/*
 * Callback for an item tap, receiving the view, its position and whether the press was long.
 */
package com.teldavik.scriptview;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position, boolean isLongClick);
}
