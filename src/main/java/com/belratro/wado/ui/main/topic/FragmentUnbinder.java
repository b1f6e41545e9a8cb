package com.belratro.wado.ui.main.topic;

import butterknife.Unbinder;

public class FragmentUnbinder<T extends TopicApprovedUserFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mUserGrid = null;
        target.mBack = null;
        target = null;
    }
}
