/*
 * Clears NewFansFragment's list, top bar and empty-prompt fields on unbind, then forgets the
 * fragment; calling unbind a second time throws IllegalStateException.
 */
package com.belratro.wado.ui.chat;

import butterknife.Unbinder;

public class NewFansBinding<T extends NewFansFragment> implements Unbinder {
    private T target;

    protected NewFansBinding(T target) {
        this.target = target;
    }

    protected void clearViews(T target) {
        target.newFansList = null;
        target.mTopbar = null;
        target.mNoneNewFansPrompt = null;
    }

    @Override public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearViews(target);
        target = null;
    }
}
