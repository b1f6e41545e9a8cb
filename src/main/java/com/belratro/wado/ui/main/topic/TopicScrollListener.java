/*
 * Adds a per-view callback, onScrollView, to the standard list scroll listener callbacks.
 */
package com.belratro.wado.ui.main.topic;

import android.view.View;
import android.widget.AbsListView;

public interface TopicScrollListener extends AbsListView.OnScrollListener {

    void onScrollView(View view);
}
