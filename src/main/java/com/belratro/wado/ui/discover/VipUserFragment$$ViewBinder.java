/*
 * Binds the VIP user fragment's top bar, refresh layout and user list from the given source. Each
 * view is found by id and then cast to its field type. The returned unbinder clears the same three
 * fields.
 */
package com.belratro.wado.ui.discover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class VipUserFragment$$ViewBinder<T extends com.belratro.wado.ui.discover.VipUserFragment> implements ViewBinder {
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is built before the lookups and returned only once every field is assigned.
    VipUserFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail, naming the field given in the quoted text.
    view = finder.findRequiredView(source, R.id.ui_global_top_bar, "field 'mTopbar'");
    target.mTopbar = finder.castView(view, R.id.ui_global_top_bar, "field 'mTopbar'");
    view = finder.findRequiredView(source, R.id.ui_global_swipe_fresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.ui_global_swipe_fresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.user_listview, "field 'mUserListView'");
    target.mUserListView = finder.castView(view, R.id.user_listview, "field 'mUserListView'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own unbinder.
   */
  protected VipUserFragmentUnbinder<T> createUnbinder(T target) {
    return new VipUserFragmentUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The target is cast unchecked; a wrong type fails here rather than inside bindViews.
    return bindViews(finder, (T) target, source);
  }
}
