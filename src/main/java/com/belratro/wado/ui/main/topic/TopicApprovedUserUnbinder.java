/*
 * Releases the avatar view held by an approved-user view holder, so the holder no longer
 * references that view after unbinding.
 */
package com.belratro.wado.ui.main.topic;

import butterknife.Unbinder;

public class TopicApprovedUserUnbinder<T extends TopicApprovedUserFragment$TopicApprovedUserAdapter$ViewHolder> implements Unbinder {
    private T target;

    protected TopicApprovedUserUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        // A second unbind call fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearViews(target);
        target = null;
    }

    protected void clearViews(T target) {
        target.mAvatar = null;
    }
}
