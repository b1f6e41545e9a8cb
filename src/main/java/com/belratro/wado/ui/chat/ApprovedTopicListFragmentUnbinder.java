/*
 * Clears the three view fields that a ButterKnife binding set on an ApprovedTopicListFragment, so
 * the fragment no longer holds those views after unbinding.
 */
package com.belratro.wado.ui.chat;

import butterknife.Unbinder;

public class ApprovedTopicListFragmentUnbinder<T extends ApprovedTopicListFragment> implements Unbinder {
    private T target;

    protected ApprovedTopicListFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        resetViews(target);
        this.target = null;
    }

    protected void resetViews(T target) {
        target.mTopbar = null;
        target.mApprovedList = null;
        target.mNoneApprovedListPrompt = null;
    }
}
