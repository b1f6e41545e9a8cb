/*
 * A debounced click listener, kept by the view binder together with the fragment, that starts
 * publishing by calling the fragment's publish method whenever the bound view is clicked.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoPublishFragmentViewBinderClosure extends DebouncingOnClickListener {
    final PhotoPublishFragment$$ViewBinder binder;
    final PhotoPublishFragment fragment;

    PhotoPublishFragmentViewBinderClosure(PhotoPublishFragment$$ViewBinder binder, PhotoPublishFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.publish();
    }
}
