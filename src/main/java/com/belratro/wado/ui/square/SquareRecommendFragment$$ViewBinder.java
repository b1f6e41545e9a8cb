/*
 * Binds the two views that SquareRecommendFragment marks with @BindView: the list view under
 * R.id.list and the pull-to-refresh frame under R.id.swipe_refresh. It stores them into the
 * fragment's fields and returns the unbinder made by createUnbinder.
 */
package com.belratro.wado.ui.square;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SquareRecommendFragment$$ViewBinder<T extends SquareRecommendFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView gets the field name so that a failed lookup can name the field it was for;
    // the cast call that follows gets it for the same reason.
    view = finder.findRequiredView(source, R.id.list, "field 'mRecommendListView'");
    target.mRecommendListView = finder.castView(view, R.id.list, "field 'mRecommendListView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    return unbinder;
  }

  protected SquareRecommendFragmentUnbinder<T> createUnbinder(T target) {
    return new SquareRecommendFragmentUnbinder<T>(target);
  }
}
