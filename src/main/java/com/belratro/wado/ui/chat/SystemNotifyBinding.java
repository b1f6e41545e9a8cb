/*
 * Clears SystemNotifyFragment's list, top bar and empty-prompt fields on unbind, then forgets the
 * fragment; calling unbind a second time throws IllegalStateException.
 */
package com.belratro.wado.ui.chat;

import butterknife.Unbinder;

public class SystemNotifyBinding<T extends SystemNotifyFragment> implements Unbinder {
    private T target;

    protected SystemNotifyBinding(T target) {
        this.target = target;
    }

    protected void clearViews(T target) {
        target.listView = null;
        target.topBar = null;
        target.mNoneNotifyPrompt = null;
    }

    @Override public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearViews(target);
        target = null;
    }
}
