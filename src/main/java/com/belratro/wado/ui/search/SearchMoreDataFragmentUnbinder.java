/*
 * Clears the three view fields bound on a SearchMoreDataFragment. unbind works once, nulling them
 * through releaseViews and then its target, and throws IllegalStateException on a second call.
 */
package com.belratro.wado.ui.search;

import butterknife.Unbinder;

public class SearchMoreDataFragmentUnbinder<T extends SearchMoreDataFragment> implements Unbinder {
    private T target;

    protected SearchMoreDataFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        releaseViews(target);

        target = null;
    }


    protected void releaseViews(T target) {
        target.mBack = null;
        target.mKeyWordText = null;
        target.mMoreDataListView = null;
    }
}
