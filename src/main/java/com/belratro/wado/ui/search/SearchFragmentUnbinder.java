/*
 * Clears the view fields bound on a SearchFragment so the fragment no longer holds its views.
 * unbind works only once: it nulls the fields through releaseViews and then drops its own target.
 * A second call throws IllegalStateException.
 */
package com.belratro.wado.ui.search;

import butterknife.Unbinder;

public class SearchFragmentUnbinder<T extends SearchFragment> implements Unbinder {
    private T target;

    protected SearchFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        releaseViews(target);

        target = null;
    }


    /**
     * Subclasses can override this to clear more fields. The base version nulls exactly the
     * sixteen view fields listed here.
     */
    protected void releaseViews(T target) {
        target.mReturnRipple = null;
        target.mInputWord = null;
        target.mUserListView = null;
        target.mCategoryListView = null;
        target.mBiuListView = null;
        target.mRecommendListView = null;
        target.mRelevantUserTitle = null;
        target.mRelevantCategoryTitle = null;
        target.mRelevantBiuTitle = null;
        target.mMoreRelevantUserRipple = null;
        target.mMoreRelevantCategoryRipple = null;
        target.mMoreRelevantBiuRipple = null;
        target.mNoDataText = null;
        target.mConfirmSearch = null;
        target.mNoDataImage = null;
        target.mSearchRipply = null;
    }
}
