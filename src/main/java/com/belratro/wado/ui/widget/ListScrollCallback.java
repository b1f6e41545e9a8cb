/*
 * List scroll listener that also receives an onItemSelected view callback.
 */
package com.belratro.wado.ui.widget;

import android.view.View;
import android.widget.AbsListView;

public interface ListScrollCallback extends AbsListView.OnScrollListener {
    public void onItemSelected(View view);
}
