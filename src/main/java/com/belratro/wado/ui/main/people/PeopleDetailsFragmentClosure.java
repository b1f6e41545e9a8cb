/*
 * Scroll listener for the people-details list that turns off item animation in the topic adapter
 * when the scroll state changes and ignores scroll positions.
 */
package com.belratro.wado.ui.main.people;

import android.widget.AbsListView;

class PeopleDetailsFragmentClosure implements AbsListView.OnScrollListener {

    final PeopleDetailsFragment fragment;

    PeopleDetailsFragmentClosure(PeopleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs on every state change, including the return to idle, so animation stays off after
        // the first scroll.
        this.fragment.topicAdapter.setAnimateItems(false);
    }
}
