/*
 * Runnable that asks the presenter to load the fragment's page as read at run time. It does
 * nothing once the fragment is detached.
 */
package com.belratro.wado.ui.main.people;

class PeopleDetailsFragmentClosure9 implements Runnable {

    final PeopleDetailsFragment fragment;

    PeopleDetailsFragmentClosure9(PeopleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.isAdded()) {
            this.fragment.presenter.loadTopicPage(this.fragment.page);
        }
    }
}
