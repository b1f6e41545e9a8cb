/*
 * Binds WordInputDialog's text field and root view, and wires three clickable views to its
 * clickMask, send and clean methods through debouncing listeners. Each clickable view is kept in
 * the unbinder so it can be released later. findRequiredView raises an error naming the field or
 * method when the id is absent from source. bind casts the untyped target and delegates to
 * bindViews.
 */
package com.belratro.wado.ui.publish;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class WordInputDialog$$ViewBinder<T extends WordInputDialog> implements ViewBinder {

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        WordInputDialogUnbinder<T> unbinder = createHolder(target);
        target.wordEditInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.wordEditInput, "field 'wordEditInput'"), R.id.wordEditInput, "field 'wordEditInput'");

        // No cast is needed because the mView field is a plain View.
        target.mView = (View) finder.findRequiredView(source, R.id.mView, "field 'mView'");
        unbinder.mCancelView = finder.findRequiredView(source, R.id.clickMask, "method 'clickMask'");
        // The debouncing listener ignores quick repeat taps, so the keyboard hide runs once per
        // tap burst.
        unbinder.mCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMask();
            }
        });
        // A tap here calls send, which hands the text to the listener and then hides the keyboard.
        unbinder.mConfirmView = finder.findRequiredView(source, R.id.send, "method 'send'");
        unbinder.mConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
        // A tap here calls clean, which empties the text field.
        unbinder.mDeleteView = finder.findRequiredView(source, R.id.clean, "method 'clean'");
        unbinder.mDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clean();
            }
        });
        return unbinder;
    }

     @Override
     public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast fails early for any other type of target.
        return bindViews(finder, (T) (WordInputDialog) target, source);
    }

     protected WordInputDialogUnbinder<T> createHolder(T target) {
        return new WordInputDialogUnbinder<>(target);
    }
}
